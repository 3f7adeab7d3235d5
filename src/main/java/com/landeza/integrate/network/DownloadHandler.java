package com.landeza.integrate.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * Turns each download message into status text and toasts on the looper it is built with. The data
 * bundle carries bytesDL, fileSize, title, fileName and reason, and message.what picks the branch.
 */
final class DownloadHandler extends Handler {

    final DownloadUtil downloadUtil;

    DownloadHandler(DownloadUtil downloadUtil, Looper looper) {
        super(looper);
        this.downloadUtil = downloadUtil;
    }

    @Override
    public final void handleMessage(Message message) {
        Bundle data = message.getData();
        // Missing keys read as 0 or null, so a message with an empty bundle still formats as
        // 0.00MB.
        long bytesDownloaded = data.getLong("bytesDL");
        long fileSize = data.getLong("fileSize");
        String title = data.getString("title");
        String fileName = data.getString("fileName");
        int reason = data.getInt("reason");
        StringBuilder sizeText = new StringBuilder();
        sizeText.append("(");
        double downloaded = (double) bytesDownloaded;
        // 1024 * 1024 bytes. For example, 5242880 of 10485760 bytes gives sizeText
        // "(5.00MB/10.00MB)".
        double bytesPerMb = 1048576.0D;
        String downloadedFormat = String.format("%.2f", new Object[]{downloaded / bytesPerMb});
        sizeText.append(downloadedFormat).append("MB/");
        double total = (double) fileSize;
        String totalFormat = String.format("%.2f", new Object[]{total / bytesPerMb});
        sizeText.append(totalFormat).append("MB)");
        int what = message.what;
        if (what != 4) {
            if (what != 8) {
                if (what != 16) {
                    switch (what) {
                        case 1:
                            this.downloadUtil.progressDialog.setMessage((new StringBuilder(String.valueOf(title))).append("\n准备下载").append((Object) sizeText).toString());
                            // The literal 1 is Toast.LENGTH_LONG.
                            Toast.makeText(this.downloadUtil.context, "准备下载", 1).show();
                            break;
                        case 2:
                            this.downloadUtil.progressDialog.setMessage((new StringBuilder(String.valueOf(title))).append("\n下载更新中").append((Object) sizeText).toString());
                            // The multiplication happens in long before the division, so the
                            // integer division does not floor small fractions to 0. For example,
                            // 512 of 2048 bytes gives 25.
                            this.downloadUtil.progressDialog.setProgress((int) (100L * bytesDownloaded / fileSize));
                            break;
                        default:
                            break;
                    }
                } else {
                    this.downloadUtil.progressDialog.setMessage((new StringBuilder(String.valueOf(title))).append("\n出现错误").append((Object) sizeText).toString());
                    // This runs before the reason toast, so it happens even when reason matches no
                    // case.
                    this.downloadUtil.downloadManager.remove(this.downloadUtil.downloadId);
                    DownloadUtil util = this.downloadUtil;
                    // Codes not listed, including 0 when no reason was put, show no toast.
                    switch (reason) {
                        case 1008:
                            Toast.makeText(util.context, "ERROR_CANNOT_RESUME", 1).show();
                            break;
                        case 1009:
                            Toast.makeText(util.context, "ERROR_FILE_ALREADY_EXISTS", 1).show();
                            break;
                        default:
                            break;
                        case 1004:
                            Toast.makeText(util.context, "ERROR_HTTP_DATA_ERROR", 1).show();
                            break;
                        case 1005:
                            Toast.makeText(util.context, "ERROR_TOO_MANY_REDIRECTS", 1).show();
                            break;
                        case 1006:
                            Toast.makeText(util.context, "SD卡空间不足", 1).show();
                            break;
                        case 1007:
                            Toast.makeText(util.context, "ERROR_DEVICE_NOT_FOUND", 1).show();
                            break;
                        case 1000:
                            Toast.makeText(util.context, "未知错误", 1).show();
                            break;
                        case 1001:
                            Toast.makeText(util.context, "文件错误", 1).show();
                            break;
                        case 1002:
                            Toast.makeText(util.context, "ERROR_UNHANDLED_HTTP_CODE", 1).show();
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
                // commit writes synchronously on this looper's thread, so both keys are stored
                // before handleMessage returns.
                editor.commit();
            }
        } else {
            this.downloadUtil.progressDialog.setMessage((new StringBuilder(String.valueOf(title))).append("\n等待网络").append((Object) sizeText).toString());
            Toast.makeText(this.downloadUtil.context, "等待网络", 1).show();
        }
        super.handleMessage(message);
    }
}
