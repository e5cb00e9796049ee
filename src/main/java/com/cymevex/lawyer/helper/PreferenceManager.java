/*
 * Stores app settings in a private SharedPreferences file named "app_preference": sound and
 * vibration switches, the last account used, and the last withdrawal account and name per
 * withdrawal type. The instance is created lazily on first getInstance and reused after that.
 * Every setter writes with commit(), and every getter supplies a default when no value has been
 * saved.
 */
package com.cymevex.lawyer.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
    private static final String PRE_NAME = "app_preference";
    private SharedPreferences mPreferences;
    /**
     * Created by the first getInstance call; later calls return it and ignore their context.
     */
    private static PreferenceManager mPreManager;
    private static final String PLAY_SOUND = "play_sound";
    private static final String VIBRATION = "vibration";
    private static final String LAST_ACCOUNT = "last_account";
    private static final String LAST_WITHDRAW = "last_withdraw";
    private static final String LAST_WITHDRAW_NAME = "last_withdraw_name";


    public static PreferenceManager getInstance(Context context) {
        if (mPreManager == null) {
            mPreManager = new PreferenceManager(context);
        }
        return mPreManager;
    }

    private PreferenceManager(Context context) {
        mPreferences = context.getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE);
    }

    public void setPlaySound(boolean play) {
        mPreferences.edit().putBoolean(PLAY_SOUND, play).commit();
    }

    public boolean isPlaySound() {
        // Sound counts as on until set to false.
        return mPreferences.getBoolean(PLAY_SOUND, true);
    }

    public void setVibration(boolean vibration) {
        mPreferences.edit().putBoolean(VIBRATION, vibration).commit();
    }

    public boolean isVibration() {
        // Vibration is also on by default.
        return mPreferences.getBoolean(VIBRATION, true);
    }

    public void saveLastAcc(String account) {
        mPreferences.edit().putString(LAST_ACCOUNT, account).commit();
    }

    public String getLastAccount() {
        // Returns an empty string when no account has been saved.
        return mPreferences.getString(LAST_ACCOUNT, "");
    }

    public void setLastWithdraw(String type,String account){
        // The key carries the type, so type "bank" is stored under "last_withdraw_bank" and types
        // do not overwrite each other.
        mPreferences.edit().putString(LAST_WITHDRAW+"_"+type,account).commit();
    }

    public String getLastWithdraw(String type){
        return mPreferences.getString(LAST_WITHDRAW+"_"+type,"");
    }

    public void setLastWithdrawName(String type,String name){
        // Same per-type keying; type "bank" uses "last_withdraw_name_bank".
        mPreferences.edit().putString(LAST_WITHDRAW_NAME+"_"+type,name).commit();
    }

    public String getLastWithdrawName(String type){
        return mPreferences.getString(LAST_WITHDRAW_NAME+"_"+type,"");
    }
}
