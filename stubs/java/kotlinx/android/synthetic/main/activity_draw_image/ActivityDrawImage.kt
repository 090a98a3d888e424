// Stand-in for the Kotlin Android Extensions synthetic view properties (kotlin-android-extensions,
// removed in Kotlin 1.8): one requireViewById property per view of activity_draw_image the activity uses.
package kotlinx.android.synthetic.main.activity_draw_image

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.xinlan.imageeditlibrary.editimage.view.CustomPaintView
import com.xinlan.imageeditlibrary.editimage.view.TextStickerView
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouch
import mcvqsy.com.hzokjbifxt.R

/**
 * Each read looks the view up again with requireViewById, which needs API 28 and throws when the
 * id is missing, unlike the synthetic properties, which cache each view in a map per activity and
 * give null for a missing id.
 */
val Activity.qtb_top_bar: QMUITopBarLayout get() = requireViewById<QMUITopBarLayout>(R.id.qtb_top_bar)
val Activity.qiv_bitmap: ImageViewTouch get() = requireViewById<ImageViewTouch>(R.id.qiv_bitmap)
val Activity.pv_draw: CustomPaintView get() = requireViewById<CustomPaintView>(R.id.pv_draw)
val Activity.tsv_text: TextStickerView get() = requireViewById<TextStickerView>(R.id.tsv_text)
val Activity.cl_graffiti: View get() = requireViewById<View>(R.id.cl_graffiti)
val Activity.cl_text: View get() = requireViewById<View>(R.id.cl_text)
val Activity.paint_width: SeekBar get() = requireViewById<SeekBar>(R.id.paint_width)
val Activity.rv_color: RecyclerView get() = requireViewById<RecyclerView>(R.id.rv_color)
val Activity.rv_font: RecyclerView get() = requireViewById<RecyclerView>(R.id.rv_font)
val Activity.rv_color_text: RecyclerView get() = requireViewById<RecyclerView>(R.id.rv_color_text)
val Activity.rv_tab: RecyclerView get() = requireViewById<RecyclerView>(R.id.rv_tab)
val Activity.qiv_draw: QMUIAlphaTextView get() = requireViewById<QMUIAlphaTextView>(R.id.qiv_draw)
val Activity.qiv_pen: QMUIAlphaImageButton get() = requireViewById<QMUIAlphaImageButton>(R.id.qiv_pen)
val Activity.qiv_eraser: QMUIAlphaImageButton get() = requireViewById<QMUIAlphaImageButton>(R.id.qiv_eraser)
val Activity.qiv_export: QMUIAlphaTextView get() = requireViewById<QMUIAlphaTextView>(R.id.qiv_export)
val Activity.qiv_reset: QMUIAlphaTextView get() = requireViewById<QMUIAlphaTextView>(R.id.qiv_reset)
val Activity.qiv_complete: QMUIAlphaTextView get() = requireViewById<QMUIAlphaTextView>(R.id.qiv_complete)
val Activity.qib_edit: QMUIAlphaTextView get() = requireViewById<QMUIAlphaTextView>(R.id.qib_edit)
val Activity.qtv_text_typeface: QMUIAlphaTextView get() = requireViewById<QMUIAlphaTextView>(R.id.qtv_text_typeface)
val Activity.qtv_text_color: QMUIAlphaTextView get() = requireViewById<QMUIAlphaTextView>(R.id.qtv_text_color)
val Activity.et_content: EditText get() = requireViewById<EditText>(R.id.et_content)
val Activity.ll_redo_undo: View get() = requireViewById<View>(R.id.ll_redo_undo)
val Activity.undo_btn: QMUIAlphaTextView get() = requireViewById<QMUIAlphaTextView>(R.id.undo_btn)
val Activity.redo_btn: QMUIAlphaTextView get() = requireViewById<QMUIAlphaTextView>(R.id.redo_btn)
