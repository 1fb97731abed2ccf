/*
 * Tests the seller's own goods screens against the test backend: the listed list
 * (WoFaBuDeActivity), the unlisted list (WoXiaJiaDeActivity) and the detail screen opened by its
 * owner. Static helpers do the following: query goods by publisher and status, unlist through the
 * backend, open a list and wait for a row count, lay out rows, tap a 更多 menu button and answer the
 * confirmation dialog it opens. Each test publishes goods, acts through menus and dialogs, then
 * compares the rows shown with what the backend returns. Status "0" selects listed goods and "1"
 * selects unlisted ones.
 */
package com.valtaren.jishu.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valtaren.jishu.R;
import com.valtaren.jishu.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** My listed goods (WoFaBuDeActivity), my unlisted goods (WoXiaJiaDeActivity), and the owner's detail menu. */
@RunWith(RobolectricTestRunner.class)
public class MyGoodsTest {
    @After
    public void settleClicks() {
        PublishGoodsTest.idle();
    }

    static JsonArray goods(String publisherId, String status) throws Exception {
        Map<String, String> query = new HashMap<>();
        query.put("publisherId", publisherId);
        query.put("status", status);
        // pageSize 100 returns all of a publisher's goods in one page, since these tests publish
        // at most 22.
        query.put("pageSize", "100");
        return TestSupport.call("/api/goods/selectGoodsByPublisherId", query).getAsJsonObject().getAsJsonArray("list");
    }

    /** Unlists the newest listed goods through the backend. */
    static void unlistNewest(String publisherId) throws Exception {
        Map<String, String> body = new HashMap<>();
        // Takes row 0 of the listed query, which the listed screen shows to be the latest
        // published, and sets its status to "1". get(0) throws if nothing is listed.
        body.put("id", goods(publisherId, "0").get(0).getAsJsonObject().get("id").getAsString());
        body.put("status", "1");
        TestSupport.call("/api/goods/updateGoodsStatus", body);
    }

    static <T extends Activity> T open(Class<T> screen, int rows) throws Exception {
        T activity = Robolectric.buildActivity(screen).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits until the adapter reports exactly rows items; for example, 10 for the first page
        // of a list holding 11.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == rows);
        return activity;
    }

    static View row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Measuring and laying out the list at 1000 by 5000 creates view holders, so
        // findViewHolderForAdapterPosition finds the row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int rows(Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens a row's 更多 menu and taps the button. */
    static TextView more(Activity screen, int position, int button) {
        PublishGoodsTest.idle();
        row(screen, position).findViewById(R.id.ll_gengduo).performClick();
        View menu = PublishGoodsTest.latestPopup().getContentView();
        // Every row menu opened here must keep the preview button btn_yulan hidden.
        assertEquals(View.GONE, menu.findViewById(R.id.btn_yulan).getVisibility());
        TextView tapped = menu.findViewById(button);
        tapped.performClick();
        return tapped;
    }

    /** Answers the confirmation dialog that a menu button opened. */
    static void confirm(com.valtaren.jishu.Base.BaseActivity screen, String question, boolean yes) {
        assertTrue(screen.finishdialog.isShowing());
        // The question is read through the dialog's view field, while the answer button is found
        // on the dialog itself.
        assertEquals(question, text(screen.finishdialog.view, R.id.tv_title));
        screen.finishdialog.findViewById(yes ? R.id.btn_yes : R.id.btn_no).performClick();
    }

    @Test
    public void listedGoodsPageWithTheirAuditStateAndUnlistAndRelistMoveThem() throws Exception {
        TestSupport.startBackend();
        String id = TestSupport.signIn("13800060011");
        // Eleven goods fill one page of ten plus one row on page two. Another user's goods,
        // published afterwards, must not appear in these lists.
        for (int i = 1; i <= 11; i++) {
            PublishGoodsTest.publish(id, "数据" + i);
        }
        PublishGoodsTest.publish(TestSupport.signIn("13800060012"), "别人的数据");
        // Signing the first seller back in makes the lists load that seller's goods.
        TestSupport.signIn("13800060011");

        WoFaBuDeActivity listed = open(WoFaBuDeActivity.class, 10);
        // Row 0 holds 数据11, the last published, so the list runs newest first.
        assertEquals("数据11", text(row(listed, 0), R.id.tv_name));
        assertEquals("已通过", text(row(listed, 0), R.id.tv_shenhe));
        assertEquals("¥12.5", text(row(listed, 0), R.id.tv_yuanjia));
        SmartRefreshLayout refresh = listed.findViewById(R.id.easylayout);
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestSupport.waitUntil(() -> rows(listed) == 11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestSupport.waitUntil(() -> "已加载全部数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, rows(listed));

        // The same btn_xiajia reads 下架 on the listed screen and 上架 on the unlisted one, and it
        // unlists or relists accordingly.
        assertEquals("下架", more(listed, 0, R.id.btn_xiajia).getText().toString());
        confirm(listed, "是否下架商品", true);
        // After the confirmed unlist, the list drops to 10 and 数据10 moves to row 0, while the
        // backend now returns 数据11 among the status "1" goods.
        TestSupport.waitUntil(() -> rows(listed) == 10);
        assertEquals("数据10", text(row(listed, 0), R.id.tv_name));
        assertEquals("数据11", goods(id, "1").get(0).getAsJsonObject().get("title").getAsString());

        PublishGoodsTest.idle();
        // tv_true starts WoXiaJiaDeActivity. The test then builds that screen itself, since
        // Robolectric only records the started intent.
        listed.findViewById(R.id.tv_true).performClick();
        Intent toUnlisted = shadowOf(listed).getNextStartedActivity();
        assertEquals(WoXiaJiaDeActivity.class.getName(), toUnlisted.getComponent().getClassName());
        WoXiaJiaDeActivity unlisted = open(WoXiaJiaDeActivity.class, 1);
        assertEquals("数据11", text(row(unlisted, 0), R.id.tv_name));
        assertEquals("上架", more(unlisted, 0, R.id.btn_xiajia).getText().toString());
        confirm(unlisted, "是否上架商品", true);
        TestSupport.waitUntil(() -> rows(unlisted) == 0);
        assertEquals(0, goods(id, "1").size());
        assertEquals(11, goods(id, "0").size());
    }

    @Test
    public void deleteAsksFirstAndACancelledDeleteChangesNothing() throws Exception {
        TestSupport.startBackend();
        String id = TestSupport.signIn("13800060013");
        PublishGoodsTest.publish(id, "数据1");
        PublishGoodsTest.publish(id, "数据2");
        // Unlisting the newest, 数据2, leaves 数据1 as the only listed goods and 数据2 as the only
        // unlisted one.
        unlistNewest(id);

        WoFaBuDeActivity listed = open(WoFaBuDeActivity.class, 1);
        more(listed, 0, R.id.btn_shanchu);
        // Answering no must leave both the row and the backend record in place.
        confirm(listed, "是否删除商品", false);
        PublishGoodsTest.idle();
        assertEquals(1, rows(listed));
        assertEquals(1, goods(id, "0").size());
        more(listed, 0, R.id.btn_shanchu);
        confirm(listed, "是否删除商品", true);
        TestSupport.waitUntil(() -> rows(listed) == 0);
        assertEquals(0, goods(id, "0").size());

        WoXiaJiaDeActivity unlisted = open(WoXiaJiaDeActivity.class, 1);
        more(unlisted, 0, R.id.btn_shanchu);
        confirm(unlisted, "是否删除商品", true);
        TestSupport.waitUntil(() -> rows(unlisted) == 0);
        assertEquals(0, goods(id, "1").size());
    }

    @Test
    public void editFromEitherListOpensTheEditScreenFilled() throws Exception {
        TestSupport.startBackend();
        String id = TestSupport.signIn("13800060014");
        PublishGoodsTest.publish(id, "数据1");
        PublishGoodsTest.publish(id, "数据2");
        unlistNewest(id);

        WoFaBuDeActivity listed = open(WoFaBuDeActivity.class, 1);
        more(listed, 0, R.id.btn_bianji);
        // The edit intent captured from the list opens ShuJuFaBuActivity with its title, fields
        // and two images filled from the goods.
        ShuJuFaBuActivity screen = Robolectric.buildActivity(ShuJuFaBuActivity.class,
                shadowOf(listed).getNextStartedActivity()).setup().get();
        assertEquals("数据修改", PublishGoodsTest.text(screen, R.id.tv_title_name));
        assertEquals("数据1", PublishGoodsTest.text(screen, R.id.et_title));
        assertEquals(2, PublishGoodsTest.images(screen));

        WoXiaJiaDeActivity unlisted = open(WoXiaJiaDeActivity.class, 1);
        more(unlisted, 0, R.id.btn_bianji);
        screen = Robolectric.buildActivity(ShuJuFaBuActivity.class,
                shadowOf(unlisted).getNextStartedActivity()).setup().get();
        assertEquals("数据2", PublishGoodsTest.text(screen, R.id.et_title));
        // The edit field holds the bare price 12.5, while the listed row shows ¥12.5.
        assertEquals("12.5", PublishGoodsTest.text(screen, R.id.et_jiage));
        assertEquals(2, PublishGoodsTest.images(screen));
    }

    /** Opens the detail screen from the row, as its owner, and taps a button of its 更多 menu. */
    static ShuJuXiangQingActivity ownerDetail(Activity list, int button, String label) {
        PublishGoodsTest.idle();
        row(list, 0).performClick();
        ShuJuXiangQingActivity detail = Robolectric.buildActivity(ShuJuXiangQingActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The owner's detail hides the ll_goumai bar, and its menu shows edit, unlist and delete
        // together.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_goumai).getVisibility());
        detail.findViewById(R.id.ll_more).performClick();
        View menu = PublishGoodsTest.latestPopup().getContentView();
        for (int shown : new int[]{R.id.btn_bianji, R.id.btn_xiajia, R.id.btn_shanchu}) {
            assertEquals(View.VISIBLE, menu.findViewById(shown).getVisibility());
        }
        TextView tapped = menu.findViewById(button);
        assertEquals(label, tapped.getText().toString());
        tapped.performClick();
        return detail;
    }

    @Test
    public void ownerDetailMenuUnlistsRelistsAndDeletes() throws Exception {
        TestSupport.startBackend();
        String id = TestSupport.signIn("13800060015");
        PublishGoodsTest.publish(id, "数据1");

        ShuJuXiangQingActivity detail = ownerDetail(open(WoFaBuDeActivity.class, 1), R.id.btn_xiajia, "下架");
        confirm(detail, "是否下架商品", true);
        // After a confirmed unlist, the detail screen finishes once the backend answers, hence the
        // wait on isFinishing.
        TestSupport.waitUntil(detail::isFinishing);
        assertEquals(1, goods(id, "1").size());

        detail = ownerDetail(open(WoXiaJiaDeActivity.class, 1), R.id.btn_xiajia, "上架");
        confirm(detail, "是否上架商品", true);
        TestSupport.waitUntil(detail::isFinishing);
        assertEquals(1, goods(id, "0").size());

        detail = ownerDetail(open(WoFaBuDeActivity.class, 1), R.id.btn_shanchu, "删除");
        confirm(detail, "是否删除商品", false);
        PublishGoodsTest.idle();
        // A refused delete keeps the screen open and the goods listed.
        assertTrue(!detail.isFinishing());
        assertEquals(1, goods(id, "0").size());
        // The menu is reopened by hand rather than through ownerDetail, because the detail screen
        // is already open.
        detail.findViewById(R.id.ll_more).performClick();
        PublishGoodsTest.latestPopup().getContentView().findViewById(R.id.btn_shanchu).performClick();
        confirm(detail, "是否删除商品", true);
        TestSupport.waitUntil(detail::isFinishing);
        assertEquals(0, goods(id, "0").size());
    }

    @Test
    public void aFailedLoadMoreOfEitherListBringsThatPageNext() throws Exception {
        TestSupport.startBackend();
        String id = TestSupport.signIn("13800060016");
        for (int i = 1; i <= 22; i++) {
            // Twenty-two goods are published and the eleven newest unlisted, so each list holds 11
            // and shows 10 on its first page.
            DataTabTest.publish(id, "数据" + i, "");
        }
        for (int i = 0; i < 11; i++) {
            unlistNewest(id);
        }
        // Each list gets the same check: with 10 rows loaded, a failed load-more is followed by
        // one that reaches 11.
        for (Activity screen : new Activity[]{open(WoFaBuDeActivity.class, 10), open(WoXiaJiaDeActivity.class, 10)}) {
            RecyclerView list = screen.findViewById(R.id.recyclerView);
            TestSupport.loadMoreFailsThenPages(screen.findViewById(R.id.easylayout), list, 11);
        }
    }
}
