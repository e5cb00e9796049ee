/*
 * Wires ConsumerInfoActivity's avatar and four text views into its fields. bind looks up each id
 * through the finder, casts the view to the field's type and stores it, and unbind sets the same
 * five fields to null. No listeners are attached, so the bound views are display only. Every
 * lookup is required, so the layout must contain all five ids.
 */
package com.cymevex.lawyer.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cymevex.lawyer.R;

public class ConsumerInfoActivity$$ViewBinder<T extends ConsumerInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.sdv_user_avatar, "field 'mSdvAvatar'");
        target.mSdvAvatar = (SimpleDraweeView) finder.castView(view, R.id.sdv_user_avatar, "field 'mSdvAvatar'");
        // The lte_ ids are cast to TextView, so the widget at each of them must be a TextView or a
        // subclass; otherwise the cast fails and names the field.
        view = (View) finder.findRequiredView(source, R.id.lte_nick_name, "field 'mTvNickName'");
        target.mTvNickName = (TextView) finder.castView(view, R.id.lte_nick_name, "field 'mTvNickName'");
        view = (View) finder.findRequiredView(source, R.id.lte_user_account, "field 'mTvAccount'");
        target.mTvAccount = (TextView) finder.castView(view, R.id.lte_user_account, "field 'mTvAccount'");
        view = (View) finder.findRequiredView(source, R.id.lte_user_gender, "field 'mTvGender'");
        target.mTvGender = (TextView) finder.castView(view, R.id.lte_user_gender, "field 'mTvGender'");
        view = (View) finder.findRequiredView(source, R.id.lte_user_address, "field 'mTvAddress'");
        target.mTvAddress = (TextView) finder.castView(view, R.id.lte_user_address, "field 'mTvAddress'");
    }

    @Override
    public void unbind(T target) {
        target.mSdvAvatar = null;
        target.mTvNickName = null;
        target.mTvAccount = null;
        target.mTvGender = null;
        target.mTvAddress = null;
    }
}
