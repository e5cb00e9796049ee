/*
 * Connects LawyerInfoActivity to its layout. bind looks up each required view by id in source,
 * casts it into the matching field of target, and attaches debounced click listeners that call the
 * activity's picker and edit methods. unbind clears those fields again. bind needs the layout to
 * be in place already, because findRequiredView expects every id to exist. The quoted text names
 * the field or method that a failure message refers to.
 */
package com.cymevex.lawyer.ui.activity.uc;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cymevex.lawyer.R;
import com.cymevex.widget.LeftTextEdit;

public class LawyerInfoActivity$$ViewBinder<T extends com.cymevex.lawyer.ui.activity.uc.LawyerInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_avatar, "field 'mSdvAvatar'");
    target.mSdvAvatar = finder.castView(view, R.id.sdv_avatar, "field 'mSdvAvatar'");
    view = finder.findRequiredView(source, R.id.lte_account, "field 'mLteAccount'");
    target.mLteAccount = finder.castView(view, R.id.lte_account, "field 'mLteAccount'");
    view = finder.findRequiredView(source, R.id.lte_gender, "field 'mLteGender' and method 'pickGener'");
    target.mLteGender = finder.castView(view, R.id.lte_gender, "field 'mLteGender'");
    // The gender row is both a stored field and a click target. DebouncingOnClickListener ignores
    // rapid repeat taps, so one tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pickGener();
      }
    });
    view = finder.findRequiredView(source, R.id.lte_city, "field 'mLteCity' and method 'pickCity'");
    target.mLteCity = finder.castView(view, R.id.lte_city, "field 'mLteCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pickCity();
      }
    });
    view = finder.findRequiredView(source, R.id.lte_nick_name, "field 'mLteNickName' and method 'editNickName'");
    target.mLteNickName = finder.castView(view, R.id.lte_nick_name, "field 'mLteNickName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editNickName();
      }
    });
    view = finder.findRequiredView(source, R.id.lte_real_name, "field 'mLteRealName' and method 'editRealName'");
    target.mLteRealName = finder.castView(view, R.id.lte_real_name, "field 'mLteRealName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editRealName();
      }
    });
    view = finder.findRequiredView(source, R.id.lte_career, "field 'mLteCareer' and method 'editCareer'");
    target.mLteCareer = finder.castView(view, R.id.lte_career, "field 'mLteCareer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editCareer();
      }
    });
    // The avatar row is only a click target, so no field is assigned and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.rl_avatar, "method 'pickAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pickAvatar();
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mSdvAvatar = null;
    target.mLteAccount = null;
    target.mLteGender = null;
    target.mLteCity = null;
    target.mLteNickName = null;
    target.mLteRealName = null;
    target.mLteCareer = null;
  }
}
