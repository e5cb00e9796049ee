/*
 * Empties the app's cache folder but keeps the folder itself. A depth-first walk deletes each
 * file, and each subfolder once its contents are gone.
 */
package com.cymevex.utils;

import android.content.Context;

import java.io.File;

public class DataCleanManager {

    /**
     * Deletes everything inside the app's cache folder.
     */
    public static void cleanApplicationCache(Context context) {
        deleteChildren(context.getCacheDir());
    }

    private static void deleteChildren(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null for an unreadable path or a non-folder, which also ends the
        // recursion.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // The children go first, because File.delete fails on a folder that is not empty.
                deleteChildren(file);
            }
            file.delete();
        }
    }
}
