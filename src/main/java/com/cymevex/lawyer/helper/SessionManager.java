/*
 * Keeps the login state in one private preferences file behind a lazily made singleton. The token
 * and the lawyer JSON are separate keys: login() writes only the lawyer, so the token must be set
 * through updateToken, and logout() clears every key, the pay-password flag included.
 */
package com.cymevex.lawyer.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.cymevex.lawyer.bean.LawyerBean;
import com.google.gson.Gson;

/**
 * The login session, kept in the preferences file "session": the token, the current lawyer as
 * JSON and whether a pay password has been set.
 */
public class SessionManager {
    private static final String PRE_NAME = "session";
    private static final String TOKEN = "token";
    private static final String USER = "user";
    private static final String HAS_PAY_WORD = "has_pay_word";
    private static volatile SessionManager sessionManager;
    private SharedPreferences mPreferences;
    private Gson mGson = new Gson();

    private SessionManager(Context context) {
        // The application context keeps the singleton from holding the Activity that first asked
        // for it.
        mPreferences = context.getApplicationContext()
                .getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE);
    }

    public static SessionManager getInstance(Context context) {
        if (sessionManager == null) {
            synchronized (SessionManager.class) {
                if (sessionManager == null) {
                    sessionManager = new SessionManager(context);
                }
            }
        }
        return sessionManager;
    }

    public void updateToken(String token) {
        // commit() writes synchronously, so the value is stored before this returns.
        mPreferences.edit().putString(TOKEN, token).commit();
    }

    /**
     * null when logged out.
     */
    public String getToken() {
        return mPreferences.getString(TOKEN, null);
    }

    /**
     * Stores the lawyer; the token stays as it is.
     */
    public void login(LawyerBean lawyerBean) {
        updateUserBean(lawyerBean);
    }

    public void updateUserBean(LawyerBean lawyerBean) {
        mPreferences.edit().putString(USER, mGson.toJson(lawyerBean)).commit();
    }

    /**
     * null when logged out.
     */
    public LawyerBean getUserBean() {
        String json = mPreferences.getString(USER, null);
        // The JSON is parsed again on each call, so callers get a fresh object; a change to it is
        // kept only through updateUserBean.
        return json == null ? null : mGson.fromJson(json, LawyerBean.class);
    }

    public boolean isLogin() {
        // Login state is the presence of the stored lawyer, not of the token.
        return getUserBean() != null;
    }

    public boolean hasPayWord() {
        LawyerBean lawyerBean = getUserBean();
        // Either the local flag or the stored profile's cash_password_set makes this true.
        return mPreferences.getBoolean(HAS_PAY_WORD, false)
                || (lawyerBean != null && lawyerBean.isCash_password_set());
    }

    public void setHasPayword() {
        mPreferences.edit().putBoolean(HAS_PAY_WORD, true).commit();
    }

    public void logout() {
        mPreferences.edit().clear().commit();
    }
}
