/*
 * Returns the absolute path of the primary external storage directory.
 */
package com.cymevex.utils;

import android.os.Environment;

public class SDCardUtil {

    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
