package com.cymevio.pl.lib_core.utils;

import android.os.Environment;

public class FileUtil {

    /**
     * Tells whether external storage is mounted, as Environment's MEDIA_MOUNTED state reports it.
     */
    public static boolean externalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
