/*
 * Writes a Bitmap to a file and returns its absolute path, or null on failure. The convenience
 * entry points save a timestamp-named PNG, by default in the app's folder under public Pictures.
 */
package he.chu.yang.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.melrivel.pickmedialib.FileUtils;
import com.melrivel.pickmedialib.MediaUtils;

import he.chu.yang.App;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapSaver {
    public static String generateFileName() {
        return "IMG_" + FileUtils.getTimeStamp() + ".png";
    }

    /**
     * The stream is closed before the compress result is checked. Any exception, or a false
     * result, gives null. An existing file with the same name is overwritten, and on success the
     * path is passed to MediaUtils.scanFile.
     */
    public static String saveBitmapAs(Context context, Bitmap bitmap, Bitmap.CompressFormat format, String folder, String fileName, int quality){
        File image = new File(folder, fileName);
        try {
            FileOutputStream out = new FileOutputStream(image);
            boolean compressed = bitmap.compress(format, quality, out);
            out.flush();
            out.close();
            if (!compressed) return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        String savePath = image.getAbsolutePath();
        MediaUtils.scanFile(context, savePath);
        System.out.println("saveBitmap(context, bitmap, format, fileName, quality): " + savePath);
        return savePath;
    }

    public static String saveToPictures(Context context, Bitmap bitmap) {
        App app = App.getInstance();
        return saveBitmapToDir(context, bitmap, app.getPicturePath());
    }

    public static String saveBitmapToDir(Context context, Bitmap bitmap, String folder) {
        // Quality 100 has no effect for lossless PNG.
        return saveBitmapAs(context, bitmap, Bitmap.CompressFormat.PNG, folder, generateFileName(), 100);
    }
}
