/*
 * Manual harness rather than an assertion test. It builds MainActivity through Robolectric, drains
 * the main looper so startup toasts appear, then prints each button's label in order followed by
 * the latest toast.
 */
package com.landeza.integrate.sdk;

import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as the launcher would, with Robolectric as its host, and prints the buttons' words
 * and the toast that shows. Not a test: run it with `mvn -q test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void launch() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		// Assumes the content view's first child is a ViewGroup whose children are all Buttons;
		// any other child type makes the cast at the print throw ClassCastException.
		ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < screen.getChildCount(); i++) {
			System.out.println("[" + ((Button) screen.getChildAt(i)).getText() + "]");
		}
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
	}
}
