/*
 * Stand-in for NoHttp's Headers (com.yanzhenjie.nohttp, not served by any registry): the response
 * headers handed to DownloadListener.onStart, which the app doesn't read.
 */
package com.yanzhenjie.nohttp;

public class Headers {
}
