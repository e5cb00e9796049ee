/*
 * Application subclass that, at startup, starts Fresco image loading, a Tencent location request,
 * JPush notifications and Bugly crash reporting. The location listener writes the city and
 * coordinates into static fields, which the rest of the app reads through static getters. The
 * setters write the same fields, so whichever write comes last wins. Until a successful fix or a
 * setter call, the city is null and both coordinates are 0.0.
 */
package com.cymevex.lawyer;

import android.app.Application;
import android.app.Notification;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.cymevex.lawyer.helper.PreferenceManager;
import com.cymevex.utils.Utils;

public class App extends Application {
	//定位城市
	private static String LOCATION_CITY;
	//经纬度
	private static double LAT, LNG;
	private static App APP_CONTEXT;

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned first in onCreate; getContext() returns null before onCreate has run.
		APP_CONTEXT = this;

		Fresco.initialize(this);

		initLocation();
		setNotification();
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
	}

	// 注册定位
	private void initLocation() {
		// mLocationListener is a field initializer, so it already exists here even though it is
		// declared further down the class.
		Utils.requestLocation(getApplicationContext(), mLocationListener);
	}

	public static App getContext() {
		return APP_CONTEXT;
	}

	public static String getLocationCity() {
		return LOCATION_CITY;
	}

	public static double getLAT() {
		return LAT;
	}

	public static double getLNG() {
		return LNG;
	}

	private void setNotification() {
		JPushInterface.init(this);
		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(
				this);
		builder.statusBarDrawable = R.mipmap.ic_logo;
		builder.notificationFlags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL; // 设置为自动消失、呼吸灯闪烁
		builder.notificationDefaults = Notification.DEFAULT_LIGHTS; // 默认呼吸灯，震动和铃声按设置添加
		PreferenceManager options = PreferenceManager.getInstance(this);
		// Preferences are read only once, at startup. For example, vibration on and sound off give
		// DEFAULT_LIGHTS | DEFAULT_VIBRATE.
		if (options.isVibration()) {
			builder.notificationDefaults |= Notification.DEFAULT_VIBRATE;
		}
		if (options.isPlaySound()) {
			builder.notificationDefaults |= Notification.DEFAULT_SOUND;
		}
		JPushInterface.setDefaultPushNotificationBuilder(builder);
	}

	// 定位监听器
	private TencentLocationListener mLocationListener = new TencentLocationListener() {
		@Override
		public void onLocationChanged(TencentLocation tencentLocation,
				int errorNo, String strReason) {
			// Any other error code leaves the previous city and coordinates untouched.
			if (errorNo == TencentLocation.ERROR_OK) {
				LOCATION_CITY = tencentLocation.getCity();
				if (LOCATION_CITY != null
						&& LOCATION_CITY
								.endsWith(getString(R.string.city_unit))) {
					// Drops exactly one trailing character, which is the length this assumes for
					// the city_unit text.
					LOCATION_CITY = LOCATION_CITY.substring(0,
							LOCATION_CITY.length() - 1);
				}
				LAT = tencentLocation.getLatitude();
				LNG = tencentLocation.getLongitude();
			}
		}

		@Override
		public void onStatusUpdate(String name, int status, String desc) {

		}
	};

	public static void setLocationCity(String locationCity) {
		LOCATION_CITY = locationCity;
	}

	public static void setLAT(double LAT) {
		App.LAT = LAT;
	}

	public static void setLNG(double LNG) {
		App.LNG = LNG;
	}
}
