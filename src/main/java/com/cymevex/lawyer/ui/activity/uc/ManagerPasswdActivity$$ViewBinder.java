/*
 * Connects ManagerPasswdActivity to its layout. bind finds the pay password row, stores it in
 * mTvPayPasswd and sends its taps to setPayWord, and sends taps on the login password row to
 * changeLoginPasswd. unbind clears the one stored field.
 */
package com.cymevex.lawyer.ui.activity.uc;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cymevex.lawyer.R;

public class ManagerPasswdActivity$$ViewBinder<T extends com.cymevex.lawyer.ui.activity.uc.ManagerPasswdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_pay_passwd, "field 'mTvPayPasswd' and method 'setPayWord'");
    target.mTvPayPasswd = finder.castView(view, R.id.tv_pay_passwd, "field 'mTvPayPasswd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setPayWord();
      }
    });
    // The login password row is only a click target, so unbind has no field to clear for it.
    view = finder.findRequiredView(source, R.id.tv_change_passwd, "method 'changeLoginPasswd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeLoginPasswd();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvPayPasswd = null;
  }
}
