/*
 * Small Android view helpers: null-tolerant text and click-listener setters, a bitmap loader that
 * subsamples a resource and then scales it to an exact size, and screen size queries. Each method
 * stands alone; none holds state.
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

public class Utils {
    /**
     * 设置Text
     */
    public static void safeSetText(TextView textView, String text) {
        // Null view is a silent no-op; text itself is passed through unchecked.
        if (textView == null) {
            return;
        }
        textView.setText(text);
    }

    /**
     * 给多个按钮添加点击事件
     */
    public static void safeSeOnClickListener(View.OnClickListener onClickListener, View... view) {
        // A null array or listener does nothing; null entries in the array are skipped
        // individually.
        if (view == null || onClickListener == null) {
            return;
        }
        for (View mView : view) {
            if (mView != null) {
                mView.setOnClickListener(onClickListener);
            }
        }
    }

    /**
     * 缩放图片
     */
    public static Bitmap scaleBitmap(Context context, int resource, float newWidth, float newHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass only reads the resource's size into options, without producing pixels.
        options.inJustDecodeBounds = true;

        Bitmap bm = BitmapFactory.decodeResource(context.getResources(),
                resource, options);
        float w = Math.max(newWidth, options.outWidth);
        float s = Math.min(newWidth, options.outWidth);
        float h = Math.max(newHeight, options.outHeight);
        float l = Math.min(newHeight, options.outHeight);
        // The ratio is larger over smaller on each axis, so shrinking and enlarging give the same
        // factor. Example: a 1000x800 resource at 200x200 gives max(5 - 0.5, 4 - 0.5) = 4.5, so
        // inSampleSize is 4. BitmapFactory treats values below 1 as 1.
        options.inSampleSize = (int) (Math.max((w / (double)s) - 0.5, (h / (double)l) - 0.5));

        options.inJustDecodeBounds = false; //计算好压缩比例后，这次可以去加载原图了

        bm = BitmapFactory.decodeResource(context.getResources(),
                resource, options); // 解码文件
        int width = bm.getWidth(); //获取位图的宽
        int height = bm.getHeight(); //获取位图的高
        Matrix matrix = new Matrix(); //创建操作图片用的 Matrix 对象
        // Stretches the subsampled image to the exact target size; continuing the example, roughly
        // 250x200 is scaled by 0.8 and 1.0. Aspect ratio is not preserved.
        matrix.postScale(newWidth / width, newHeight / height);
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

    public static int getScreenWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // If the service is missing, the untouched DisplayMetrics is returned and the result is 0.
        if (manager != null) {
            manager.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (manager != null) {
            manager.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.heightPixels;
    }

    /**
     * getRealMetrics covers the full display, including areas taken by system decorations that
     * getMetrics leaves out.
     */
    public static int getScreenRealWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (manager != null) {
            manager.getDefaultDisplay().getRealMetrics(outMetrics);
        }
        return outMetrics.widthPixels;
    }

    public static int getScreenRealHeight(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (manager != null) {
            manager.getDefaultDisplay().getRealMetrics(outMetrics);
        }
        return outMetrics.heightPixels;
    }


}
