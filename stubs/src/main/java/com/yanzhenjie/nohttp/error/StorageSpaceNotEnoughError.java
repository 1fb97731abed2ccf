/*
 * Stand-in for NoHttp's StorageSpaceNotEnoughError (com.yanzhenjie.nohttp, not served by any registry): the folder has less free space than the file needs.
 */
package com.yanzhenjie.nohttp.error;

public class StorageSpaceNotEnoughError extends Exception {
    public StorageSpaceNotEnoughError(String message) {
        super(message);
    }
}
