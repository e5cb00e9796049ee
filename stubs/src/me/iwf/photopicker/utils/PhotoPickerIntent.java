// Stand-in for PhotoPicker's intent helpers: the photo count goes to PhotoPickerActivity as an extra; it has no camera, GIF or avatar mode.
package me.iwf.photopicker.utils;

import android.content.Intent;

import me.iwf.photopicker.PhotoPickerActivity;

public class PhotoPickerIntent {

    public static void setPhotoCount(Intent intent, int photoCount) {
        intent.putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, photoCount);
    }

    public static void setShowCamera(Intent intent, boolean showCamera) {
    }

    public static void setShowGif(Intent intent, boolean showGif) {
    }

    public static void setPickAvatarMode(Intent intent) {
    }
}
