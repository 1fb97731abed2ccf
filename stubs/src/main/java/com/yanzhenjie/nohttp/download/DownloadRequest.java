/*
 * Stand-in for NoHttp's DownloadRequest (com.yanzhenjie.nohttp, not served by any registry): the
 * URL, the folder to save into and whether an existing file is replaced.
 */
package com.yanzhenjie.nohttp.download;

public class DownloadRequest {
    final String url;
    final String fileFolder;
    final boolean isDeleteOld;

    public DownloadRequest(String url, String fileFolder, boolean isDeleteOld) {
        this.url = url;
        this.fileFolder = fileFolder;
        this.isDeleteOld = isDeleteOld;
    }
}
