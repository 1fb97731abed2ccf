/*
 * Holds one static Retrofit built with OkHttp timeouts, Gson conversion and RxJava 2 adapters. It
 * is rebuilt only when init receives a different base URL. create makes service proxies from it,
 * so init must come first.
 */
package com.valtaren.jishu.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建 Retrofit，baseUrl 由各页面 init 时给出
 */
public class RetrofitManager {
    private static Retrofit retrofit;
    private static String baseUrl;

    public static void init(String url) {
        // Repeat calls with the current URL keep the existing instance.
        if (retrofit != null && url.equals(baseUrl)) {
            return;
        }
        baseUrl = url;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        // Retrofit rejects a base URL whose path does not end in /.
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static <T> T create(Class<T> service) {
        // Proxies made before a re-init keep using the instance they came from.
        return retrofit.create(service);
    }
}
