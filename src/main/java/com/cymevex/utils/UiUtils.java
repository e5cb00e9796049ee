/*
 * Holds two small view helpers: a custom toast built from a single TextView, and a sideways shake
 * animation. Both scale their sizes by screen density, so they look the same across devices.
 */
package com.cymevex.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.Toast;

public class UiUtils {

    /**
     * A toast with the icon left of the text.
     */
    public static void showToast(Context context, int iconRes, int textRes) {
        // This is 12 dp in pixels. At density 2.0 it is 24 px, and the icon gap is half of that,
        // 12 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView textView = new TextView(context);
        textView.setText(textRes);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(0xCC333333);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(padding, padding, padding, padding);
        textView.setCompoundDrawablePadding(padding / 2);
        // iconRes fills the left slot; 0 in the other slots means no drawable there.
        textView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        Toast toast = new Toast(context);
        toast.setView(textView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Shakes the view sideways a few times.
     */
    public static void playShakeAnim(Context context, View view) {
        float distance = 8 * context.getResources().getDisplayMetrics().density;
        TranslateAnimation animation = new TranslateAnimation(0, distance, 0, 0);
        animation.setDuration(400);
        // CycleInterpolator(3) plays the 0-to-distance shift as three sine waves within the 400
        // ms. The view swings both ways and ends where it started; at density 2 the swing is 16
        // px.
        animation.setInterpolator(new CycleInterpolator(3));
        view.startAnimation(animation);
    }
}
