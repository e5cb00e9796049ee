/*
 * Shows the signed-in lawyer's avatar, name, mobile number and title, and opens the report,
 * account, bill, profile and settings screens. GetInfoTask fills the header: it reads the user
 * from SessionManager on a background thread and writes the views back on the main thread. It runs
 * once when the activity is created, and again whenever the profile screen returns RESULT_OK. The
 * matching ViewBinder wires the views and click methods, so those fields and methods keep package
 * access.
 */
package com.cymevex.lawyer.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixletro.base.ui.BaseFragment;
import com.cymevex.lawyer.R;
import com.cymevex.lawyer.bean.LawyerBean;
import com.cymevex.lawyer.helper.SessionManager;
import com.cymevex.lawyer.ui.activity.uc.AccountActivity;
import com.cymevex.lawyer.ui.activity.uc.AnalysisActivity;
import com.cymevex.lawyer.ui.activity.uc.BillListActivity;
import com.cymevex.lawyer.ui.activity.uc.LawyerInfoActivity;
import com.cymevex.lawyer.ui.activity.uc.SettingsActivity;
import com.cymevex.utils.Utils;

public class UserCenterFragment extends BaseFragment {
    /**
     * Request codes that onActivityResult accepts; the avatar and name clicks both send
     * REQUEST_EDIT_PROFILE.
     */
    private static final int REQUEST_EDIT_AVATAR = 301;
    private static final int REQUEST_EDIT_PROFILE = 302;
    @Bind(R.id.sdv_user_avatar)
    SimpleDraweeView mSdvAvatar;
    @Bind(R.id.tv_user_name)
    TextView mTvUserName;
    @Bind(R.id.tv_user_id)
    TextView mTvUserId;
    @Bind(R.id.tv_user_i)
    TextView mTvIdentifier;
    /**
     * The last user shown in the header, replaced on each load that returns a user.
     */
    private LawyerBean mLawyerBean;

    public static UserCenterFragment newInstance() {
        Bundle args = new Bundle();
        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_user_center, inflater, container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the views exist, so onPostExecute can write to the bound fields.
        new GetInfoTask().execute();
    }

    @OnClick(R.id.tv_uc_report)
    void showReport() {
        AnalysisActivity.show(mActivity);
    }

    @OnClick(R.id.tv_uc_account)
    void myAccount() {
        AccountActivity.show(mActivity, 0);
    }

    @OnClick(R.id.sdv_user_avatar)
    void pickAvatar() {
        // Started from this fragment rather than the activity, so the result comes back to
        // onActivityResult here.
        LawyerInfoActivity.request(this, REQUEST_EDIT_PROFILE);
    }

    @OnClick(R.id.tv_user_name)
    void account() {
        LawyerInfoActivity.request(this, REQUEST_EDIT_PROFILE);
    }

    @OnClick(R.id.tv_uc_bill)
    void myBill() {
        BillListActivity.show(mActivity);
    }

    @OnClick(R.id.tv_uc_settings)
    void settings() {
        // Passes the fragment, not mActivity as the report, account and bill screens do.
        SettingsActivity.show(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or an edit that ends without RESULT_OK, leaves the header as it
        // was.
        if ((requestCode == REQUEST_EDIT_AVATAR || requestCode == REQUEST_EDIT_PROFILE) && resultCode == Activity.RESULT_OK)
            new GetInfoTask().execute();
    }

    private class GetInfoTask extends AsyncTask<Void, Void, LawyerBean> {
        @Override
        protected LawyerBean doInBackground(Void... params) {
            // Reads the session off the main thread, and the result may be null.
            return SessionManager.getInstance(mActivity).getUserBean();
        }

        @Override
        protected void onPostExecute(LawyerBean lawyerBean) {
            // A null session user leaves every header view unchanged, and so does a read that ends
            // after the fragment has left its activity.
            if (lawyerBean != null && isAdded()) {
                mLawyerBean = lawyerBean;
                mSdvAvatar.setImageURI(Utils.toUri(lawyerBean.getAvatar()));
                mTvUserName.setText(mLawyerBean.getNick_name());
                mTvUserId.setText(getString(R.string.user_id, mLawyerBean.getMobile_no()));
                mTvIdentifier.setText(lawyerBean.getTitle());
            }
        }
    }
}
