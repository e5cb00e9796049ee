// Stand-in for PhotoPicker's intent: opens PhotoPickerActivity; the setters store their values as extras.
package com.me.iwf.photopicker.utils;

import android.content.Context;
import android.content.Intent;

import com.me.iwf.photopicker.PhotoPickerActivity;

public class PhotoPickerIntent extends Intent {

	public PhotoPickerIntent(Context context) {
		super(context, PhotoPickerActivity.class);
	}

	public static void setPhotoCount(Intent intent, int photoCount) {
		intent.putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, photoCount);
	}

	public static void setShowCamera(Intent intent, boolean showCamera) {
		intent.putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
	}

	public static void setShowGif(Intent intent, boolean showGif) {
		intent.putExtra(PhotoPickerActivity.EXTRA_SHOW_GIF, showGif);
	}

	public static void setPickAvatarMode(Intent intent) {
		intent.putExtra(PhotoPickerActivity.EXTRA_PICK_AVATAR, true);
	}
}
