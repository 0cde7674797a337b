/*
 * Queues a file download with the system DownloadManager and removes a queued download by its id.
 * download builds the request and returns the id the service assigns. A caller keeps that id to
 * pass to clearCurrentTask later.
 */
package com.tortelin.goodeasy.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

public class DownloadManagerUtil {
    private Context mContext;

    public DownloadManagerUtil(Context context) {
        this.mContext = context;
    }

    /**
     * 开始下载
     *
     * @param url      下载链接
     * @param fileName 下载apk名称
     * @param desc     描述
     * @return 下载任务id
     */
    public long download(String url, String fileName, String desc) {

        Uri uri = Uri.parse(url);

        DownloadManager.Request request = new DownloadManager.Request(uri);

		/*仅在WiFi下下载*/
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);

		/*在通知栏显示下载进度及完成通知*/
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

		/*设置下载文件存放目录*/
        request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, fileName);

		/*设置通知栏标题*/
        request.setTitle(fileName);

		/*设置通知栏描述信息*/
        request.setDescription(desc);
        // The package-archive MIME type marks the finished file as an installable app, which the
        // notification uses when it is opened.
        request.setMimeType("application/vnd.android.package-archive");

        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);

        // enqueue returns at once with the task id. The transfer runs in the system service and
        // only over Wi-Fi, so it waits while the device is on mobile data.
        return downloadManager.enqueue(request);
    }

    /*根据下载任务ID清除下载任务*/
    public void clearCurrentTask(long currentDownloadId) {
        DownloadManager downloadManager = (DownloadManager) mContext
                .getSystemService(Context.DOWNLOAD_SERVICE);

        try {
            // An id the service rejects raises IllegalArgumentException, which is only logged.
            downloadManager.remove(currentDownloadId);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
