/*
 * Builds a millisecond timestamp for file names and makes sure a directory exists.
 */
package com.melrivel.pickmedialib;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {

    //文件名用的时间戳
    public static String getTimeStamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault()).format(new Date());
    }

    //目录不存在就创建
    public static boolean createDir(String dir) {
        File file = new File(dir);
        // False if a plain file occupies the path or mkdirs fails; missing parent folders are
        // created too.
        return file.isDirectory() || file.mkdirs();
    }
}
