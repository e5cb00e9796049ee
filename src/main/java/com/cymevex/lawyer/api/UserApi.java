/*
 * Retrofit declarations for lawyer accounts: sign-up, login, password recovery and changes, the
 * payment password, push registration, and profile reads and edits. Several methods PUT to the
 * same v1/lawyer/profile path and differ only in the fields or parts they send. Each returns an
 * RxJava Observable that sends nothing until subscribed.
 */
package com.cymevex.lawyer.api;

import com.cymevex.api.HttpResult;
import com.cymevex.bean.SessionBean;
import com.cymevex.bean.TokenBean;
import com.cymevex.lawyer.bean.ProfileBean;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

public interface UserApi {

	@FormUrlEncoded
	@POST("v1/lawyer/create")
	Observable<HttpResult<SessionBean>> createUser(@Field("mobile_no") String mobile_no,
	                                               @Field("password") String password, @Field("sms_code") String smsCode,
	                                               @Field("sms_appkey") String appKey,
	                                               @Field("invite_code") String invite_code);

	@FormUrlEncoded
	@POST("v1/lawyer/login")
	Observable<HttpResult<SessionBean>> login(@Field("mobile_no") String mobileNo,
	                                          @Field("password") String password);

	/**
	 * Returns a TokenBean; restPassword then takes a token form field together with the new
	 * password.
	 */
	@FormUrlEncoded
	@POST("v1/lawyer/forget_password")
	Observable<HttpResult<TokenBean>> forgetPassword(@Field("mobile_no") String mobileNo,
	                                                 @Field("sms_code") String smsCode,
	                                                 @Field("sms_appkey") String smsAppKey);

	@FormUrlEncoded
	@PUT("v1/lawyer/reset_password")
	Observable<HttpResult> restPassword(@Field("token") String token,
	                                    @Field("password") String password);

	@FormUrlEncoded
	@PUT("v1/lawyer/profile")
	Observable<HttpResult> changePassword(@Field("old_password") String oldPwd,
	                                      @Field("password") String newPwd);

	@FormUrlEncoded
	@PUT("v1/lawyer/profile")
	Observable<HttpResult> changePayWord(@Field("old_cash_password") String oldPwd,
	                                     @Field("cash_password") String newPwd);
	/**
	 * Sends only cash_password, with no old value, unlike changePayWord.
	 */
	@FormUrlEncoded
	@PUT("v1/lawyer/profile")
	Observable<HttpResult> setPayWord(@Field("cash_password") String newPwd);

	/**
	 * Posts the push registration id together with a city name as form fields.
	 */
	@FormUrlEncoded
	@POST("v1/etc/reg_id")
	Observable<HttpResult> setRegId(@Field("reg_id") String rid, @Field("city") String city);

	@GET("v1/lawyer/profile")
	Observable<HttpResult<ProfileBean>> getProfile();

	/**
	 * Each map key becomes a multipart part name in the PUT body.
	 */
	@Multipart
	@PUT("v1/lawyer/profile")
	Observable<HttpResult<ProfileBean>> updateProfile(@PartMap Map<String, RequestBody> map);

	/**
	 * The part name embeds a filename: Retrofit writes form-data; name="avatar";filename="avatar"
	 * as the Content-Disposition, which marks this part as a file upload.
	 */
	@Multipart
	@PUT("v1/lawyer/profile")
	Observable<HttpResult<ProfileBean>> updateAvatar(@Part(value = "avatar\";filename=\"avatar\"")
	                                                 RequestBody file);
}
