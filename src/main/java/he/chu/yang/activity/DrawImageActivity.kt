/*
 * Loads an image from a file path, lets the user draw on it or place a text sticker over it, and
 * saves the result to the gallery. Each edit mode opens a bottom panel through switchMode and
 * closes it through hidePanel, which resets modeIndex to 0. Exporting runs off the UI thread:
 * renderBitmap copies mBitmap, and the callback paints the overlay view through the inverted
 * display matrix. The result then returns to the UI thread through updateBitmap, which pushes it
 * into the undo/redo history. The Save button checks storage permission and calls showVideoAd,
 * while the file itself is written in adCloseCallBack.
 */
package he.chu.yang.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.SeekBar
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.melrivel.pickmedialib.PickerMediaContract
import com.melrivel.pickmedialib.PickerMediaParameter
import com.melrivel.pickmedialib.MyPermissionsUtils
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase

import permissions.lib.core.PermissionChecker

import he.chu.yang.ad.AdActivity
import he.chu.yang.adapter.ColorAdapter
import he.chu.yang.adapter.EditImageTabAdapter
import he.chu.yang.adapter.GraffitiColorAdapter
import he.chu.yang.adapter.TypefaceAdapter
import he.chu.yang.entity.MyModel
import he.chu.yang.util.BitmapSaver
import he.chu.yang.util.UndoRedoController

import kotlinx.android.synthetic.main.activity_draw_image.*
import mcvqsy.com.hzokjbifxt.R
import org.jetbrains.anko.startActivity
import kotlin.concurrent.thread

@SuppressLint("InflateParams")
class DrawImageActivity : AdActivity() {

    companion object Launcher {
        /**
         * A null context is ignored; the path travels under the "file_path" extra that init reads
         * back.
         */
        fun launch(context: Context?, path: String) {
            if (context == null) return
            context.startActivity<DrawImageActivity>("file_path" to path)
        }
    }

    /**
     * 0 means no panel is open, 1 is the graffiti panel and 2 is the text panel; doOnBackPressed
     * branches on this value.
     */
    private var modeIndex = 0
    private var filePath: String = ""
    /**
     * Stays uninitialized until the first Glide load finishes, so the Save button and switchMode
     * check isInitialized before using it.
     */
    private lateinit var mBitmap: Bitmap

    //撤销重做控制器
    private lateinit var mRedoUndoController: UndoRedoController

    /**
     * Holds the last text export so the UI-thread block can hand it to updateBitmap.
     */
    private var savedBitmap: Bitmap? = null
    private var pickLauncher: ActivityResultLauncher<PickerMediaParameter>? = null

    override fun getContentViewId() = R.layout.activity_draw_image

    override fun init() {
        // A missing or empty path closes the screen before any view is set up.
        val path = intent.getStringExtra("file_path")
        if (path.isNullOrEmpty()) {
            finish()
            return
        }
        filePath = path
        initTopBar()
        // Must be created before loadImage, because onResourceReady pushes the first bitmap into
        // this controller.
        mRedoUndoController = UndoRedoController(this, ll_redo_undo)
        loadImage()
        initTabs()
        pickLauncher = registerForActivityResult(PickerMediaContract()) {
            // Only results from the image pick launched with requestCode 1 are handled, and only
            // the first selected item is used; it replaces filePath and reloads, which pushes
            // another history entry.
            if (it.isPicker && it.requestCode == 1) {
                filePath = it.resultData[0].path
                loadImage()
            }
        }
    }

    override fun adCloseCallBack() {
        super.adCloseCallBack()
        // Posting to a view puts the work on the UI thread; the actual file write then moves to a
        // worker thread.
        qtb_top_bar.post {
            showLoading("正在保存...")
            thread {
                val path = BitmapSaver.saveToPictures(this, mBitmap)
                runOnUiThread {
                    hideLoading()
                    // A null path from BitmapSaver means the write failed, so nothing is recorded
                    // and the screen stays open.
                    if (path == null) {
                        showErrorTip("保存失败")
                        return@runOnUiThread
                    }
                    // A successful save is recorded as a MyModel row holding the saved path before
                    // the screen closes.
                    MyModel().apply {
                        img = path
                        save()
                    }
                    showSuccessTip("保存成功！可在系统相册查看~")
                    finish()
                }
            }
        }
    }

    /**
     * A null bitmap is ignored, and so is the bitmap already shown (a reference comparison).
     * needSave decides whether the new image becomes an undo/redo step before it is displayed.
     */
    fun updateBitmap(bitmap: Bitmap?, needSave: Boolean) {
        bitmap ?: return
        if (mBitmap != bitmap) {
            if (needSave) mRedoUndoController.pushBitmap(bitmap)
            applyBitmap(bitmap)
        }
    }

    override fun onDestroy() {
        // init can return early before the controller exists, so release is guarded.
        if (::mRedoUndoController.isInitialized) mRedoUndoController.release()
        super.onDestroy()
    }

    override fun doOnBackPressed() {
        when (modeIndex) {
            // With no panel open, visible undo or redo buttons are taken as unsaved edits and
            // trigger a confirmation dialog; otherwise the screen closes at once.
            0 -> if (undo_btn.visibility == View.VISIBLE || redo_btn.visibility == View.VISIBLE) {
                QMUIDialog.MessageDialogBuilder(this).apply {
                    setMessage("绘画作品还未保存,确认退出吗？")
                    addAction("取消") { dialog, _ -> dialog.dismiss() }
                    addAction("确定") { dialog, _ ->
                        dialog.dismiss()
                        super@DrawImageActivity.doOnBackPressed()
                    }
                }.show()
            } else super.doOnBackPressed()
            // With a panel open, Back closes it through that panel's own button. For graffiti this
            // hides the drawing without exporting it, and for text it clears the sticker.
            1 -> qiv_draw.performClick()
            2 -> qiv_reset.performClick()
            else -> {}
        }
    }

    private fun initTopBar() {
        qtb_top_bar.setTitle("绘画")
        qtb_top_bar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }
        qtb_top_bar.addRightTextButton("保存", R.id.top_bar_right_image).apply {
            setOnClickListener {
                // Saving is ignored until an image has loaded.
                if (!::mBitmap.isInitialized) return@setOnClickListener
                // Either storage permission is enough; if neither is granted, only
                // WRITE_EXTERNAL_STORAGE is requested, with showVideoAd as the grant callback.
                if (PermissionChecker.isGranted(mContext, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                    || PermissionChecker.isGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ) {
                    showVideoAd()
                } else {
                    MyPermissionsUtils.requestPermissionsTurnHaveDialog(supportFragmentManager, mActivity, getString(R.string.permission_storage),
                        { showVideoAd() },
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
        }
    }

    private fun loadImage() {
        Glide.with(this).asBitmap().load(filePath).into(object : CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {}

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                applyBitmap(resource)
                // The freshly loaded image is pushed as the base history state, after applyBitmap
                // has set mBitmap.
                mRedoUndoController.pushBitmap(mBitmap)
            }
        })
    }

    private fun initTabs() {
        rv_tab.apply {
            layoutManager = GridLayoutManager(this@DrawImageActivity, 2)
            adapter = EditImageTabAdapter(
                arrayListOf(
                    R.mipmap.draw_edit_image_graffiti,
                    R.mipmap.draw_edit_image_text
                )
            ).apply {
                setOnItemClickListener { _, _, position ->
                    modeIndex = position + 1
                    switchMode(modeIndex)
                }
            }
        }
        initPanels()
        // An optional "mode_index" extra can open a panel directly. It is applied after qiv_bitmap
        // is laid out, and switchMode does nothing until the bitmap has loaded.
        modeIndex = intent.getIntExtra("mode_index", 0)
        qiv_bitmap.post {
            switchMode(modeIndex)
        }
        //重新选择图片
        qib_edit.setOnClickListener {
            // Mode 3 skips the bitmap check in switchMode, so another image can be picked even
            // before the first one loads.
            switchMode(3)
        }
    }

    private fun initPanels() {
        initGraffitiPanel()
        initTextPanel()
    }

    /** 初始化绘画面板 */
    private fun initGraffitiPanel() {
        paint_width.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (pv_draw.isEraser()) {
                    // The seek bar stores width minus 10, so a progress of 5 gives a stroke 15
                    // pixels wide; the value only applies to the current tool when the user lets
                    // go.
                    pv_draw.eraserWidth = paint_width.progress + 10f
                } else {
                    pv_draw.paintWidth = paint_width.progress + 10f
                }
            }
        })
        rv_color.apply {
            layoutManager = LinearLayoutManager(this@DrawImageActivity, RecyclerView.HORIZONTAL, false)
            adapter = GraffitiColorAdapter().apply {
                setOnItemClickListener { _, _, position ->
                    if (selectPosition(position)) {
                        // The colour changes only when selectPosition accepts the position. Change
                        // animations are turned off so a reselected item does not cross-fade.
                        pv_draw.setColor(getItem(position))
                    }
                }
            }
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        qiv_pen.apply {
            isSelected = true
            setOnClickListener {
                // Clicks on a tool that is already selected do nothing.
                if (!isSelected) {
                    isSelected = true
                    setImageResource(R.mipmap.draw_graffiti_p_s)
                    qiv_eraser.apply {
                        isSelected = false
                        setImageResource(R.mipmap.draw_graffiti_e)
                    }
                    pv_draw.setEraser(false)
                    // Syncs the seek bar to the pen's own width: a paintWidth of 30 sets the
                    // progress to 20.
                    paint_width.progress = pv_draw.paintWidth.toInt() - 10
                }
            }
        }
        qiv_eraser.setOnClickListener {
            if (!it.isSelected) {
                qiv_pen.apply {
                    isSelected = false
                    setImageResource(R.mipmap.draw_graffiti_p)
                }
                qiv_eraser.apply {
                    isSelected = true
                    setImageResource(R.mipmap.draw_graffiti_e_s)
                }
                pv_draw.setEraser(true)
                // The eraser keeps its own width, reflected in the seek bar the same way.
                paint_width.progress = pv_draw.eraserWidth.toInt() - 10
            }
        }
        qiv_draw.setOnClickListener {
            // Closing the graffiti panel hides the drawing layer without exporting it; only
            // qiv_export writes the strokes into the bitmap.
            pv_draw.visibility = View.GONE
            hidePanel(cl_graffiti)
        }
        qiv_export.setOnClickListener {
            exportPaintImage()
        }
    }

    /** 初始化文字面板 */
    private fun initTextPanel() {
        // Position 0 is the default-font label. Each file found in the "typeface" assets folder
        // follows it as an asset path, so position i above 0 maps to the (i-1)th listed font.
        val fonts = arrayListOf<String>().apply {
            add("默认字体")
            assets.list("typeface")?.forEach {
                add("typeface/$it")
            }
        }
        val typefaceAdapter = TypefaceAdapter(fonts).apply {
            setOnItemClickListener { _, _, position ->
                if (selectPosition(position)) {
                    tsv_text.setTypeface(getTypefaceAt(position))
                }
            }
        }
        rv_font.apply {
            layoutManager = LinearLayoutManager(this@DrawImageActivity)
            this.adapter = typefaceAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        rv_color_text.apply {
            layoutManager = GridLayoutManager(this@DrawImageActivity, 8)
            adapter = ColorAdapter().apply {
                setOnItemClickListener { _, _, position ->
                    if (selectPosition(position)) {
                        tsv_text.setTextColor(getItem(position))
                    }
                }
            }
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        // The typeface tab starts selected, so the font list is visible and the colour grid is
        // hidden.
        qtv_text_typeface.apply {
            isSelected = true
            updateTabGradient(this)
        }
        // The two tabs act as a pair: selecting one deselects the other and recolours both, and
        // INVISIBLE keeps the hidden list's space in the layout.
        qtv_text_typeface.setOnClickListener {
            if (!it.isSelected) {
                it.isSelected = true
                qtv_text_color.isSelected = false
                updateTabGradient(it as QMUIAlphaTextView)
                updateTabGradient(qtv_text_color)
                rv_font.visibility = View.VISIBLE
                rv_color_text.visibility = View.INVISIBLE
            }
        }
        qtv_text_color.setOnClickListener {
            if (!it.isSelected) {
                qtv_text_typeface.isSelected = false
                it.isSelected = true
                updateTabGradient(qtv_text_typeface)
                updateTabGradient(it as QMUIAlphaTextView)
                rv_font.visibility = View.INVISIBLE
                rv_color_text.visibility = View.VISIBLE
            }
        }
        qiv_reset.setOnClickListener {
            clearTextSticker()
            // Resetting removes the sticker and shows mBitmap again, without adding a history
            // step.
            qiv_bitmap.setImageBitmap(mBitmap)
        }
        qiv_complete.setOnClickListener {
            exportImage()
        }
        et_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each edit in the input field is mirrored into the sticker view.
                tsv_text.setText(et_content.text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        tsv_text.apply {
            setText("输入文字")
            setEditText(et_content)
        }
    }

    private fun updateTabGradient(tab: TextView) {
        // A selected tab's text gets a top-to-bottom purple-to-pink gradient sized to the tab's
        // height. An unselected tab gets a white-to-white gradient, which replaces the earlier
        // shader.
        tab.paint.shader = if (tab.isSelected) {
            LinearGradient(0f, 0f, 0f, tab.height.toFloat(),
                intArrayOf(Color.parseColor("#6330EA"), Color.parseColor("#DA44B9")), floatArrayOf(0f, 1f),
                Shader.TileMode.CLAMP)
        } else {
            LinearGradient(0f, 0f, 0f, tab.height.toFloat(), intArrayOf(Color.WHITE, Color.WHITE),
                floatArrayOf(0f, 1f), Shader.TileMode.CLAMP)
        }
    }

    private fun switchMode(index: Int) {
        // Modes 1 and 2 need a loaded bitmap; mode 3 only opens the picker, so it is allowed
        // before loading finishes.
        if (index != 3 && !::mBitmap.isInitialized) return
        val panel: View
        when (index) {
            1 -> {
                pv_draw.visibility = View.VISIBLE
                panel = cl_graffiti
            }

            2 -> {
                tsv_text.visibility = View.VISIBLE
                panel = cl_text
            }

            3 -> {
                // If the launcher has not been registered yet, the pick request is dropped.
                val launcher = pickLauncher ?: return
                launcher.launch(PickerMediaParameter().apply {
                    image()
                    requestCode(1)
                })
                return
            }

            else -> return
        }
        // Zoom and the undo/redo buttons are disabled while a panel is open; hidePanel turns both
        // back on.
        qiv_bitmap.setImageBitmap(mBitmap)
        qiv_bitmap.setScaleEnabled(false)
        mRedoUndoController.setButtonsEnabled(false)
        QMUIViewHelper.slideIn(panel, 200, null, true, QMUIDirection.BOTTOM_TO_TOP)
    }

    private fun applyBitmap(bitmap: Bitmap) {
        bitmap.apply {
            // mBitmap is set to Bitmap.createBitmap of the incoming image, and the view is refit
            // to the screen.
            mBitmap = Bitmap.createBitmap(this)
            qiv_bitmap.setImageBitmap(mBitmap)
            qiv_bitmap.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN)
        }
    }

    private fun exportPaintImage() {
        showLoading("正在创作...")
        thread {
            // The callback runs on the worker thread. The strokes are drawn in view coordinates,
            // and the inverted matrix maps them onto the matching bitmap pixels.
            renderBitmap { canvas, matrix, resultBit ->
                canvas.save()
                canvas.concat(matrix)
                pv_draw.draw(canvas)
                canvas.restore()
                runOnUiThread {
                    hideLoading()
                    // The result is stored as an undo step, and the drawing panel then closes.
                    updateBitmap(resultBit, true)
                    pv_draw.visibility = View.GONE
                    hidePanel(cl_graffiti)
                }
            }
        }
    }

    private fun exportImage() {
        showLoading("")
        thread {
            renderBitmap { canvas, matrix, resultBit ->
                canvas.save()
                canvas.concat(matrix)
                tsv_text.draw(canvas)
                canvas.restore()
                // The text sticker is rendered the same way; once it has been baked into the
                // bitmap, the sticker is cleared and its panel closes.
                savedBitmap = resultBit
                runOnUiThread {
                    hideLoading()
                    updateBitmap(savedBitmap, true)
                    clearTextSticker()
                }
            }
        }
    }

    /** 把当前图复制一份，按显示矩阵的逆矩阵交给回调绘制 */
    private fun renderBitmap(block: (Canvas, Matrix, Bitmap) -> Unit) {
        val imageViewMatrix = qiv_bitmap.imageViewMatrix
        // The ARGB_8888 copy is mutable, which a Canvas requires for drawing; the original mBitmap
        // is left unchanged.
        val resultBit = Bitmap.createBitmap(mBitmap).copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(resultBit)
        val values = FloatArray(9)
        // The 3x3 display matrix is read as nine floats, inverted, and loaded into a new Matrix
        // for the callback.
        imageViewMatrix.getValues(values)
        val inverse = com.xinlan.imageeditlibrary.editimage.utils.Matrix3(values).inverseMatrix()
        val matrix = Matrix()
        matrix.setValues(inverse.getValues())
        block(canvas, matrix, resultBit)
    }

    private fun clearTextSticker() {
        hidePanel(cl_text)
        tsv_text.apply {
            clearTextContent()
            resetView()
            // Setting the placeholder text also updates the sticker through the TextWatcher added
            // in initTextPanel.
            et_content.setText("输入文字")
            visibility = View.GONE
        }
    }

    private fun hidePanel(panel: View) {
        // Returning modeIndex to 0 makes the next Back press take the exit path, and the undo/redo
        // buttons disabled by switchMode are re-enabled.
        modeIndex = 0
        qiv_bitmap.apply {
            visibility = View.VISIBLE
            setScaleEnabled(true)
        }
        mRedoUndoController.setButtonsEnabled(true)
        QMUIViewHelper.slideOut(panel, 200, null, true, QMUIDirection.TOP_TO_BOTTOM)
    }
}
