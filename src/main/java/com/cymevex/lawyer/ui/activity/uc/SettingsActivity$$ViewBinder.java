/*
 * Attaches debounced click listeners for SettingsActivity's six rows and buttons. Each view is
 * looked up by id in source, and a click calls the matching method: about, contact, notification,
 * clearCache, managerPasswd or logout. No view is stored in a field, so unbind has nothing to
 * clear.
 */
package com.cymevex.lawyer.ui.activity.uc;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cymevex.lawyer.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout lacking any of these ids fails at bind time with
        // the method name in the description string.
        view = finder.findRequiredView(source, R.id.tv_about, "method 'about'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.about();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_contact, "method 'contact'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.contact();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_message_notification, "method 'notification'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.notification();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_clear_cache, "method 'clearCache'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clearCache();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_manager_passwd, "method 'managerPasswd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.managerPasswd();
            }
        });
        // The logout button is bound like the rows, so a quick double tap is debounced instead of
        // logging out twice in a row.
        view = finder.findRequiredView(source, R.id.btn_logout, "method 'logout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.logout();
            }
        });
    }

    /**
     * Empty because bind stores no field; the listeners stay attached to the views.
     */
    @Override public void unbind(T target) {
    }
}
