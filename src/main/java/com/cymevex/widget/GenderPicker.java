/*
 * Shows a titled list dialog with two gender labels read from string resources and passes the
 * tapped label, not its index, to the listener.
 */
package com.cymevex.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.cymevex.lawyer.R;

/**
 * Lets the user pick a gender; reports the label of R.string.male or R.string.female.
 */
public class GenderPicker {

    public interface OnGenderSelectedListener {
        void onGenderSelected(String genderLabel);
    }

    private Activity mActivity;
    private OnGenderSelectedListener mListener;

    public GenderPicker(Activity activity, OnGenderSelectedListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public void show() {
        // The labels are read on every show, so they follow the activity's current resources; the
        // array is final so the click handler can map which (0 or 1) back to its text.
        final String[] labels = {mActivity.getString(R.string.male), mActivity.getString(R.string.female)};
        new AlertDialog.Builder(mActivity)
                .setTitle("选择性别")
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mListener.onGenderSelected(labels[which]);
                    }
                })
                .show();
    }
}
