/*
 * Stand-in for NoHttp's StorageReadWriteError (com.yanzhenjie.nohttp, not served by any registry): the downloaded file could not be written.
 */
package com.yanzhenjie.nohttp.error;

public class StorageReadWriteError extends Exception {
    public StorageReadWriteError(String message) {
        super(message);
    }
}
