/*
 * Runs user account operations as RxJava chains that are handed to ApiManager.toSubscribe together
 * with the caller's Subscriber. Login and register follow the same path: the session token from
 * the first response is stored in SessionManager, then the profile is fetched. The profile is
 * recorded as the logged-in user, its mobile number is saved as the last account, and the push
 * registration id is sent through setRegId. Profile and avatar updates refresh the stored user
 * from the server's reply. getLastAcc reads back the account that login or register saved.
 */
package com.cymevex.lawyer.model.imp;

import cn.jpush.android.api.JPushInterface;
import cn.smssdk.SMSSDK;

import com.cymevex.api.ErrorUtil;
import com.cymevex.api.HttpResult;
import com.cymevex.api.HttpResultFunc;
import com.cymevex.bean.SessionBean;
import com.cymevex.lawyer.App;
import com.cymevex.lawyer.api.ApiManager;
import com.cymevex.lawyer.api.UserApi;
import com.cymevex.lawyer.bean.ProfileBean;
import com.cymevex.lawyer.helper.PreferenceManager;
import com.cymevex.lawyer.helper.SessionManager;
import com.cymevex.lawyer.model.UserModel;
import com.cymevex.utils.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class UserModelImp implements UserModel {
    @Override
    public void login(String phone, String password, final Subscriber subscriber) {
        // Each call creates its UserApi service from ApiManager; the class has no fields, so calls
        // share no state inside it.
        UserApi userApi = ApiManager.getInstance().createService(UserApi.class);
        // The first map turns the login response into the SessionBean that flatMap needs; if that
        // step throws, the error goes to the subscriber and no profile request is made.
        Observable<ProfileBean> observable = userApi.login(phone, password)
            .map(new HttpResultFunc<SessionBean>())
            .flatMap(new Func1<SessionBean, Observable<HttpResult<ProfileBean>>>() {
                @Override
                public Observable<HttpResult<ProfileBean>> call(SessionBean loginSession) {
                    // The token is stored before getProfile is called, so the profile request is
                    // made only after updateToken has run.
                    SessionManager sessionManager = SessionManager.getInstance(App.getContext());
                    sessionManager.updateToken(loginSession.getSession());
                    return ApiManager.getInstance().createService(UserApi.class).getProfile();
                }
            })
            .map(new HttpResultFunc<ProfileBean>())
            .doOnNext(new Action1<ProfileBean>() {
                @Override
                public void call(ProfileBean profileBean) {
                    // This runs for each profile before the subscriber sees it. It marks the user
                    // as logged in, saves the mobile number that getLastAcc later returns, and
                    // registers the push id. An exception thrown here reaches the subscriber as
                    // onError.
                    SessionManager sessionManager = SessionManager.getInstance(
                        App.getContext());
                    sessionManager.login(profileBean.getLawyer_profile());
                    PreferenceManager.getInstance(App.getContext())
                        .saveLastAcc(profileBean.getLawyer_profile().getMobile_no());
                    // setRegId subscribes its own logging Subscriber, so its outcome never reaches
                    // the login subscriber.
                    setRegId(JPushInterface.getRegistrationID(App.getContext()));
                }
            })
            .debounce(800, TimeUnit.MILLISECONDS);
        // Nothing above runs until the chain is subscribed; debounce(800 ms) passes an item only
        // if no newer one follows within that window.
        ApiManager.getInstance().toSubscribe(observable, subscriber);
    }

    @Override
    public void register(String phone, String password, String smsCode, String inviteCode, Subscriber subscriber) {
        // Follows the same flow as login, except that the account is created from the SMS code and
        // the invite code. The profile request reuses this service instance, which is why it is
        // final.
        final UserApi userApi = ApiManager.getInstance().createService(UserApi.class);
        Observable<ProfileBean> observable = userApi.createUser(phone,password,smsCode, "YOUR_SMSSDK_APP_KEY",inviteCode)
            .map(new HttpResultFunc<SessionBean>())
            .flatMap(new Func1<SessionBean, Observable<HttpResult<ProfileBean>>>() {
                @Override
                public Observable<HttpResult<ProfileBean>> call(SessionBean session) {
                    SessionManager sessionManager = SessionManager.getInstance(App.getContext());
                    sessionManager.updateToken(session.getSession());
                    return userApi.getProfile();
                }
            })
            .map(new HttpResultFunc<ProfileBean>())
            .doOnNext(new Action1<ProfileBean>() {
                @Override
                public void call(ProfileBean profileBean) {
                    SessionManager sessionManager = SessionManager.getInstance(
                        App.getContext());
                    sessionManager.login(profileBean.getLawyer_profile());
                    PreferenceManager.getInstance(App.getContext())
                        .saveLastAcc(profileBean.getLawyer_profile().getMobile_no());
                    setRegId(JPushInterface.getRegistrationID(App.getContext()));
                }
            })
            .debounce(800, TimeUnit.MILLISECONDS);
        ApiManager.getInstance().toSubscribe(observable, subscriber);
    }

    @Override
    public void verifySmsCode(final String phone, String smsCode, Subscriber subscriber) {
        // The SMS code is checked through the forgetPassword endpoint, and the String taken from
        // the response is what the subscriber receives.
        Observable<String> observable = ApiManager.getInstance().createService(UserApi.class)
            .forgetPassword(phone,smsCode,"YOUR_SMSSDK_APP_KEY")
            .map(new HttpResultFunc<String>())
            .debounce(800, TimeUnit.MILLISECONDS);
        ApiManager.getInstance().toSubscribe(observable, subscriber);
    }

    @Override
    public void resetPassword(String token, String password, Subscriber subscriber) {
        final UserApi userApi = ApiManager.getInstance().createService(UserApi.class);
        // No HttpResultFunc map is applied here, so the subscriber receives the whole HttpResult
        // wrapper rather than unwrapped data.
        Observable<HttpResult> observable = userApi.restPassword(token, password)
            .debounce(800, TimeUnit.MILLISECONDS);
        ApiManager.getInstance().toSubscribe(observable, subscriber);
    }

    @Override
    public void updateProfile(String[] fieldNames, String[] fieldValues, Subscriber subscriber) {
        // Mismatched arrays fail at once: onError is called directly on the subscriber and no
        // request is sent. For example, two names with one value never reach the server.
        if (fieldNames.length != fieldValues.length) {
            subscriber.onError(new Exception("params error"));
            return;
        }
        Map<String ,okhttp3.RequestBody> params = new HashMap<>();
        // Each pair becomes a text/plain part keyed by its field name. A repeated name keeps only
        // its last value: names {"a","a"} with values {"1","2"} send only "2". Empty arrays send
        // an empty map.
        for (int i = 0; i < fieldNames.length; i++) {
            RequestBody body = RequestBody.create(
                MediaType.parse("text/plain"), fieldValues[i]);
            params.put(fieldNames[i], body);
        }
        Observable<ProfileBean> observable =  ApiManager.getInstance().createService(UserApi.class).updateProfile(params)
            .map(new HttpResultFunc<ProfileBean>())
            .doOnNext(new Action1<ProfileBean>() {
                @Override
                public void call(ProfileBean profileBean) {
                    // Unlike login, this reply only refreshes the stored user bean through
                    // updateUserBean.
                    SessionManager sessionManager = SessionManager.getInstance(
                        App.getContext());
                    sessionManager.updateUserBean(profileBean.getLawyer_profile());
                }
            })
            .debounce(800, TimeUnit.MILLISECONDS);
        ApiManager.getInstance().toSubscribe(observable,subscriber);
    }

    @Override
    public void updateAvatar(final String path, Subscriber subscriber) {
        // The file check runs when the chain is subscribed, not when updateAvatar is called; a
        // missing file ends in IOException and nothing is uploaded. Unlike the other updates, this
        // chain has no debounce.
        Observable<ProfileBean> observable = Observable.create(
                new Observable.OnSubscribe<RequestBody>() {
                    @Override
                    public void call(Subscriber<? super RequestBody> subscriber) {
                        File file = new File(path);
                        if (file.exists()) {
                            RequestBody requestBody = RequestBody
                                    .create(MediaType.parse("image/*"), file);
                            subscriber.onNext(requestBody);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new IOException());
                        }
                    }
                })
                .flatMap(new Func1<RequestBody, Observable<HttpResult<ProfileBean>>>() {
                    @Override
                    public Observable<HttpResult<ProfileBean>> call(RequestBody requestBody) {
                        return ApiManager.getInstance().createService(UserApi.class)
                                .updateAvatar(requestBody);
                    }
                })
                .map(new HttpResultFunc<ProfileBean>())
                .doOnNext(new Action1<ProfileBean>() {
                    @Override
                    public void call(ProfileBean profileBean) {
                        // After a successful upload, the returned profile is stored through login
                        // and the local file at path is then deleted, so the image is gone by the
                        // time the subscriber sees the profile.
                        SessionManager sessionManager = SessionManager.getInstance(
                                App.getContext());
                        sessionManager.login(profileBean.getLawyer_profile());
                        File file = new File(path);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                });
        ApiManager.getInstance().toSubscribe(observable, subscriber);
    }




    @Override
    public void requestSmsCode(String phoneNumber) {
        // The request is sent through SMSSDK with "86" as the country code argument; this method
        // reports nothing back to its caller.
        SMSSDK.getVerificationCode("86",phoneNumber);
    }

    @Override
    public void getLastAcc(Subscriber subscriber) {
        // The stored last account is read only on subscription, emitted once and then completed;
        // it is the mobile number that login or register saved, if any.
        Observable<String> observable = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                PreferenceManager preferenceManager = PreferenceManager.
                        getInstance(App.getContext());
                subscriber.onNext(preferenceManager.getLastAccount());
                subscriber.onCompleted();
            }
        });
        ApiManager.getInstance().toSubscribe(observable, subscriber);
    }

    @Override
    public void changePassword(String oldPasswd, String newPasswd, Subscriber subscriber) {
        // Like resetPassword, this call and the two payword calls pass the raw HttpResult to the
        // subscriber, debounced by 600 ms instead of 800.
        Observable<HttpResult> observable = ApiManager.getInstance().createService(UserApi.class)
            .changePassword(oldPasswd,newPasswd)
            .debounce(600,TimeUnit.MILLISECONDS);
        ApiManager.getInstance().toSubscribe(
            observable, subscriber
        );
    }

    @Override
    public void setPayword(String payword, Subscriber subscriber) {
        Observable<HttpResult> observable  = ApiManager.getInstance().createService(UserApi.class)
            .setPayWord(payword).debounce(600, TimeUnit.MILLISECONDS);
        ApiManager.getInstance().toSubscribe(observable,subscriber);
    }

    @Override
    public void changePayword(String oldPayword, String newPayword, Subscriber subscriber) {
        Observable<HttpResult> observable = ApiManager.getInstance().createService(UserApi.class)
                .changePayWord(oldPayword, newPayword).debounce(600, TimeUnit.MILLISECONDS);
        ApiManager.getInstance().toSubscribe(observable, subscriber);
    }

    @Override
    public void setRegId(String regId) {
        // The result of registering the push id is only logged, as the response message or the
        // error text, and is never reported to a caller.
        Subscriber<HttpResult> subscriber = new Subscriber<HttpResult>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                LogUtil.d("jpush","set reg id result:" +
                        ErrorUtil.getErrorMessage(e));
            }

            @Override
            public void onNext(HttpResult httpResult) {
                LogUtil.d("jpush","set reg id result:" +
                        httpResult.getMessage());
            }
        };
        // The city from App.getLocationCity() is sent along with the id.
        Observable<HttpResult> observable =
        ApiManager.getInstance().createService(UserApi.class)
                .setRegId(regId, App.getLocationCity());
        ApiManager.getInstance().toSubscribe(observable, subscriber);
    }
}
