/*
 * Adapts an RxJava Observer of ResponseBean into two callbacks. onNext sends code 0 to onSuccess.
 * Any other code, or an exception thrown while handling, goes to onFailure with isNetError false.
 * onError reports a stream error with isNetError true.
 */
package com.valtaren.jishu.net;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 自定义Observer
 * 主要用于返回数据的统一处理，
 * 需要针对所有接口统一处理的在这里处理
 */

public abstract class BaseObserver<T> implements Observer<ResponseBean<T>> {
    /**
     * Shared by every instance and overwritten by each onNext with the latest response message.
     */
    public static String message;

    @Override
    public void onSubscribe(Disposable d) {

    }

    public abstract void onFailure(boolean isNetError, String msg);

    public abstract void onSuccess(T data, String msg);

    @Override
    public void onNext(ResponseBean<T> response) {

        try {
            message = response.msg;
            if (response.code == 0) {
                //返回数据正常
                onSuccess(response.data, message);
            } else {
                //返回数据异常
                onFailure(false, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(false, e.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(true, e.getMessage());
    }

    @Override
    public void onComplete() {

    }
}
