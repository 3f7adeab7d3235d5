/*
 * A demo screen drives the ZYSDK facade. onCreate builds a full-screen layout found by resource
 * name, wires seven buttons to SDK calls and starts SDK initialisation with a callback that toasts
 * the result. Each button fills a parameter object with fixed sample values, calls the matching
 * ZYSDK method and reports the callback outcome through the Toast helper. Lifecycle and
 * activity-result events are forwarded to ZYSDK, and the back key opens the SDK exit flow, whose
 * confirmation passes control on through ZYSDK.onBackPressed.
 */
package com.landeza.integrate.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.landeza.integrate.ZYSDK;
import com.landeza.integrate.bean.InviteParams;
import com.landeza.integrate.bean.LoginResult;
import com.landeza.integrate.bean.PariseParams;
import com.landeza.integrate.bean.PayParams;
import com.landeza.integrate.bean.ShareParams;
import com.landeza.integrate.bean.SubmitExtraDataParams;
import com.landeza.integrate.callback.GameExitCallBack;
import com.landeza.integrate.callback.GameInitCallBack;
import com.landeza.integrate.callback.GameInviteCallBack;
import com.landeza.integrate.callback.GameLoginCallBack;
import com.landeza.integrate.callback.GameNewPayCallBack;
import com.landeza.integrate.callback.GamePariseCallBack;
import com.landeza.integrate.callback.GameSetDataBack;
import com.landeza.integrate.callback.GameShareCallBack;

import java.util.Random;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title and full-screen settings come before setContentView, since window features
		// must be requested before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		
		
		// Layout and view ids are looked up by name at run time; getIdentifier returns 0 when a
		// name is absent, and findViewById then finds no view.
		setContentView(getResources().getIdentifier("cg_test_activity", "layout", getPackageName()));

		// initView must follow setContentView, or none of the buttons could be found.
		initView();

		// The callbacks toast through runOnUiThread, so the message appears on the UI thread
		// whichever thread the SDK reports from.
		ZYSDK.initSDK(MainActivity.this, "0.1.0", new GameInitCallBack() {
			
			@Override
			public void initSuccess() {
				MainActivity.this.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						Toast.makeText(MainActivity.this, "初始化成功！", Toast.LENGTH_SHORT).show();
					}
				});
			}
			
			@Override
			public void initFail() {
				MainActivity.this.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						Toast.makeText(MainActivity.this, "初始化失败！", Toast.LENGTH_SHORT).show();
					}
				});
			}
		});

	}

	/**
	 * Finds each button by its id name and attaches a listener that calls one ZYSDK entry point;
	 * every name must exist in cg_test_activity.
	 */
	public void initView() {

		Button btn_changeAccount = findViewById(getResources()
				.getIdentifier("login_view_btn", "id", getPackageName()));
		
		
		Button btn_login = findViewById(getResources()
				.getIdentifier("login_btn", "id", getPackageName()));

		Button btn_pay = findViewById(getResources().getIdentifier(
				"pay_btn", "id", getPackageName()));

		Button btn_bindZone = findViewById(getResources()
				.getIdentifier("bind_zone", "id", getPackageName()));

		Button btn_parise = findViewById(getResources().getIdentifier(
				"parise", "id", getPackageName()));

		Button btn_share = findViewById(getResources().getIdentifier("share",
				"id", getPackageName()));
		
		Button btn_invite = findViewById(getResources().getIdentifier("invite",
				"id", getPackageName()));

		btn_changeAccount.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Account switching reports through the same GameLoginCallBack as login; on
				// success the sub channel is printed to standard output, and a cancel does
				// nothing.
				ZYSDK.changeAccount(MainActivity.this,  new GameLoginCallBack() {
					
					@Override
					public void loginSuccess(LoginResult loginResult) {			
						Toast("切换账号成功！");
						System.out.println("subChannel :::::" + loginResult.getSubChannel());
					}
					
					@Override
					public void loginFail() {
						Toast("切换账号失败！");
						
					}
					
					@Override
					public void loginCancel() {
					}
				});
			}
		});

		btn_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Login is called with an empty string as its second argument; only success and
				// failure show a toast.
				ZYSDK.login(MainActivity.this, "", new GameLoginCallBack() {
					
					@Override
					public void loginSuccess(LoginResult loginResult) {			
						Toast("账号登录成功！");
					}
					
					@Override
					public void loginFail() {
						Toast("账号登录失败！");
						
					}
					
					@Override
					public void loginCancel() {
					}
				});
			}
		});

		btn_pay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Random random = new Random();
				PayParams payParams = new PayParams();
				// The order id is the text of a random double such as "0.7341...", so each click
				// normally sends a different id.
				String orderId = "" + Math.random();
				payParams.setOrderId(orderId);
				payParams.setServerId("3");
				payParams.setRoleId("3234");
				payParams.setRoleLevel("99");
				payParams.setRoleName("oppoRoleName");
				// Money, product and role fields are fixed sample strings, and the count is fixed
				// at 1.
				payParams.setMoney("6");
				payParams.setCoinType("人民币");
				payParams.setProductId("1877");
				payParams.setProductName("大礼包");
				payParams.setProductDesc("");
				payParams.setoExInfo("");
				payParams.setCount(1);
				ZYSDK.startPay(MainActivity.this, payParams,
						new GameNewPayCallBack() {


							// The transaction id reported here is ignored.
							@Override
							public void payTransactionId(String orderId) {

							}
							
							@Override
							public void paySuccess() {
								Toast("支付成功！");
							}
							
							@Override
							public void payFail() {
								Toast("支付失败！");
							}
							
							@Override
							public void payCancel() {
								Toast("取消支付！");
							}
						});

			}
		});
		btn_bindZone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Submits role data with submitType 1 and fixed sample values; both callbacks are
				// empty, so the outcome is never shown.
				SubmitExtraDataParams params = new SubmitExtraDataParams();
				params.setRoleLevel("99");
				params.setRoleId("lyss");
				params.setServerName("天涯过客");
				params.setRoleName("ss");
				params.setSubmitType(1);
				params.setRoleVIPLevel("34");
				params.setrExInfo("");
				ZYSDK.setData(MainActivity.this, params, new GameSetDataBack() {
					
					@Override
					public void setDataSuccess() {
						
					}
					
					@Override
					public void setDataFail() {
						
					}
				});
			}
		});
		btn_parise.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PariseParams pariseParams = new PariseParams();
				pariseParams
						.setMainFaceUrl("https://www.facebook.com/examplegamepage");
				ZYSDK.parise(MainActivity.this, pariseParams,
						new GamePariseCallBack() {

							@Override
							public void pariseSuccess() {
								Toast("点赞成功！");
							}

							@Override
							public void pariseFail() {
								Toast("点赞失败！");
							}

							@Override
							public void pariseCancel() {
								Toast("取消点赞！");
							}
						});
			}
		});
		btn_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShareParams shareParams = new ShareParams();
				// The share image is decoded from the drawable named logo, and the share goes
				// through channel 1.
				shareParams.setShareBitmap(BitmapFactory.decodeResource(
						getResources(), getResources().getIdentifier("logo",
								"drawable", getPackageName())));
				shareParams.setShareChannel(1);
				ZYSDK.share(MainActivity.this, shareParams,
						new GameShareCallBack() {

							@Override
							public void shareSuccess() {
								Toast("分享成功！");
							}

							@Override
							public void shareFail() {
								Toast("分享失败！");
							}

							@Override
							public void shareCancel() {
								Toast("取消分享！");
							}
						});
			}
		});
		
		btn_invite.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				InviteParams params = new InviteParams();
				// The invite uses channel 1 with a fixed image URL and invite link.
				params.setInviteChannel(1);
				params.setInviteImageUrl("http://img.example/invite.png");
				params.setInviteUrl("https://fb.me/0000000000000000");

				ZYSDK.invite(MainActivity.this, params, new GameInviteCallBack() {
					
					@Override
					public void inviteSuccess() {
						Toast("邀请好友成功！");
					}
					
					@Override
					public void inviteFail() {
						Toast("邀请好友失败");
					}
					
					@Override
					public void inviteCancel() {
						Toast("取消邀请好友！");
					}
				});
			}
		});
	}
	
	
    /**
     * Each lifecycle hook calls super and ZYSDK in turn, so the SDK sees the same events as the
     * activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ZYSDK.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ZYSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZYSDK.onPause();
    }

    @Override
    protected void onDestroy() {
        // ZYSDK.onDestroy runs before super.onDestroy, while the activity is still whole, the
        // reverse of the other hooks that call super first.
        ZYSDK.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the SDK exit flow alone, so a cancelled exit keeps the activity running.
        exit();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press opens the exit flow and consumes the event;
        // held-key repeats have a nonzero repeat count and fall through to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

	/**
	 * Opens the SDK exit flow; didExit passes on to ZYSDK.onBackPressed, and cancelExit does
	 * nothing, so the activity stays open.
	 */
	private void exit() {
		ZYSDK.exit(MainActivity.this, new GameExitCallBack() {
			
			@Override
			public void didExit() {
				ZYSDK.onBackPressed();
			}
			
			@Override
			public void cancelExit() {
				
			}
		});
	}
	
	/**
	 * Posts a short toast to the UI thread so the SDK callbacks above can call it from any thread;
	 * inside, Toast.makeText names the Android class, not this method.
	 */
	public void Toast(final String msg){
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
	

}
