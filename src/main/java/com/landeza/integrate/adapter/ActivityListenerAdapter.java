/*
 * Base class with empty lifecycle hooks. ZYSDK forwards the host activity's events to these hooks
 * through SDKZY.activityCallback. A channel subclasses it and overrides only the hooks it needs,
 * so an event without an override is silently dropped.
 */
package com.landeza.integrate.adapter;

import android.content.Intent;
import android.os.Bundle;

/**
 * The host activity's lifecycle as a channel hears it. Each method does nothing until a channel
 * overrides it.
 */
public class ActivityListenerAdapter {
	public void onCreate(Bundle savedInstanceState) {}
	public void onStart() {}
	public void onRestart() {}
	public void onResume() {}
	public void onPause() {}
	public void onStop() {}
	public void onDestroy() {}
	public void onNewIntent(Intent intent) {}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {}
	public void onBackPressed() {}
}
