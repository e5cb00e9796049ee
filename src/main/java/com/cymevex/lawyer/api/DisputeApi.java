/*
 * Retrofit declarations for dispute jobs: listing open and own jobs; taking, cancelling, deleting
 * and funding a job; uploading proxy images with an amount; and requesting a position. Jobs are
 * identified by an int id field. Every call returns an RxJava Observable that sends nothing until
 * subscribed.
 */
package com.cymevex.lawyer.api;

import com.cymevex.api.HttpResult;
import com.cymevex.api.PageHttpResult;
import com.cymevex.lawyer.bean.CurrentJobData;
import com.cymevex.lawyer.bean.DisputeData;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

public interface DisputeApi {

	/**
	 * Reads the profile path; the dispute is reached through
	 * getLawyer_profile().getCurrent_dispute().
	 */
	@GET("v1/lawyer/profile")
	Observable<HttpResult<CurrentJobData>> getCurrentJob();

	/**
	 * The status filter travels as an HTTP header named type, not as a query or form field.
	 */
	@GET("v1/dispute/lawyer_my_job")
	Observable<HttpResult<List<DisputeData>>> getMyJobList(@Header("type") String status);

	/**
	 * Filters go in the form body while page goes in the URL query. All of them are strings, so
	 * callers format coordinates and page numbers themselves.
	 */
	@FormUrlEncoded
	@POST("v1/dispute/lawyer_job_list")
	Observable<PageHttpResult<List<DisputeData>>> getTaskList(@Field("order_type") String type,
	                                                          @Field("lat") String lat,
	                                                          @Field("lng") String lng,
	                                                          @Field("merchant_type") String merchantType, @Query("page") String page);

	@FormUrlEncoded
	@POST("v1/dispute/lawyer_take_job")
	Observable<HttpResult> takeJob(@Field("id") int id);

	/**
	 * Multipart body: id and amount are RequestBody parts, and each key of imgList becomes one
	 * more part name.
	 */
	@Multipart
	@POST("v1/dispute/lawyer_upload_proxy")
	Observable<HttpResult> uploadProxy(@Part("id") RequestBody id,
									   @Part("proxy_amount") RequestBody proxyAmount, @PartMap Map<String, RequestBody> imgList);

	@FormUrlEncoded
	@POST("v1/dispute/lawyer_get_pos")
	Observable<HttpResult> requestPosition(@Field("id") int id);

	@FormUrlEncoded
	@POST("v1/dispute/lawyer_delete_job")
	Observable<HttpResult> deleteJob(@Field("id") int id);

	@FormUrlEncoded
	@POST("v1/dispute/lawyer_cancel_job")
	Observable<HttpResult> cancelJob(@Field("id") int id, @Field("reason") String reason);

	@FormUrlEncoded
	@POST("v1/dispute/lawyer_fund")
	Observable<HttpResult> lawyerFund(@Field("id") int id,
			@Field("compensate_amount") float amount);
}
