/*
 * A singleton bridge sits between the integration layer and MiCommplatform. initSDK stores the
 * activity and channel keys, tells MiCommplatform the main activity was created, registers
 * lifecycle hooks with SDKZY and reports init success. pay, login, setData and antiAddiction then
 * call the matching MiCommplatform method and turn its result codes into SDKHelper or UserManager
 * calls. The back key reaches logout through the registered hooks, and exit code 10001 ends the
 * process.
 */
package com.landeza.integrate.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.RoleData;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.landeza.integrate.adapter.ActivityListenerAdapter;
import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.bean.PayParams;
import com.landeza.integrate.bean.SDKConfigData;
import com.landeza.integrate.bean.SubmitExtraDataParams;
import com.landeza.integrate.helper.SDKHelper;
import com.landeza.integrate.userApi.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

public class XIAOMISDK {

	public static String TAG = "XIAOMITAG";

	private static XIAOMISDK instance = null;

	private Activity mActivity;

	/**
	 * Creates the instance lazily on the first call and returns that same one afterwards.
	 */
	public static XIAOMISDK getInstance() {
		if (instance == null) {
			instance = new XIAOMISDK();
		}
		return instance;
	}

	/**
	 * Set when a create arrives with the brought-to-front flag; the other lifecycle hooks only log
	 * while it is set.
	 */
	public boolean mRepeatCreate = false;

	private String appSecret;

	String appId;
	String appKey;

	private void parseSDKParams(SDKConfigData sdkConfigData) {
		appSecret = sdkConfigData.getValue("thirdAppSecretKey");
		appId = sdkConfigData.getValue("thirdAppId");
		appKey = sdkConfigData.getValue("thirdAppKey");
	}

	/**
	 * Use this form to set mActivity as well; logout's exit path finishes mActivity, which the
	 * one-argument initSDK leaves unset.
	 */
	public void initSDK(Activity activity, SDKConfigData sdkConfigData) {
		mActivity = activity;
		parseSDKParams(sdkConfigData);
		initSDK(activity);
	}

	public void initSDK(final Activity activity) {

		MiCommplatform.getInstance().onMainActivityCreate(activity);
		SDKZY.getInstance().setActivityCallback(new ActivityListenerAdapter() {
			@Override
			public void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				// A create whose intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT is flagged as a
				// repeat and the activity is finished at once.
				if ((activity.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
					Log.i(TAG, "onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT");
					mRepeatCreate = true;
					activity.finish();
				}
			}

			@Override
			public void onDestroy() {
				super.onDestroy();
				MiCommplatform.getInstance().onMainActivityDestory();
			}
			
			
			@Override
			public void onStart() {
				super.onStart();
				if (mRepeatCreate) {
					Log.i(TAG, "onStart is repeat activity!");
				}
			}

			@Override
			public void onRestart() {
				super.onRestart();
				if (mRepeatCreate) {
					Log.i(TAG, "onRestart is repeat activity!");
				}
			}

			@Override
			public void onStop() {
				super.onStop();
				if (mRepeatCreate) {
					Log.i(TAG, "onStop is repeat activity!");
				}
			}

			@Override
			public void onNewIntent(Intent intent) {
				super.onNewIntent(intent);
				if (mRepeatCreate) {
					Log.i(TAG, "onStart is repeat activity!");
				}
			}

			@Override
			public void onActivityResult(int requestCode, int resultCode,
					Intent data) {
				super.onActivityResult(requestCode, resultCode, data);
				if (mRepeatCreate) {
					Log.i(TAG, "onActivityResult is repeat activity!");
				}
			}


			@Override
			public void onResume() {
				super.onResume();
				if (mRepeatCreate) {
					Log.i(TAG, "onResume is repeat activity!");
				}
			}

			@Override
			public void onPause() {
				super.onPause();
				if (mRepeatCreate) {
					Log.i(TAG, "onPause is repeat activity!");
				}
			}

			// Back does not call super; it goes straight to the MiCommplatform exit flow through
			// logout.
			@Override
			public void onBackPressed() {
				logout(activity);
			}
		});

		// Init success is reported as soon as the hooks are registered, without waiting on any
		// MiCommplatform callback.
		SDKHelper.initSuccess();
	}

	public void pay(final Activity activity, final PayParams data) {
		MiBuyInfo miBuyInfo = new MiBuyInfo();
		miBuyInfo.setCpOrderId(data.getOrderId());
		// The product code comes from the channel product id, and the count is always 1 whatever
		// PayParams holds.
		miBuyInfo.setProductCode(data.getChannelProductId());
		miBuyInfo.setCount(1);
		MiCommplatform.getInstance().miUniPay(activity, miBuyInfo,
				new OnPayProcessListener() {

					@Override
					public void finishPayProcess(int code) {
						Log.d(TAG, "pay result code=" + code);
						// Result codes: 0 reports success with the original params, -18004 a
						// cancel, -18003 and any unlisted code a failure; -18006 only logs, so no
						// callback reaches the game for it.
						switch (code) {
						case 0:
							SDKHelper.paySuccess(data);
							break;
						case -18004:// 用户取消
							SDKHelper.payCancel();
							break;
						case -18003:// 用户支付失败
							SDKHelper.payFail();
							break;
						case -18006:// 正在进行支付请求
							Log.d(TAG, "操作正在进行中");
							break;
						default:
							SDKHelper.payFail();
							break;
						}
					}
				});
	}

	public void setData(final Activity activity, SubmitExtraDataParams data) {
		// Success is reported to SDKHelper before the role data is submitted, and zone id and name
		// reuse the server id and name.
		SDKHelper.setDataSuccess(data);
		RoleData roleData = new RoleData();
		roleData.setLevel(data.getRoleLevel());
		roleData.setRoleId(data.getRoleId());
		roleData.setRoleName(data.getRoleName());
		roleData.setServerId(data.getServerId());
		roleData.setServerName(data.getServerName());
		roleData.setZoneId(data.getServerId());
		roleData.setZoneName(data.getServerName());
		MiCommplatform.getInstance().submitRoleData(activity, roleData);
	}

	public void antiAddiction(final Activity activity) {
		MiCommplatform.getInstance().realNameVerify(activity,
				new OnRealNameVerifyProcessListener() {

					@Override
					public void onSuccess() {
					}

					@Override
					public void onFailure() {
						// 游客或者没有完成实名认证,不允许进入游戏
						SDKHelper.onFailAndExit();
					}

					@Override
					public void closeProgress() {

					}
				});
	}

	public void login(final Activity activity) {
		MiCommplatform.getInstance().miLogin(activity,
				new OnLoginProcessListener() {

					@Override
					public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
						// Code -12 reports a cancel and -18006 only logs; on 0 the session id and
						// uid are packed as {"session":...,"uid":...} and handed to
						// UserManager.login, which takes over reporting the login; every other
						// code reports failure.
						switch (code) {
						case -12: // 用户取消
							SDKHelper.loginCancel();
							break;
						case -18006: // 操作正在进行中
							Log.d(TAG, "登录操作正在进行中");
							break;
						case 0: // 登录成功
							String sessionId = accountInfo.getSessionId();
							String uid = accountInfo.getUid();
							Log.e(TAG, "***************");

							JSONObject jsonObject = new JSONObject();
							try {
								jsonObject.put("session", sessionId);
								jsonObject.put("uid", uid);
							} catch (JSONException e) {
								e.printStackTrace();
							}

							UserManager.getInstance().login(jsonObject.toString(), activity);
							break;
						default: // 登录失败
							SDKHelper.loginFail();
							break;
						}
					}
				});
	}

	public void logout(final Activity activity) {
		MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {

			@Override
			public void onExit(int code) {
				Log.e("errorCode===", code + "");

				// Only exit code 10001 finishes mActivity and kills the process; any other code is
				// just logged and the app keeps running.
				if (code == 10001) {
					mActivity.finish();
					Process.killProcess(Process.myPid());
				}
			}
		});
	}

	public void submitExtraData(Activity activity, SubmitExtraDataParams data) {
		// Reports success at once without sending anything to MiCommplatform.
		SDKHelper.submitDataSuccess(data);
	}
}
