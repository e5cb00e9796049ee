/*
 * Static helpers used across screens: toasts, dialing, number and time formatting, a weighted text
 * length, turning an image Uri into a path and then a smaller JPEG, and starting location updates.
 * Times arrive as Unix seconds and are formatted in the device's locale and time zone.
 */
package com.cymevex.utils;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.cymevex.lawyer.App;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {
    // longest side of an image after decodeFile, before JPEG compression
    private static final int MAX_IMAGE_SIDE = 1280;

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * null for an empty url, so an image view shows no picture.
     */
    public static Uri toUri(String url) {
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }

    public static void dial(Context context, String number) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    /**
     * Asks first, in a dialog titled title that shows the number.
     */
    public static void dial(final Context context, final String number, String title) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(number)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Calls the two-argument overload only after the user confirms.
                        dial(context, number);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 12.50 gives "12.5", 3.0 gives "3".
     */
    public static String subZeroAndDot(float value) {
        // Float.toString gives the float's short decimal form, so 12.5f stays "12.5" and does not
        // become a long binary expansion. toPlainString turns the stripped 1E+2 from 100f back
        // into "100".
        return new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
    }

    /**
     * Two decimals: 12.5 gives "12.50".
     */
    public static String subTwoZero(float value) {
        // Locale.US keeps the decimal point a dot in any device language. %.2f rounds, so 3.456
        // gives "3.46".
        return String.format(Locale.US, "%.2f", value);
    }

    public static String getDateTime(int seconds) {
        return format("yyyy-MM-dd HH:mm", seconds);
    }

    public static String getFullTimeInterval(int seconds) {
        return format("yyyy-MM-dd HH:mm:ss", seconds);
    }

    /**
     * How long ago: 刚刚, N分钟前, N小时前, N天前 within 30 days, else the date.
     */
    public static String getShortTimeInterval(int seconds) {
        // Integer division floors: 119 s ago is 1 minute, and 59 s ago is 0 and shows 刚刚. A future
        // time gives a negative count, which also shows 刚刚.
        long minutes = (System.currentTimeMillis() / 1000 - seconds) / 60;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        // 150 minutes gives 2 hours. 1500 minutes gives 25 hours, which becomes 1 day below.
        long hours = minutes / 60;
        if (hours < 24) {
            return hours + "小时前";
        }
        long days = hours / 24;
        if (days < 30) {
            return days + "天前";
        }
        return format("yyyy-MM-dd", seconds);
    }

    private static String format(String pattern, int seconds) {
        // The long multiply avoids int overflow: seconds * 1000 as an int passes its limit past
        // about 24.8 days after the epoch. Each call builds a new SimpleDateFormat, which does not
        // share state between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Length in which a Chinese character counts 2 and any other character 1.
     */
    public static int getChineseLength(String text) {
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Only characters from 0x4E00 to 0x9FA5 count 2, so Chinese punctuation and full-width
            // signs count 1. "律师ab" gives 6.
            length += c >= 0x4E00 && c <= 0x9FA5 ? 2 : 1;
        }
        return length;
    }

    /**
     * File path of a file or content Uri.
     */
    public static String getPath(Context context, Uri uri) {
        // A content Uri is resolved through the DATA column, and the first row gives the path. A
        // null cursor or an empty result gives null.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getString(0);
                    }
                } finally {
                    // The finally block closes the cursor even when the method returns from inside
                    // the try.
                    cursor.close();
                }
            }
            return null;
        }
        // For any other scheme, the path part of the Uri is returned as it stands.
        return uri.getPath();
    }

    /**
     * A scaled-down JPEG copy (quality 80) of the image in the cache folder, or the original file
     * when it cannot be decoded.
     */
    public static File decodeFile(String path) {
        File source = new File(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode fills outWidth and outHeight without allocating the pixels.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size until the longest side fits within MAX_IMAGE_SIDE. For a
        // 4000×3000 image, 4000 and then 2000 are too large, so it stops at 4 and decodes to
        // 1000×750. An unreadable file leaves the sizes at -1, so the loop does not run.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_IMAGE_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // The decoded bitmap is null for a missing file or one that is not an image, and the
        // caller then gets the unchanged source.
        if (bitmap == null) {
            return source;
        }
        FileOutputStream out = null;
        try {
            // Each call creates a new, uniquely named file in the cache folder; nothing here
            // deletes it.
            File file = File.createTempFile("img_", ".jpg", App.getContext().getCacheDir());
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file;
        } catch (IOException e) {
            // If creating or writing the copy fails, the source file is returned instead.
            return source;
        } finally {
            // Frees the pixel memory on every path once the bitmap has been used.
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Starts location updates; the listener gets each fix or an error code.
     */
    public static void requestLocation(Context context, TencentLocationListener listener) {
        // Uses a default request, and nothing in this method stops the updates.
        TencentLocationManager.getInstance(context)
                .requestLocationUpdates(TencentLocationRequest.create(), listener);
    }
}
