/*
 * Robolectric tests of ShuJuFragment inside a MainActivity built with no intent, with a user
 * signed in and data published straight to the backend beforehand. openDataTab returns the
 * fragment, grid reaches its RecyclerView, row lays that list out so a row view can be read, and
 * settle advances the looper clock so the refresh layout's animations end before the next pull.
 * Replies arrive off the main thread, so each change to the list is awaited with
 * TestSupport.waitUntil. Pages hold ten goods here, so twelve goods give a full first page and a
 * two-item second.
 */
package com.valtaren.jishu.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.valtaren.jishu.MainActivity;
import com.valtaren.jishu.MyApplication;
import com.valtaren.jishu.R;
import com.valtaren.jishu.TestSupport;
import com.valtaren.jishu.UI.fragment.ShuJuFragment;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

import backend.BackendServer;

/** The data tab's banner, goods grid, search and publish entries. */
@RunWith(RobolectricTestRunner.class)
public class DataTabTest {
    /** Publishes goods through the backend as ShuJuFaBuActivity does, with two description images. */
    static void publish(String publisherId, String title, String dataPvw) throws Exception {
        // Starts from TestSupport.goods, which supplies the two description images, and replaces
        // only the preview link.
        Map<String, String> body = TestSupport.goods(publisherId, title);
        body.put("dataPvw", dataPvw);
        TestSupport.call("/api/goods/goods", body);
    }

    /** MainActivity's data tab, as it shows after sign-in. */
    static ShuJuFragment openDataTab() throws Exception {
        // Each intent MainActivity started during setup is taken off the queue, so later checks of
        // started activities see only what their own clicks start.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the location permission request
        }
        // The last ShuJuFragment attached is returned, or null if none is.
        ShuJuFragment tab = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShuJuFragment) {
                tab = (ShuJuFragment) fragment;
            }
        }
        return tab;
    }

    static RecyclerView grid(ShuJuFragment tab) {
        return tab.getView().findViewById(R.id.recyclerView);
    }

    /** The list's row at this position, laid out as on a phone screen. */
    static View row(RecyclerView list, int position) {
        // Measuring and laying out at a fixed 1080 by 4000 pixels gives the layout manager child
        // views; findViewByPosition returns null for a position not laid out in that area.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Lets the refresh layout's animations run to their end. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void bannerShowsAnnouncementsAndOnlyShowStatusOneOpensIt() throws Exception {
        TestSupport.startBackend();
        TestSupport.signIn("13800050001");
        ShuJuFragment tab = openDataTab();
        ViewPager pager = (ViewPager) ((Banner) tab.getView().findViewById(R.id.banner)).getChildAt(0);
        // The banner's first child is its ViewPager; the test waits until its adapter holds the
        // two announcements the backend serves.
        TestSupport.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);

        ((View) pager.getAdapter().instantiateItem(pager, 1)).performClick();
        // Clicking the instantiated view of the second page starts nothing, while clicking the
        // first page's view opens GongGaoActivity.
        assertNull(shadowOf(tab.getActivity()).getNextStartedActivity());
        ((View) pager.getAdapter().instantiateItem(pager, 0)).performClick();
        Intent intent = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(GongGaoActivity.class.getName(), intent.getComponent().getClassName());

        // GongGaoActivity shows the announcement's title in its title bar and loads its content
        // into the WebView as data with a base URL.
        GongGaoActivity gongGao = Robolectric.buildActivity(GongGaoActivity.class, intent).setup().get();
        assertEquals("平台上线公告", ((TextView) gongGao.findViewById(R.id.tv_title_name)).getText().toString());
        WebView web = gongGao.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("数据集市正式上线"));
    }

    /** The data tab once this user's twelve goods are published and the first ten are in its grid. */
    static ShuJuFragment tabWithTwelveGoods(String phone) throws Exception {
        // The user publishes all twelve goods, and the grid's first load is awaited at ten items.
        String id = TestSupport.signIn(phone);
        for (int i = 1; i <= 12; i++) {
            publish(id, "商品" + i, "");
        }
        ShuJuFragment tab = openDataTab();
        TestSupport.waitUntil(() -> grid(tab).getAdapter().getItemCount() == 10);
        return tab;
    }

    @Test
    public void gridPagesTenAtATimeRefreshStartsOverAndAnEmptyPageSaysAllLoaded() throws Exception {
        TestSupport.startBackend();
        ShuJuFragment tab = tabWithTwelveGoods("13800050002");
        RecyclerView grid = grid(tab);
        SmartRefreshLayout refresh = tab.getView().findViewById(R.id.easylayout);

        // No toast has shown yet, so a later 已加载全部数据 can only come from the pulls below.
        assertNull(ShadowToast.getTextOfLatestToast());
        // The second page adds the last two goods; settle runs before each pull so the previous
        // animation has ended.
        refresh.autoLoadMore();
        settle();
        TestSupport.waitUntil(() -> grid.getAdapter().getItemCount() == 12);
        settle();
        // The third page is empty: the list keeps twelve and the toast says all data is loaded.
        refresh.autoLoadMore();
        settle();
        TestSupport.waitUntil(() -> "已加载全部数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, grid.getAdapter().getItemCount());
        settle();

        // A refresh replaces the list with page one, ten items, whose first row is 商品12, the last
        // one published.
        refresh.autoRefresh();
        settle();
        TestSupport.waitUntil(() -> grid.getAdapter().getItemCount() == 10);
        assertEquals("商品12", ((TextView) row(grid, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void publishIsForMembersOnlyAndSearchOpensTheSearchScreen() throws Exception {
        TestSupport.startBackend();
        String id = TestSupport.signIn("13800050003");
        ShuJuFragment tab = openDataTab();
        // Search opens SouSuoActivity at once, with no backend call awaited.
        tab.getView().findViewById(R.id.ll_sousuo).performClick();
        assertEquals(SouSuoActivity.class.getName(),
                shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();

        // For a non-member, ll_fabu shows finishdialog and starts nothing; btn_no closes it.
        tab.getView().findViewById(R.id.ll_fabu).performClick();
        assertTrue(tab.finishdialog.isShowing());
        assertEquals("您未开通会员", ((TextView) tab.finishdialog.findViewById(R.id.tv_title)).getText().toString());
        assertNull(shadowOf(tab.getActivity()).getNextStartedActivity());
        tab.finishdialog.findViewById(R.id.btn_no).performClick();
        assertFalse(tab.finishdialog.isShowing());

        // After membership is granted, a fresh data tab is opened and the test waits until spImp's
        // is_huiyuan reads 1 before clicking; ll_fabu then opens ShuJuFaBuActivity with name 添加
        // and shows no dialog.
        TestSupport.makeMember(id);
        ShuJuFragment memberTab = openDataTab();
        TestSupport.waitUntil(() -> "1".equals(MyApplication.spImp.getis_huiyuan()));
        memberTab.getView().findViewById(R.id.ll_fabu).performClick();
        Intent publish = shadowOf(memberTab.getActivity()).getNextStartedActivity();
        assertEquals(ShuJuFaBuActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("添加", publish.getStringExtra("name"));
        assertFalse(memberTab.finishdialog.isShowing());
    }

    @Test
    public void gridHasEachPageOnceAfterAFailedLoadMoreOrOneDuringARefreshAndEmptiesOnAnEmptyRefresh() throws Exception {
        TestSupport.startBackend();
        ShuJuFragment tab = tabWithTwelveGoods("13800050004");
        SmartRefreshLayout refresh = tab.getView().findViewById(R.id.easylayout);
        RecyclerView grid = grid(tab);
        // A failed load more followed by a working one must give exactly twelve rows, with the
        // failed page fetched once.
        TestSupport.loadMoreFailsThenPages(refresh, grid, 12);
        settle();
        refresh.autoRefresh();
        settle();
        TestSupport.waitUntil(() -> grid.getAdapter().getItemCount() == 10);

        // pulled up while the pull down's page 1 is on its way back
        ReflectionHelpers.<OnRefreshListener>getField(refresh, "mRefreshListener").onRefresh(refresh);
        // The refresh listener is called directly, with no pull animation, then the loop polls
        // every 10 ms, up to 3000 tries, until the main looper has a post waiting, so the load
        // more below starts while the refresh's reply is still queued.
        for (int i = 0; i < 3000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        ReflectionHelpers.<OnLoadMoreListener>getField(refresh, "mLoadMoreListener").onLoadMore(refresh);
        // Exactly twelve must result: neither the refresh nor the load more leaves a page in the
        // list twice.
        TestSupport.waitUntil(() -> grid.getAdapter().getItemCount() >= 12);
        assertEquals(12, grid.getAdapter().getItemCount());

        // Emptying the backend makes the next refresh's first page empty.
        BackendServer.reset();
        TestSupport.emptyRefreshLeavesNoRow(refresh, grid);
    }
}
