/*
 * Provides screen-size lookups, null-tolerant view helpers, and a bitmap loader that decodes a
 * drawable resource at reduced resolution and then scales it to an exact size. The four size
 * getters differ only in dimension and in getMetrics versus getRealMetrics. Each returns 0 when no
 * WindowManager is available, since a fresh DisplayMetrics holds zeros.
 */
package he.chu.yang.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public class ViewUtils {
    /**
     * getMetrics reports the area available to the app, which can exclude system decorations such
     * as a navigation bar; the Real variants use getRealMetrics and report the full display.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
        }
        int height = outMetrics.heightPixels;
        return height;
    }

    public static int getRealScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getRealMetrics(outMetrics);
        }
        int height = outMetrics.heightPixels;
        return height;
    }

    public static int getRealScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getRealMetrics(outMetrics);
        }
        int width = outMetrics.widthPixels;
        return width;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
        }
        int width = outMetrics.widthPixels;
        return width;
    }

    /**
     * A null listener or array does nothing, and null entries are skipped while the other views
     * still get the listener.
     */
    public static void setClickListeners(View.OnClickListener listener, View... views) {
        if (null == views) {
            return;
        }

        if (null == listener) {
            return;
        }

        for (View view : views) {
            if (view == null) {
                continue;
            }
            view.setOnClickListener(listener);
        }

    }


    /**
     * A null TextView is ignored instead of throwing.
     */
    public  static void setTextSafely(TextView textView, String text)
    {
        if(textView ==null)
        {
            return  ;
        }
        textView.setText(text);
    }


    /**
     * Reads only the image bounds first (bmp is null then) and takes the larger of the width and
     * height ratios between target and source. It decodes with that ratio minus 0.5, truncated, as
     * the sample size. Example: a 400x300 image for 100x100 gives ratios 4 and 3 and a sample size
     * of 3, which BitmapFactory rounds down to 2, decoding 200x150. The matrix then scales by 0.5
     * and about 0.667 to exactly 100x100, ignoring aspect ratio.
     */
    public static Bitmap decodeScaledBitmap(Context mContext,int drawableResId, float width,
                                            float height) {
        // 获取资源图片
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), drawableResId,
                options);
        double sampleSize = Math
                .max(Math.max(width, options.outWidth)
                        / (Math.min(width, options.outWidth) * 1.0),
                        Math.max(height, options.outHeight)
                                / (Math.min(height,
                                options.outHeight) * 1.0));
        options.inJustDecodeBounds = false;
        // The ratio is never below 1, so a ratio under 1.5 truncates to 0 and decoding runs at
        // full size, since an inSampleSize below 1 is treated as 1.
        options.inSampleSize = (int) (sampleSize - 0.5);
        bmp = BitmapFactory.decodeResource(mContext.getResources(), drawableResId,
                options);
        // 缩放到固定大小
        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();
        Matrix matrix = new Matrix();
        // Scaling to the exact target works in both directions; an 800x600 target for a 400x300
        // image decodes at full size and doubles it.
        matrix.postScale(width / bmpWidth, height / bmpHeight);
        Bitmap resizeBmp = Bitmap.createBitmap(bmp, 0, 0, bmpWidth, bmpHeight,
                matrix, true);
        return resizeBmp;
    }

}
