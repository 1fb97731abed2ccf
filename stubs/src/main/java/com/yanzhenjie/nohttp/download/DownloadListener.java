/*
 * Stand-in for NoHttp's DownloadListener (com.yanzhenjie.nohttp, not served by any registry): the
 * download's progress, called on the main thread.
 */
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.Headers;

public interface DownloadListener {
    void onDownloadError(int what, Exception exception);

    void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount);

    /** progress 为 0-100，fileCount 为已下载的字节数，speed 为每秒字节数 */
    void onProgress(int what, int progress, long fileCount, long speed);

    void onFinish(int what, String filePath);

    void onCancel(int what);
}
