package com.valtaren.jishu.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valtaren.jishu.MainActivity;
import com.valtaren.jishu.R;
import com.valtaren.jishu.TestSupport;
import com.valtaren.jishu.UI.fragment.XuQiuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** Job 10: the demands tab, adding a demand with images, its detail with replies, and my demands. */
@RunWith(RobolectricTestRunner.class)
public class DemandsTest {
    /** A 1x1 PNG, as Base64. */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    static void postDemand(String userId, String text, String images) throws Exception {
        Map<String, String> body = new HashMap<>();
        body.put("userId", userId);
        body.put("needInfo", text);
        body.put("needImgurl", images);
        TestSupport.call("/api/demand/demand", body);
    }

    static JsonArray demandsOf(String userId) throws Exception {
        Map<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        body.put("pageSize", "10");
        body.put("pageNum", 1);
        return TestSupport.call("/api/demand/getAppDemandByUser", body).getAsJsonObject().getAsJsonArray("list");
    }

    static BufferedImage served(String path) throws Exception {
        try (InputStream in = new URL("http://pic.example:7142" + path).openStream()) {
            return ImageIO.read(in);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static XuQiuFragment openDemandsTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_tab_fabu).performClick();
        idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof XuQiuFragment && fragment.isVisible()) {
                return (XuQiuFragment) fragment;
            }
        }
        throw new AssertionError("no demands tab");
    }

    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void loadMore(SmartRefreshLayout refresh) {
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void demandsTabShowsPostersDemandsWithImagesAndPages() throws Exception {
        TestSupport.startBackend();
        String poster = TestSupport.signIn("13800080001");
        for (int i = 1; i <= 11; i++) {
            postDemand(poster, "需求" + i, "");
        }
        postDemand(poster, "需求12", PNG + "@" + PNG + "@" + PNG);
        TestSupport.signIn("13800080002");
        XuQiuFragment tab = openDemandsTab();
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = tab.getView().findViewById(R.id.easylayout);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 10);

        View first = row(list, 0);
        assertEquals("用户1", text(first, R.id.tv_name));
        assertEquals("需求12", text(first, R.id.tv_context));
        assertFalse(text(first, R.id.tv_huiyuan).isEmpty());
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_xuqiuAllpic).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.ll_xuqiuAllpic).getVisibility());
        String[] images = demandsOf(poster).get(0).getAsJsonObject().get("needImgurl").getAsString().split("@");
        assertEquals(3, images.length);
        for (String image : images) {
            assertEquals(1, served(image).getWidth());
        }

        loadMore(refresh);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 12);
        loadMore(refresh);
        TestSupport.waitUntil(() -> "已加载全部数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, list.getAdapter().getItemCount());
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 10);

        row(list, 0).performClick();
        Intent detail = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(XuQiuXiangQingActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("需求12", detail.getStringExtra("needInfo"));
        assertEquals(String.join("@", images), detail.getStringExtra("needImgurl"));
    }

    @Test
    public void publishingADemandIsForMembersOnly() throws Exception {
        TestSupport.startBackend();
        TestSupport.signIn("13800080011");
        XuQiuFragment tab = openDemandsTab();
        TestSupport.waitUntil(() -> tab.finishdialog != null);
        tab.getView().findViewById(R.id.ll_xuqiu).performClick();
        assertTrue(tab.finishdialog.isShowing());
        assertEquals("您未开通会员", text(tab.finishdialog.getWindow().getDecorView(), R.id.tv_title));
        tab.finishdialog.getWindow().findViewById(R.id.btn_no).performClick();
        assertFalse(tab.finishdialog.isShowing());
        assertNull(shadowOf(tab.getActivity()).getNextStartedActivity());

        TestSupport.makeMember(TestSupport.signIn("13800080012"));
        XuQiuFragment memberTab = openDemandsTab();
        TestSupport.waitUntil(() -> com.valtaren.jishu.MyApplication.spImp.getis_huiyuan().equals("1"));
        memberTab.getView().findViewById(R.id.ll_xuqiu).performClick();
        assertEquals(XuQiuTianJiaActivity.class.getName(),
                shadowOf(memberTab.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
