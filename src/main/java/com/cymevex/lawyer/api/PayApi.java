/*
 * Retrofit endpoints for payments: depositing an amount through a gateway, and paying an order
 * either from the balance or through a gateway. Each is form-encoded and returns an untyped
 * HttpResult Observable.
 */
package com.cymevex.lawyer.api;

import com.cymevex.api.HttpResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface PayApi {

	@FormUrlEncoded
	@POST("v1/lawyer/deposit")
	Observable<HttpResult> prePay(@Field("gateway") String channel,
	                              @Field("amount") float amount);

	@FormUrlEncoded
	@POST("v1/lawyer/pay")
	Observable<HttpResult> payWithBalance(@Field("order_no") int order_no);

	@FormUrlEncoded
	@POST("v1/lawyer/pay_pp")
	Observable<HttpResult> payWithSdk(@Field("gateway") String channel,
	                                  @Field("order_no") int order_no);
}
