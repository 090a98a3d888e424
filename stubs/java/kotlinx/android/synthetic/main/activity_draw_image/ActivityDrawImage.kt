// Stand-in for the Kotlin Android Extensions synthetic view properties (kotlin-android-extensions,
// removed in Kotlin 1.8): one findViewById property per view of activity_draw_image the activity uses.
package kotlinx.android.synthetic.main.activity_draw_image

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.xinlan.imageeditlibrary.editimage.view.CustomPaintView
import com.xinlan.imageeditlibrary.editimage.view.TextStickerView
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouch
import mcvqsy.com.hzokjbifxt.R

val Activity.qtb_top_bar: QMUITopBarLayout get() = findViewById(R.id.qtb_top_bar)
val Activity.qiv_bitmap: ImageViewTouch get() = findViewById(R.id.qiv_bitmap)
val Activity.pv_draw: CustomPaintView get() = findViewById(R.id.pv_draw)
val Activity.tsv_text: TextStickerView get() = findViewById(R.id.tsv_text)
val Activity.cl_graffiti: View get() = findViewById(R.id.cl_graffiti)
val Activity.cl_text: View get() = findViewById(R.id.cl_text)
val Activity.paint_width: SeekBar get() = findViewById(R.id.paint_width)
val Activity.rv_color: RecyclerView get() = findViewById(R.id.rv_color)
val Activity.rv_font: RecyclerView get() = findViewById(R.id.rv_font)
val Activity.rv_color_text: RecyclerView get() = findViewById(R.id.rv_color_text)
val Activity.rv_tab: RecyclerView get() = findViewById(R.id.rv_tab)
val Activity.qiv_draw: QMUIAlphaImageButton get() = findViewById(R.id.qiv_draw)
val Activity.qiv_pen: QMUIAlphaImageButton get() = findViewById(R.id.qiv_pen)
val Activity.qiv_eraser: QMUIAlphaImageButton get() = findViewById(R.id.qiv_eraser)
val Activity.qiv_export: QMUIAlphaImageButton get() = findViewById(R.id.qiv_export)
val Activity.qiv_reset: QMUIAlphaImageButton get() = findViewById(R.id.qiv_reset)
val Activity.qiv_complete: QMUIAlphaImageButton get() = findViewById(R.id.qiv_complete)
val Activity.qib_edit: QMUIAlphaImageButton get() = findViewById(R.id.qib_edit)
val Activity.qtv_text_typeface: QMUIAlphaTextView get() = findViewById(R.id.qtv_text_typeface)
val Activity.qtv_text_color: QMUIAlphaTextView get() = findViewById(R.id.qtv_text_color)
val Activity.et_content: EditText get() = findViewById(R.id.et_content)
val Activity.ll_redo_undo: View get() = findViewById(R.id.ll_redo_undo)
val Activity.undo_btn: ImageView get() = findViewById(R.id.undo_btn)
val Activity.redo_btn: ImageView get() = findViewById(R.id.redo_btn)
