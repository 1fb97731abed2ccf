/*
 * Stand-in for NoHttp's TimeoutError (com.yanzhenjie.nohttp, not served by any registry): connecting or reading timed out.
 */
package com.yanzhenjie.nohttp.error;

public class TimeoutError extends Exception {
    public TimeoutError(String message) {
        super(message);
    }
}
