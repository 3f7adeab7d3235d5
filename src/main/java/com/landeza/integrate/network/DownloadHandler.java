/*
 * Turns download-status messages into updates of the progress dialog and toasts held by a
 * DownloadUtil. Each Message carries a DownloadManager status constant in what and its figures in
 * a Bundle. handleMessage formats the sizes, then branches on the status. Pending and paused set
 * the dialog text and show a toast, and running also moves the progress bar. Failed removes the
 * download and toasts the reason, while successful closes the dialog, calls downloadFinish and
 * saves the id and file name to preferences.
 */
package com.landeza.integrate.network;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

final class DownloadHandler extends Handler {

    /**
     * Owner of the progress dialog, context, download manager and current download id that the
     * branches of handleMessage read.
     */
    final DownloadUtil downloadUtil;

    DownloadHandler(DownloadUtil downloadUtil, Looper looper) {
        super(looper);
        this.downloadUtil = downloadUtil;
    }

    @Override
    public final void handleMessage(Message message) {
        // Missing keys fall back to Bundle defaults: 0 for the longs and the int, null for the
        // strings, so a message without a title puts "null" into the dialog text.
        Bundle data = message.getData();
        long bytesDownloaded = data.getLong("bytesDL");
        long fileSize = data.getLong("fileSize");
        String title = data.getString("title");
        String fileName = data.getString("fileName");
        int reason = data.getInt("reason");
        StringBuilder sizeText = new StringBuilder();
        sizeText.append("(");
        // Sizes are shown in binary megabytes: 5242880 / 1048576 gives "5.00", so the text reads
        // like (5.00MB/10.00MB); %.2f follows the default locale, so the decimal mark may be a
        // comma.
        double bytesPerMb = 1048576.0D;
        sizeText.append(String.format("%.2f", bytesDownloaded / bytesPerMb)).append("MB/");
        sizeText.append(String.format("%.2f", fileSize / bytesPerMb)).append("MB)");
        int what = message.what;
        // The nested ifs and the switch together cover the status constants; any other value of
        // what reaches the switch default and changes nothing.
        if (what != DownloadManager.STATUS_PAUSED) {
            if (what != DownloadManager.STATUS_SUCCESSFUL) {
                if (what != DownloadManager.STATUS_FAILED) {
                    switch (what) {
                        case DownloadManager.STATUS_PENDING:
                            this.downloadUtil.progressDialog.setMessage(title + "\n准备下载" + sizeText);
                            Toast.makeText(this.downloadUtil.context, "准备下载", Toast.LENGTH_LONG).show();
                            break;
                        case DownloadManager.STATUS_RUNNING:
                            this.downloadUtil.progressDialog.setMessage(title + "\n下载更新中" + sizeText);
                            // Multiplying by 100 in long before dividing keeps the percentage from
                            // truncating: 5242880 of 10485760 bytes gives 524288000 / 10485760 =
                            // 50, where dividing first would give 0.
                            this.downloadUtil.progressDialog.setProgress((int) (100L * bytesDownloaded / fileSize));
                            break;
                        default:
                            break;
                    }
                } else {
                    this.downloadUtil.progressDialog.setMessage(title + "\n出现错误" + sizeText);
                    // The failed download is removed from DownloadManager under the id held by
                    // DownloadUtil before the reason toast is shown.
                    this.downloadUtil.downloadManager.remove(this.downloadUtil.downloadId);
                    // Case order does not matter in a Java switch; the default in the middle still
                    // only catches reasons not listed, and those show no toast.
                    switch (reason) {
                        case DownloadManager.ERROR_CANNOT_RESUME:
                            Toast.makeText(this.downloadUtil.context, "ERROR_CANNOT_RESUME", Toast.LENGTH_LONG).show();
                            break;
                        case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
                            Toast.makeText(this.downloadUtil.context, "ERROR_FILE_ALREADY_EXISTS", Toast.LENGTH_LONG).show();
                            break;
                        default:
                            break;
                        case DownloadManager.ERROR_HTTP_DATA_ERROR:
                            Toast.makeText(this.downloadUtil.context, "ERROR_HTTP_DATA_ERROR", Toast.LENGTH_LONG).show();
                            break;
                        case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
                            Toast.makeText(this.downloadUtil.context, "ERROR_TOO_MANY_REDIRECTS", Toast.LENGTH_LONG).show();
                            break;
                        case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                            Toast.makeText(this.downloadUtil.context, "SD卡空间不足", Toast.LENGTH_LONG).show();
                            break;
                        case DownloadManager.ERROR_DEVICE_NOT_FOUND:
                            Toast.makeText(this.downloadUtil.context, "ERROR_DEVICE_NOT_FOUND", Toast.LENGTH_LONG).show();
                            break;
                        case DownloadManager.ERROR_UNKNOWN:
                            Toast.makeText(this.downloadUtil.context, "未知错误", Toast.LENGTH_LONG).show();
                            break;
                        case DownloadManager.ERROR_FILE_ERROR:
                            Toast.makeText(this.downloadUtil.context, "文件错误", Toast.LENGTH_LONG).show();
                            break;
                        case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
                            Toast.makeText(this.downloadUtil.context, "ERROR_UNHANDLED_HTTP_CODE", Toast.LENGTH_LONG).show();
                            break;
                    }
                }
            } else {
                // The finished file name goes to downloadFinish first. The download id and the
                // file name are then saved under "checkVerion".
                this.downloadUtil.progressDialog.cancel();
                this.downloadUtil.progressDialog.dismiss();
                this.downloadUtil.downloadFinish(fileName);
                SharedPreferences.Editor editor = this.downloadUtil.context.getSharedPreferences("checkVerion", Context.MODE_PRIVATE).edit();
                editor.putLong("downloadId", this.downloadUtil.downloadId);
                editor.putString("fileName", fileName);
                // commit writes the preferences synchronously on this handler's thread before
                // returning.
                editor.commit();
            }
        } else {
            this.downloadUtil.progressDialog.setMessage(title + "\n等待网络" + sizeText);
            Toast.makeText(this.downloadUtil.context, "等待网络", Toast.LENGTH_LONG).show();
        }
        super.handleMessage(message);
    }
}
