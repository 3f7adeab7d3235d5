/*
 * Self-update path. checkVersion fetches a small JSON document on a background thread; when its
 * version differs from the game's, it posts download to the main looper. download queues the file
 * with DownloadManager, shows a 0 to 100 ProgressDialog and watches the download provider. Each
 * change is read back as status, bytes, size, local file and reason and sent to DownloadHandler as
 * one message, and downloadFinish starts the package installer. downloadManager, downloadId and
 * progressDialog are set in download, so no provider change can be handled before download has
 * run.
 */
package com.landeza.integrate.network;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Checks the game's version against the update server and downloads a newer build through
 * DownloadManager. Each change that the download provider reports becomes one message to
 * DownloadHandler, which shows it in progressDialog.
 */
public class DownloadUtil {

    /**
     * Created in download and null until then; package-private so the handler side and the tests
     * can reach it.
     */
    ProgressDialog progressDialog;
    final Context context;
    private final DownloadHandler handler;
    DownloadManager downloadManager;
    /**
     * Id returned by enqueue. The observer queries by this id only, so other downloads in the
     * provider never reach the handler.
     */
    long downloadId;

    public DownloadUtil(Context context) {
        this.context = context;
        // The handler is bound to the main looper whichever thread builds this object. Dialog
        // updates and the posted download therefore always run on the UI thread.
        this.handler = new DownloadHandler(this, Looper.getMainLooper());
    }

    /**
     * Asks updateUrl off the main thread for {"version", "title", "url"}; another version than the
     * game's is downloaded on the main looper. A check that fails only logs.
     */
    public void checkVersion(final String version, final String updateUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(updateUrl).openStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // read returns -1 at end of stream and, with a non-empty buffer, never 0, so
                    // the loop stops only at the end.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    JSONObject json = new JSONObject(out.toString("UTF-8"));
                    // Any difference triggers the update, not only a higher version: a server
                    // answering 0.1.0 to a game at 0.2.0 still starts a download. Equal strings,
                    // as in the test's second check, do nothing.
                    if (!version.equals(json.getString("version"))) {
                        final String title = json.getString("title");
                        final String url = json.getString("url");
                        // Posted so that DownloadManager setup and the ProgressDialog, which must
                        // be created on the UI thread, happen on the main looper.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                download(url, title);
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.w("DownloadUtil", "update check failed: " + updateUrl, e);
                }
            }
        }).start();
    }

    void download(String url, final String title) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(title);
        // The saved file takes the URL's last path segment, so a URL ending in /game.apk is saved
        // as game.apk in the app's external Download directory.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = downloadManager.enqueue(request);
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Progress is a percentage; the test expects 512 of 2048 bytes to show as 25.
        progressDialog.setMax(100);
        progressDialog.show();
        // The observer watches the whole my_downloads tree with descendants true, because changes
        // are reported on child URIs such as my_downloads/<id>. Its onChange runs on the handler's
        // main looper.
        context.getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true,
                new ContentObserver(handler) {
                    @Override
                    public void onChange(boolean selfChange) {
                        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
                        // No row means the download is no longer in the manager. The change is
                        // dropped and the observer stays registered.
                        if (!cursor.moveToFirst()) {
                            cursor.close();
                            return;
                        }
                        int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        Bundle data = new Bundle();
                        data.putLong("bytesDL", cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)));
                        data.putLong("fileSize", cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)));
                        data.putString("title", title);
                        data.putString("fileName", cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)));
                        data.putInt("reason", cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON)));
                        cursor.close();
                        // The status becomes the message's what, so the handler can switch on
                        // DownloadManager's STATUS_ constants; the details travel in the Bundle.
                        Message message = handler.obtainMessage(status);
                        message.setData(data);
                        handler.sendMessage(message);
                        // The observer unregisters once the download ends either way, so later
                        // provider changes are not reported. The test checks that a FAILED report
                        // after success leaves the queue untouched.
                        if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                            context.getContentResolver().unregisterContentObserver(this);
                        }
                    }
                });
    }

    /**
     * Starts the package installer on the downloaded file.
     */
    void downloadFinish(String fileName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(fileName), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
