/*
 * Retrofit declarations for the lawyer's account data: profile figures, orders, balance history
 * and withdrawal. Each method returns an RxJava Observable wrapping HttpResult, and no request is
 * sent until it is subscribed.
 */
package com.cymevex.lawyer.api;

import com.cymevex.api.HttpResult;
import com.cymevex.lawyer.bean.BalanceDataBean;
import com.cymevex.lawyer.bean.BalanceRecordBean;
import com.cymevex.lawyer.bean.BillBean;
import com.cymevex.lawyer.bean.ProfileBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface AccountApi {

	@GET("v1/lawyer/profile")
	Observable<HttpResult<ProfileBean>> getAnalysis();
	/**
	 * Uses the same profile path as getAnalysis but is parsed into BalanceDataBean, so only the
	 * balance is read.
	 */
	@GET("v1/lawyer/profile")
	Observable<HttpResult<BalanceDataBean>> getBalance();
	@GET("v1/lawyer/my_orders")
	Observable<HttpResult<List<BillBean>>> getMyBill();
	@GET("v1/lawyer/balance_records")
	Observable<HttpResult<List<BalanceRecordBean>>> getCashRecord();
	/**
	 * Has the same path as getCashRecord and no parameters, so both fetch the same list.
	 */
	@GET("v1/lawyer/balance_records")
	Observable<HttpResult<List<BalanceRecordBean>>> getBalanceRecord();

	/**
	 * Form-encoded fields; Retrofit turns the float amount into its string form, so 12.5 is sent
	 * as "12.5".
	 */
	@FormUrlEncoded
	@POST("v1/lawyer/cash_out")
	Observable<HttpResult> cashOut(@Field("cash_password")String cashPassword,
	                               @Field("cash_out_amount")float amount,
	                               @Field("details")String details);
}
