/*
 * Stand-in for NoHttp's entry class (com.yanzhenjie.nohttp, not served by any registry). Only the
 * members the app calls: a download request and a download queue.
 */
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;

public class NoHttp {

    /** 文件名取自服务器（Content-Disposition）或 URL 的最后一段；isDeleteOld 为 false 时已有的同名文件直接算下载完成 */
    public static DownloadRequest createDownloadRequest(String url, String fileFolder, boolean isDeleteOld) {
        return new DownloadRequest(url, fileFolder, isDeleteOld);
    }

    public static DownloadQueue newDownloadQueue() {
        return new DownloadQueue();
    }
}
