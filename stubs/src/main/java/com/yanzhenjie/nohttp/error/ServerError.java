/*
 * Stand-in for NoHttp's ServerError (com.yanzhenjie.nohttp, not served by any registry): the server answered with an HTTP error status.
 */
package com.yanzhenjie.nohttp.error;

public class ServerError extends Exception {
    public ServerError(String message) {
        super(message);
    }
}
