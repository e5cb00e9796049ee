package com.cymevex.lawyer.api;

import com.cymevex.lawyer.App;
import com.cymevex.lawyer.R;
import com.cymevex.lawyer.helper.SessionManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Builds the Retrofit services and runs their requests. The base URL is the string api_base_url,
 * or the system property api.base.url when set; it is read for each service.
 */
public class ApiManager {
	private static volatile ApiManager apiManager;
	private OkHttpClient mClient;

	private ApiManager() {
		mClient = new OkHttpClient.Builder()
				.addInterceptor(new Interceptor() {
					@Override
					public Response intercept(Chain chain) throws IOException {
						// The stored session token goes with every request made while logged in.
						Request request = chain.request();
						String token = SessionManager.getInstance(App.getContext()).getToken();
						if (token != null) {
							request = request.newBuilder()
									.header("Authorization", "Token " + token)
									.build();
						}
						return chain.proceed(request);
					}
				})
				.build();
	}

	public static ApiManager getInstance() {
		if (apiManager == null) {
			synchronized (ApiManager.class) {
				if (apiManager == null) {
					apiManager = new ApiManager();
				}
			}
		}
		return apiManager;
	}

	public <T> T createService(Class<T> service) {
		String baseUrl = System.getProperty("api.base.url");
		if (baseUrl == null) {
			baseUrl = App.getContext().getString(R.string.api_base_url);
		}
		return new Retrofit.Builder()
				.baseUrl(baseUrl)
				.client(mClient)
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.build()
				.create(service);
	}

	/**
	 * Runs the request on the io scheduler and delivers the results on the main thread.
	 */
	public <T> void toSubscribe(Observable<T> observable, Subscriber<T> subscriber) {
		observable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(subscriber);
	}
}
