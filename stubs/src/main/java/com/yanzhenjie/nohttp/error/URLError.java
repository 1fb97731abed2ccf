/*
 * Stand-in for NoHttp's URLError (com.yanzhenjie.nohttp, not served by any registry): the URL is not a valid http(s) URL.
 */
package com.yanzhenjie.nohttp.error;

public class URLError extends Exception {
    public URLError(String message) {
        super(message);
    }
}
