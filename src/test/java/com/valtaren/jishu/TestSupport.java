package com.valtaren.jishu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valtaren.jishu.net.RetrofitManager;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import cn.smssdk.SMSSDK;

/** Starts the backend stand-in and waits for replies that RxAndroid posts to the main looper. */
public final class TestSupport {

    /**
     * Starts the backend stand-in, or empties it when it runs already. Also undoes what earlier
     * tests leave in static state: ButterKnife's debounce flag (held by a test that ended right
     * after a click) and SMSSDK's handlers (of sign-in screens that were never destroyed).
     */
    public static void startBackend() throws Exception {
        BackendServer.start();
        BackendServer.reset();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.<List<?>>getStaticField(SMSSDK.class, "handlers").clear();
    }

    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }

    /**
     * Pulls the list up (load more) while the app's server refuses connections, then once more
     * with the server back: the second pull must bring the page that failed, to this many rows.
     */
    public static void loadMoreFailsThenPages(SmartRefreshLayout refresh, RecyclerView list, int rows)
            throws InterruptedException {
        String url = ReflectionHelpers.getStaticField(RetrofitManager.class, "baseUrl");
        RetrofitManager.init("https://backend.example:1");
        try {
            ShadowToast.reset();
            pull(refresh::autoLoadMore);
            waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            RetrofitManager.init(url);
        }
        int shown = list.getAdapter().getItemCount();
        pull(refresh::autoLoadMore);
        waitUntil(() -> list.getAdapter().getItemCount() != shown
                || ALL_LOADED.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    /** Pulls the list down while the server's first page is empty: no row shown before may stay. */
    public static void emptyRefreshLeavesNoRow(SmartRefreshLayout refresh, RecyclerView list)
            throws InterruptedException {
        assertNotEquals(0, list.getChildCount());
        ShadowToast.reset();
        pull(refresh::autoRefresh);
        waitUntil(() -> ALL_LOADED.equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, list.getChildCount());
    }

    private static final String ALL_LOADED = "已加载全部数据";

    /** A pull, once the last one's closing animation is over (it runs on the main looper's clock). */
    private static void pull(Runnable gesture) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        gesture.run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Calls the backend stand-in as the app does and returns the reply's data (fails on a non-zero code). */
    public static JsonElement call(String path, Map<String, ?> body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://backend.example:7142" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        JsonObject reply = JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        if (reply.get("code").getAsInt() != 0) {
            throw new AssertionError(path + ": " + reply.get("msg").getAsString());
        }
        return reply.get("data");
    }

    /** A user signed in by phone, stored in SpImp as LoginActivity stores it; returns the user id. */
    public static String signIn(String phone) throws Exception {
        Map<String, String> body = new HashMap<>();
        body.put("phone", phone);
        body.put("loginStyle", "手机登录");
        String id = call("/api/appUser/appUserLogin", body).getAsJsonObject().get("id").getAsString();
        MyApplication.spImp.setUser_id(id);
        MyApplication.spImp.setis_login("已登录");
        MyApplication.spImp.setlogin_style("手机登录");
        MyApplication.spImp.setuser_phone(phone);
        return id;
    }

    /** A 1x1 PNG, as the app sends images (Base64). */
    public static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    /** What ShuJuFaBuActivity sends to publish goods (path /api/goods/goods), filled in for this title. */
    public static Map<String, String> goods(String publisherId, String title) {
        Map<String, String> body = new HashMap<>();
        body.put("publisherId", publisherId);
        body.put("title", title);
        body.put("detail", title + "说明");
        body.put("dataType", "表格");
        body.put("dataAddr", "http://pan.example/" + title);
        body.put("dataPvw", "");
        body.put("coverImg", PNG);
        body.put("detailImg", PNG + "@" + PNG);
        body.put("price", "12.50");
        body.put("vipPrice", "8");
        body.put("device", "android");
        return body;
    }

    /** Makes the user a member through the free plan of the backend's settings. */
    public static void makeMember(String userId) throws Exception {
        Map<String, String> body = new HashMap<>();
        body.put("vipId", "1");
        body.put("userId", userId);
        call("/api/appVipOrder/insertVipOrder", body);
    }
}
