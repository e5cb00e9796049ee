/*
 * Lets the user switch push notification sound and vibration on or off. Each toggle change first
 * stores its flag in PreferenceManager and then rebuilds the default JPush notification builder.
 * The order matters because setNotification reads both flags back from the preferences, not from
 * the toggles.
 */
package com.cymevex.lawyer.ui.activity.uc;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.ixletro.base.ui.ToolBarActivity;
import com.cymevex.lawyer.R;
import com.cymevex.lawyer.helper.PreferenceManager;
import com.cymevex.widget.ToggleButton;

public class NotificationManagerActivity extends ToolBarActivity {

    @Bind(R.id.tb_play_sound) ToggleButton mTbSound;
    @Bind(R.id.tb_vibration) ToggleButton mTbVibration;

    private PreferenceManager mManager;

    public static void show(Activity activity) {
        Intent intent = new Intent(activity, NotificationManagerActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_manager_notification);

        mManager = PreferenceManager.getInstance(NotificationManagerActivity.this);
        mTbSound.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                mManager.setPlaySound(on);
                setNotification();
            }
        });
        mTbVibration.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                mManager.setVibration(on);
                setNotification();
            }
        });
        // A toggle is flipped only when its stored flag is off, so each toggle is expected to
        // start in the on state.
        if (!mManager.isVibration())
            mTbVibration.toggle();
        if (!mManager.isPlaySound())
            mTbSound.toggle();
    }

    /**
     * Starts from lights, auto-cancel and show-lights, then ORs in the vibrate and sound defaults
     * for each enabled flag. For example, sound on and vibration off gives DEFAULT_LIGHTS |
     * DEFAULT_SOUND. The builder then becomes JPush's default for notifications shown later.
     */
    private void setNotification() {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(NotificationManagerActivity.this);

        builder.statusBarDrawable = R.mipmap.ic_logo;

        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;

        builder.notificationDefaults = Notification.DEFAULT_LIGHTS;

        // Fetches the manager through getInstance again rather than using mManager.
        PreferenceManager preferenceManager = PreferenceManager.getInstance(this);
        if (preferenceManager.isVibration()) {
            builder.notificationDefaults |= Notification.DEFAULT_VIBRATE;
        }
        if (preferenceManager.isPlaySound()) {
            builder.notificationDefaults |= Notification.DEFAULT_SOUND;
        }
        JPushInterface.setDefaultPushNotificationBuilder(builder);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
