/*
 * Displays a user's profile, read-only, from a UserBean passed as an intent extra by show.
 * onCreate sets the layout and fills the views once through initUser. Nothing is written to saved
 * state, so a recreated screen reads the same intent extra again.
 */
package com.cymevex.lawyer.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixletro.base.ui.ToolBarActivity;
import com.cymevex.lawyer.R;
import com.cymevex.lawyer.bean.UserBean;
import com.cymevex.utils.Utils;

public class ConsumerInfoActivity extends ToolBarActivity {
    private static final String USER = "user";
    @Bind(R.id.sdv_user_avatar)
    SimpleDraweeView mSdvAvatar;

    @Bind(R.id.lte_nick_name)
    TextView mTvNickName;
    @Bind(R.id.lte_user_gender)
    TextView mTvGender;
    @Bind(R.id.lte_user_account)
    TextView mTvAccount;
    @Bind(R.id.lte_user_address)
    TextView mTvAddress;

    public static void show(Activity activity, UserBean userBean) {
        Intent intent = new Intent(activity, ConsumerInfoActivity.class);
        intent.putExtra(USER, userBean);
        activity.startActivity(intent);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_consumer_info);
        UserBean userBean = getIntent().getParcelableExtra(USER);
        initUser(userBean);
    }

    /**
     * A null bean leaves every view at its layout default.
     */
    private void initUser(UserBean userBean) {
        if (userBean != null) {
            mSdvAvatar.setImageURI(Utils.toUri(userBean.getAvatar()));

            mTvAccount.setText(userBean.getMobile_no());
            // Sex codes map as follows: "f" shows female, "m" shows male, and any other value,
            // including null, clears the field.
            if ("f".equals(userBean.getSex())) {
                mTvGender.setText(R.string.female);
            } else if ("m".equals(userBean.getSex())) {
                mTvGender.setText(R.string.male);
            } else {
                mTvGender.setText("");
            }

            mTvNickName.setText(userBean.getNick_name());

            // The address shows "province city" only when a city is present; a province with no
            // city shows nothing.
            if (TextUtils.isEmpty(userBean.getCity())) {
                mTvAddress.setText("");
            } else {
                mTvAddress.setText(userBean.getProvince() + " " + userBean.getCity());
            }
        }
    }
}
