/*
 * Robolectric tests for the update path. The first serves a version document from a local HTTP
 * server and checks that starting the app queues one download with a progress dialog, and that a
 * later check with an equal version queues nothing more. The others drive status changes through
 * Robolectric's DownloadManager and check the dialog text, toasts, progress, installer intent,
 * saved preferences and removal after failure. report pushes one status through the real observer,
 * and message reads the newest dialog's text back.
 */
package com.landeza.integrate.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.landeza.integrate.sdk.MainActivity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

	private MainActivity activity;
	private DownloadManager downloadManager;

	/** Starts the app; the update test serves the stand-in's version first, so that its check finds it. */
	private void start() {
		// setup() runs create, start and resume, so whatever the activity starts on launch,
		// including the update check the first test waits for, begins here.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
	}

	/** Sets the download's state in Robolectric's DownloadManager and lets the provider report it. */
	private void report(DownloadUtil util, int status, long bytes, long total) {
		// Looks the request up by the id that download saved, so util must have called download
		// before any report.
		ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloadManager).getRequest(util.downloadId));
		request.setStatus(status);
		request.setBytesSoFar(bytes);
		request.setTotalSize(total);
		// Notifies a child of my_downloads, which the observer receives because it registered with
		// descendants true. Idling the main looper then runs both the observer and the handler
		// message it sends.
		activity.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads/" + util.downloadId), null);
		ShadowLooper.idleMainLooper();
	}

	private String message() {
		// String.valueOf turns a null dialog message into the text null instead of throwing.
		return String.valueOf(shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
	}

	@Test
	public void aNewerVersionIsDownloadedWithAProgressDialog() throws Exception {
		final byte[] version = Files.readAllBytes(Paths.get("stubs/update/version.json"));
		// The app's startup check has to reach this server, so the address and port are fixed; if
		// another process holds the port, create throws and the test fails before starting.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
		server.createContext("/version.json", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				exchange.sendResponseHeaders(200, version.length);
				try (OutputStream body = exchange.getResponseBody()) {
					body.write(version);
				}
			}
		});
		server.start();
		try {
			start();
			// The check runs on a background thread, so the test polls up to 250 rounds of 20 ms,
			// about 5 seconds. Each round idles the main looper so the posted download can run.
			for (int i = 0; i < 250 && shadowOf(downloadManager).getRequestCount() == 0; i++) {
				Thread.sleep(20);
				ShadowLooper.idleMainLooper();
			}
			assertEquals(1, shadowOf(downloadManager).getRequestCount());
			Cursor download = downloadManager.query(new DownloadManager.Query());
			download.moveToFirst();
			// The download's title comes from the title field of the served document.
			assertEquals("ZYSDK Demo 0.2.0", download.getString(download.getColumnIndex(DownloadManager.COLUMN_TITLE)));
			ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			assertEquals(100, dialog.getMax());

			// A second check with an equal version string; after waiting for its thread, the
			// request count must still be 1.
			new DownloadUtil(activity).checkVersion("0.2.0", "http://127.0.0.1:8765/version.json");
			Thread.sleep(500);
			ShadowLooper.idleMainLooper();
			assertEquals(1, shadowOf(downloadManager).getRequestCount());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void eachStatusShowsItsTextAndSuccessStartsTheInstaller() {
		start();
		DownloadUtil util = new DownloadUtil(activity);
		util.download("http://127.0.0.1:8765/game.apk", "Game");
		report(util, DownloadManager.STATUS_PENDING, 0, 0);
		// At PENDING with zero sizes, the dialog shows the title, the status text and 0.00MB of
		// 0.00MB, and the same status text is toasted.
		assertEquals("Game\n准备下载(0.00MB/0.00MB)", message());
		assertEquals("准备下载", ShadowToast.getTextOfLatestToast());
		report(util, DownloadManager.STATUS_RUNNING, 512, 2048);
		assertEquals("Game\n下载更新中(0.00MB/0.00MB)", message());
		// 512 of 2048 bytes is 25 percent, while the MB figures still read 0.00, since 512 and
		// 2048 bytes both round to zero at two decimals.
		assertEquals(25, util.progressDialog.getProgress());
		report(util, DownloadManager.STATUS_PAUSED, 5242880, 10485760);
		// 5242880 and 10485760 bytes show as 5.00MB and 10.00MB, so MB here means 1024 × 1024
		// bytes.
		assertEquals("Game\n等待网络(5.00MB/10.00MB)", message());
		assertEquals("等待网络", ShadowToast.getTextOfLatestToast());

		// Success dismisses the dialog, starts the installer on the file under Download, and saves
		// the id and file name in the checkVerion preferences.
		report(util, DownloadManager.STATUS_SUCCESSFUL, 10485760, 10485760);
		assertTrue(shadowOf(util.progressDialog).hasBeenDismissed());
		Intent installer = shadowOf(activity).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", installer.getType());
		assertTrue(installer.getDataString().endsWith("/Download/game.apk"));
		SharedPreferences saved = activity.getSharedPreferences("checkVerion", Context.MODE_PRIVATE);
		assertEquals(util.downloadId, saved.getLong("downloadId", -1));
		assertEquals(installer.getDataString(), saved.getString("fileName", null));

		// The observer unregistered itself on success, so this FAILED change is never read and the
		// download stays queued.
		report(util, DownloadManager.STATUS_FAILED, 0, 0);
		assertEquals(1, shadowOf(downloadManager).getRequestCount());
	}

	@Test
	public void aFailureRemovesTheDownloadAndToastsItsReason() {
		start();
		DownloadUtil util = new DownloadUtil(activity);
		util.download("http://127.0.0.1:8765/game.apk", "Game");
		// Sends FAILED straight to a new DownloadHandler, bypassing the observer. The Bundle
		// carries only title and reason, so the sizes read as zero.
		Message message = Message.obtain(new DownloadHandler(util, Looper.getMainLooper()), DownloadManager.STATUS_FAILED);
		Bundle data = new Bundle();
		data.putString("title", "Game");
		data.putInt("reason", DownloadManager.ERROR_INSUFFICIENT_SPACE);
		message.setData(data);
		message.sendToTarget();
		ShadowLooper.idleMainLooper();
		assertEquals("Game\n出现错误(0.00MB/0.00MB)", message());
		// ERROR_INSUFFICIENT_SPACE gets its own toast, and the failed download is removed from the
		// manager, leaving zero requests.
		assertEquals("SD卡空间不足", ShadowToast.getTextOfLatestToast());
		assertEquals(0, shadowOf(downloadManager).getRequestCount());
	}
}
