/*
 * Asks the system media scanner to index one file path so it shows in gallery apps, with no
 * completion callback.
 */
package com.melrivel.pickmedialib;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaUtils {

    //通知媒体库扫描新文件，相册里才能看到
    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
