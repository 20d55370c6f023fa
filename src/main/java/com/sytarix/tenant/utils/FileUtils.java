/*
 * Finds where the crash log lives under the app's base folder, making that folder if needed, and
 * empties the app's internal cache folder one level after another.
 */
package com.sytarix.tenant.utils;

import android.content.Context;

import com.sytarix.baselib.constant.Constants;

import java.io.File;

/**
 * Files of the app.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * The crash log written by BaseApplication and uploaded by the home page. The folder is made
     * here; the file exists only after a crash.
     */
    public static File getCrashFilePath() {
        File dir = new File(Constants.BASE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "crash.log");
    }

    /**
     * 清除本应用内部缓存 (/data/data/<package>/cache)
     */
    public static void cleanInternalCache(Context context) {
        deleteFilesInDir(context.getCacheDir());
    }

    /**
     * Works depth first: a subfolder is emptied before its own delete, since File.delete removes
     * only empty folders. The folder passed in stays; only what is inside it goes.
     */
    private static void deleteFilesInDir(File dir) {
        File[] files = dir.listFiles();
        // Null when dir is not a folder or cannot be read, and then nothing is deleted.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteFilesInDir(file);
            }
            file.delete();
        }
    }
}
