/*
 * Initialises MiCommplatform once at application start, using the thirdAppId and thirdAppKey
 * values from the SDKConfigData that ComponentFactory supplies.
 */
package com.landeza.integrate.sdk;

import android.app.Application;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.landeza.integrate.ComponentFactory;
import com.landeza.integrate.bean.SDKConfigData;

import java.util.List;

public class MyApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();

		SDKConfigData sdkConfigData = ComponentFactory.getInstance()
				.getSDKConfigData(this);
		String thirdAppId = sdkConfigData.getValue("thirdAppId");
		String thirdAppKey = sdkConfigData.getValue("thirdAppKey");

		MiAppInfo appInfo = new MiAppInfo();
		appInfo.setAppId(thirdAppId);
		appInfo.setAppKey(thirdAppKey);
		// Both listener callbacks are empty, so neither the splash end nor the init result code is
		// acted on here.
		MiCommplatform.Init(MyApplication.this, appInfo,
				new OnInitProcessListener() {

					@Override
					public void onMiSplashEnd() {
						
					}

					@Override
					public void finishInitProcess(List<String> mUserDefSurportList,
							int code) {
						
					}
				});
	}
}
