/*
 * Robolectric tests that click the demo activity's buttons and check the toasts it shows. Tests
 * set result codes such as loginCode or payCode on MiCommplatform and read the requests it
 * captured through its public fields. click returns null when no new toast appeared, which is how
 * branches that stay silent are told apart. calls records callback order for the tests that call
 * ZYSDK directly.
 */
package com.landeza.integrate.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.landeza.integrate.ZYSDK;
import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.bean.PayParams;
import com.landeza.integrate.bean.SubmitExtraDataParams;
import com.landeza.integrate.callback.GameNewPayCallBack;
import com.landeza.integrate.callback.GameSetDataBack;
import com.landeza.integrate.userApi.UserManager;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.RoleData;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Tests set fields on this one instance to steer what the next channel call returns, and read
	 * captured requests from it.
	 */
	private final MiCommplatform mi = MiCommplatform.getInstance();
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private final List<String> calls = new ArrayList<String>();

	@Before
	public void start() {
		// setup() runs create, start and resume, so the SDK init that the first test checks has
		// already happened; idling the looper delivers its toast.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		ShadowLooper.idleMainLooper();
	}

	/** Clicks the button with that id and gives the newest toast, or null when the click showed none. */
	private String click(String id) {
		// Counting toasts before and after the click lets an unchanged latest toast be reported as
		// null instead of repeating an older one.
		int shown = ShadowToast.shownToastCount();
		// Buttons are found by resource name at run time. A renamed id gives 0, findViewById
		// returns null, and performClick throws NullPointerException here rather than failing at
		// compile time.
		activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName())).performClick();
		ShadowLooper.idleMainLooper();
		return ShadowToast.shownToastCount() > shown ? ShadowToast.getTextOfLatestToast() : null;
	}

	@Test
	public void startInitialisesTheChannelAndFinishesASecondInstance() {
		assertEquals("初始化成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("2882303761500000000", mi.appInfo.appId);
		assertEquals("5410000000000", mi.appInfo.appKey);
		assertEquals(activity, mi.mainActivity);
		assertFalse(activity.isFinishing());

		Intent front = new Intent(Intent.ACTION_MAIN).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		// create() alone is enough: an activity launched with BROUGHT_TO_FRONT is expected to be
		// finishing right after onCreate.
		assertTrue(Robolectric.buildActivity(MainActivity.class, front).create().get().isFinishing());
	}

	@Test
	public void destroyReachesTheChannel() {
		// The destroy has to travel through ZYSDK.onDestroy to the channel, which then no longer
		// holds the main activity.
		controller.pause().stop().destroy();
		assertNull(mi.mainActivity);
	}

	@Test
	public void loginAndChangeAccount() {
		// Code 0 with an account makes the channel log in, and its account then passes through
		// UserManager into a LoginResult.
		mi.loginCode = 0;
		mi.account = new MiAccountInfo("1001", "session-1");
		assertEquals("账号登录成功！", click("login_btn"));

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped to capture what the change-account path prints, and restored in
		// finally so a failed click cannot leave later tests printing into the buffer.
		System.setOut(new PrintStream(printed));
		try {
			assertEquals("切换账号成功！", click("login_view_btn"));
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("subChannel :::::xiaomi"));
	}

	@Test
	public void loginBranches() {
		// -12 and -18006 are expected to show no toast at all, while -102 reports failure to both
		// login and change account.
		mi.loginCode = -12;
		assertNull(click("login_btn"));
		mi.loginCode = -18006;
		assertNull(click("login_btn"));
		mi.loginCode = -102;
		assertEquals("账号登录失败！", click("login_btn"));
		assertEquals("切换账号失败！", click("login_view_btn"));

		int shown = ShadowToast.shownToastCount();
		// Invalid JSON takes UserManager's JSONException branch into SDKHelper.loginFail. The
		// callback still stored is change account's, so its failure toast appears exactly once.
		UserManager.getInstance().login("not json", activity);
		ShadowLooper.idleMainLooper();
		assertEquals(shown + 1, ShadowToast.shownToastCount());
		assertEquals("切换账号失败！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payReachesTheChannel() {
		mi.payCode = 0;
		assertEquals("支付成功！", click("pay_btn"));
		MiBuyInfo buyInfo = mi.buyInfo;
		assertTrue(buyInfo.cpOrderId.startsWith("0."));
		assertEquals("1877", buyInfo.productCode);
		// The channel receives the order's product id as productCode and a count of 1.
		assertEquals(1, buyInfo.count);
	}

	@Test
	public void payBranches() {
		// Each code maps to one outcome: -18004 cancel, -18003 and -1 fail, -18006 no toast.
		mi.payCode = -18004;
		assertEquals("取消支付！", click("pay_btn"));
		mi.payCode = -18003;
		assertEquals("支付失败！", click("pay_btn"));
		mi.payCode = -18006;
		assertNull(click("pay_btn"));
		mi.payCode = -1;
		assertEquals("支付失败！", click("pay_btn"));

		mi.payCode = 0;
		PayParams payParams = new PayParams();
		payParams.setOrderId("order-7");
		// Calling ZYSDK.startPay directly shows SDKHelper.paySuccess's order: the order id first,
		// then success, and no other callback.
		ZYSDK.startPay(activity, payParams, new GameNewPayCallBack() {
			@Override public void payTransactionId(String orderId) { calls.add(orderId); }
			@Override public void paySuccess() { calls.add("success"); }
			@Override public void payFail() { calls.add("fail"); }
			@Override public void payCancel() { calls.add("cancel"); }
		});
		assertEquals("[order-7, success]", calls.toString());
	}

	@Test
	public void bindZoneAndSubmitExtraDataReportSuccess() {
		// bind_zone sends role data to the channel. The RoleData read back uses the server name
		// for both the server and the zone.
		click("bind_zone");
		RoleData roleData = mi.roleData;
		assertEquals("lyss", roleData.roleId);
		assertEquals("99", roleData.level);
		assertEquals("天涯过客", roleData.serverName);
		assertEquals("天涯过客", roleData.zoneName);

		GameSetDataBack callBack = new GameSetDataBack() {
			@Override public void setDataSuccess() { calls.add("success"); }
			@Override public void setDataFail() { calls.add("fail"); }
		};
		// Both entry points end in the same setDataBack, which this setData call has just
		// replaced, so the list holds two successes.
		ZYSDK.setData(activity, new SubmitExtraDataParams(), callBack);
		XIAOMISDK.getInstance().submitExtraData(activity, new SubmitExtraDataParams());
		assertEquals("[success, success]", calls.toString());
	}

	@Test
	public void backKeyExitsOnlyWhenTheChannelConfirms() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		mi.exitCode = 0;
		// With exitCode 0 the back key is consumed and the activity stays open; with 10001 it
		// finishes.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		mi.exitCode = 10001;
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void antiAddictionExitsOnlyWhenTheRealNameCheckFails() {
		// realNamePassed decides whether antiAddiction lets the player stay; on false the activity
		// ends up finishing.
		mi.realNamePassed = true;
		XIAOMISDK.getInstance().antiAddiction(activity);
		assertFalse(activity.isFinishing());
		mi.realNamePassed = false;
		XIAOMISDK.getInstance().antiAddiction(activity);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void likeShareAndInviteStartTheirIntents() {
		// Each click must report success and leave one started intent, read back in click order.
		assertEquals("点赞成功！", click("parise"));
		Intent like = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, like.getAction());
		assertEquals("https://www.facebook.com/examplegamepage", like.getDataString());

		assertEquals("分享成功！", click("share"));
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals("image/*", share.getType());
		Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
		// A content scheme shows that insertImage succeeded and that its returned string was
		// parsed into the shared URI.
		assertEquals("content", image.getScheme());

		assertEquals("邀请好友成功！", click("invite"));
		Intent invite = shadowOf(activity).getNextStartedActivity();
		assertEquals("text/plain", invite.getType());
		assertEquals("https://fb.me/0000000000000000", invite.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void likeShareAndInviteFailWhenNothingTakesThem() {
		// checkActivities(true) makes Robolectric throw ActivityNotFoundException for intents no
		// activity resolves, so all three clicks take the false branch of ZYSDK's start.
		shadowOf(activity.getApplication()).checkActivities(true);
		assertEquals("点赞失败！", click("parise"));
		assertEquals("分享失败！", click("share"));
		assertEquals("邀请好友失败", click("invite"));
	}
}
