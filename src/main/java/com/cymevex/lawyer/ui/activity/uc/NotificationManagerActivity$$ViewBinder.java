/*
 * Binds the sound and vibration toggles of NotificationManagerActivity to mTbSound and
 * mTbVibration by id. Neither gets a click listener here, and unbind nulls both fields.
 */
package com.cymevex.lawyer.ui.activity.uc;

import android.view.View;

import butterknife.ButterKnife;

import com.cymevex.lawyer.R;
import com.cymevex.widget.ToggleButton;

public class NotificationManagerActivity$$ViewBinder<T extends com.cymevex.lawyer.ui.activity.uc.NotificationManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tb_play_sound, "field 'mTbSound'");
    target.mTbSound = finder.castView(view, R.id.tb_play_sound, "field 'mTbSound'");
    view = finder.findRequiredView(source, R.id.tb_vibration, "field 'mTbVibration'");
    target.mTbVibration = finder.castView(view, R.id.tb_vibration, "field 'mTbVibration'");
  }

  @Override public void unbind(T target) {
    target.mTbSound = null;
    target.mTbVibration = null;
  }
}
