/*
 * Builds a dialog with two NumberPickers side by side, one for the provinces and one for the
 * chosen province's cities. Turning the province wheel refills the city wheel from the matching
 * row of CITIES and resets it to the first city. Confirming passes both names to the listener. The
 * dialog has no cancel button, and dismissing it calls nothing.
 */
package com.cymevex.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Lets the user pick a province and one of its cities from a small built-in table.
 */
public class CityPicker {

    public interface OnCitySelectedListener {
        void onCitySelected(String province, String city);
    }

    private static final String[] PROVINCES = {"北京", "上海", "广东", "浙江", "江苏"};
    /**
     * Row i holds the cities of PROVINCES[i]. Both arrays must keep the same length and order,
     * because one picker value indexes both.
     */
    private static final String[][] CITIES = {
            {"北京"},
            {"上海"},
            {"广州", "深圳", "珠海", "东莞"},
            {"杭州", "宁波", "温州"},
            {"南京", "苏州", "无锡"}
    };

    private Activity mActivity;
    private OnCitySelectedListener mListener;

    public CityPicker(Activity activity, OnCitySelectedListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public void show() {
        final NumberPicker province = new NumberPicker(mActivity);
        final NumberPicker city = new NumberPicker(mActivity);
        // Blocks focus on each picker's inner text field, so no keyboard opens and values change
        // only by scrolling.
        province.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        city.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        province.setMinValue(0);
        province.setMaxValue(PROVINCES.length - 1);
        province.setDisplayedValues(PROVINCES);
        // Starts the city wheel with row 0, to match the province wheel's starting value of 0.
        setCities(city, 0);
        province.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setCities(city, newVal);
            }
        });

        LinearLayout layout = new LinearLayout(mActivity);
        layout.addView(province, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(city, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        new AlertDialog.Builder(mActivity)
                .setTitle("选择城市")
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both indexes are in range, because setCities resets the city value on
                        // every province change.
                        mListener.onCitySelected(PROVINCES[province.getValue()],
                                CITIES[province.getValue()][city.getValue()]);
                    }
                })
                .show();
    }

    private void setCities(NumberPicker city, int province) {
        // Clears the names before changing the range, so the picker never holds a names array
        // shorter than its range. Switching from 北京 (one city) to 广东 (max 3) would otherwise look
        // up names past the end of the old array.
        city.setDisplayedValues(null);
        city.setMinValue(0);
        city.setMaxValue(CITIES[province].length - 1);
        city.setDisplayedValues(CITIES[province]);
        // The value returns to 0 so the confirmed index fits the new row. 深圳 sits at index 1,
        // which would be out of range for 北京's one-city row.
        city.setValue(0);
    }
}
