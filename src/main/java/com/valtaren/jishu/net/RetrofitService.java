package com.valtaren.jishu.net;

import com.valtaren.jishu.net.api.Conn;
import com.valtaren.jishu.net.bean.GetContactBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 所有接口：请求在 io 线程执行，结果回到主线程
 */
public class RetrofitService {

    interface Api {
        @POST(Conn.getContact)
        Observable<ResponseBean<GetContactBean>> getContact(@Body RequestBody body);
    }

    private static Api api() {
        return RetrofitManager.create(Api.class);
    }

    private static <T> Observable<ResponseBean<T>> schedule(Observable<ResponseBean<T>> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<ResponseBean<GetContactBean>> getContact(RequestBody body) {
        return schedule(api().getContact(body));
    }
}
