/*
 * Covers the bought list (WoMaiDaoDeActivity), the sold list (WoMaiChuDeActivity) and the order
 * detail (YiGouShuJuXiangQingActivity) against the test backend. The helper order places orders
 * through backend calls, signs the buyer in and, when asked, completes an Alipay payment. The
 * screens are then opened for whoever is signed in. Other helpers wait for a list count with a
 * child view, open the first order's detail from the intent it starts, fill the ship dialog and
 * pull up for the next page.
 */
package com.valtaren.jishu.UI;

import static com.valtaren.jishu.UI.BuyGoodsTest.click;
import static com.valtaren.jishu.UI.BuyGoodsTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valtaren.jishu.R;
import com.valtaren.jishu.TestSupport;
import com.valtaren.jishu.push.MyPushReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** What I bought, what I sold, and an order's detail: ship, copy the address, confirm receipt, preview. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /** The buyer (signed in) orders the seller's only goods; Alipay's stand-in pays when told to. */
    private static void order(String buyerPhone, String payType, boolean paid) throws Exception {
        Map<String, String> page = new HashMap<>();
        page.put("pageSize", "10");
        page.put("pageNum", "1");
        // The goods id is the first item of the public goods list's first page. Each test
        // publishes only one goods before ordering, so this id is the seller's goods.
        String goodsId = TestSupport.call("/api/goods/goodsList", page).getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        Map<String, String> body = new HashMap<>();
        body.put("goodsId", goodsId);
        // signIn returns the user id and leaves the buyer signed in, which the screens opened
        // afterwards rely on.
        body.put("userId", TestSupport.signIn(buyerPhone));
        // A null payType sends no payType at all, as the free orders do.
        if (payType != null) {
            body.put("payType", payType);
        }
        body.put("priceType", "1");
        body.put("device", "android");
        String code = TestSupport.call("/api/goodsOrder/insertOrders", body).getAsJsonObject().get("code").getAsString();
        if (paid) {
            // alipayAnswers sets the answer for this one payV2 call, and the finally block resets
            // it so that a failure does not leave later orders paid.
            BuyGoodsTest.alipayAnswers("9000");
            try {
                new PayTask(null).payV2(code, true);
            } finally {
                BuyGoodsTest.alipayAnswers("6001");
            }
        }
    }

    private static int unreadSales(String userId) throws Exception {
        // Asks the backend for the user's count of unread sales; opening the sold screen is
        // expected to bring it to 0.
        return TestSupport.call("/api/goodsOrder/selectReadStatus", Map.of("userId", userId)).getAsInt();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static RecyclerView listOf(Activity screen, int size) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Waiting for a child view as well ensures that the rows are laid out, since openFirst
        // reads getChildAt(0).
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == size && list.getChildCount() > 0);
        return list;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the first order of the list and opens the detail screen it starts. */
    private static YiGouShuJuXiangQingActivity openFirst(Activity screen, int size, String status, String price) throws Exception {
        View item = listOf(screen, size).getChildAt(0);
        assertEquals(status, ((TextView) item.findViewById(R.id.tv_zhuangtai)).getText().toString());
        assertEquals(price, ((TextView) item.findViewById(R.id.tv_shifukuan)).getText().toString());
        item.performClick();
        // Robolectric only records the started intent, so the detail screen is built from that
        // intent here.
        return Robolectric.buildActivity(YiGouShuJuXiangQingActivity.class, nextStarted(screen)).setup().get();
    }

    private static void ship(YiGouShuJuXiangQingActivity detail, String address) throws Exception {
        click(detail, R.id.btn_fahuo);
        ((EditText) detail.shurudialog.findViewById(R.id.et_shuru)).setText(address);
        // The yes button sends the typed text. A blank address such as " " is refused with a
        // toast, and the dialog stays open.
        detail.shurudialog.findViewById(R.id.btn_yes).performClick();
    }

    /** Pulls the list up to load the next page (the footer's animation runs on the main looper's clock). */
    private static void loadMore(SmartRefreshLayout refresh) {
        // The first idle lets an earlier footer animation finish. The assertion fails if
        // autoLoadMore reports that no load began.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(refresh.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void sellerShipsAndBuyerConfirmsReceipt() throws Exception {
        TestSupport.startBackend();
        BuyGoodsTest.publish("13722000001", "20", "15");
        // The unpaid order on the same goods comes first, and the sold list below still holds only
        // 1 row.
        order("13722000002", "1", false); // left unpaid: in nobody's list
        order("13722000002", "1", true);
        String seller = TestSupport.signIn("13722000001");
        assertEquals(1, unreadSales(seller));
        // A non-zero push badge count lets the wait below prove that opening the sold screen
        // resets it to 0.
        MyPushReceiver.count = 3;

        WoMaiChuDeActivity sold = open(WoMaiChuDeActivity.class);
        assertEquals("我卖出的", text(sold, R.id.tv_title_name));
        TestSupport.waitUntil(() -> MyPushReceiver.count == 0);
        assertEquals(0, unreadSales(seller));
        YiGouShuJuXiangQingActivity shipping = openFirst(sold, 1, "待发货", "¥20");
        // The order costs ¥20 and the seller is promised ¥18. The same 18.0 later appears in
        // balanceTax once receipt is confirmed.
        assertEquals("(确认收货后可收入¥18)", text(shipping, R.id.tv_pricetax));
        assertEquals("发货", text(shipping, R.id.btn_fahuo));
        ship(shipping, " ");
        assertEquals("请输入下载地址", ShadowToast.getTextOfLatestToast());
        assertTrue(shipping.shurudialog.isShowing());
        ship(shipping, "http://pan.example/weather.zip");
        TestSupport.waitUntil(() -> "发货成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shipping.shurudialog.isShowing());
        assertEquals("已发货", text(shipping, R.id.tv_zhuangtai));
        assertEquals("http://pan.example/weather.zip", text(shipping, R.id.tv_xiazaidizhi));
        // A second ship on an order that has already shipped is refused with the 订单已发货 toast.
        ship(shipping, "http://pan.example/other.zip");
        TestSupport.waitUntil(() -> "订单已发货".equals(ShadowToast.getTextOfLatestToast()));

        TestSupport.signIn("13722000002");
        YiGouShuJuXiangQingActivity receiving = openFirst(open(WoMaiDaoDeActivity.class), 1, "已发货", "¥20");
        assertEquals("确认收货", text(receiving, R.id.btn_fahuo));
        assertEquals("http://pan.example/weather.zip", text(receiving, R.id.tv_xiazaidizhi));
        click(receiving, R.id.tv_fuzhi);
        ClipboardManager clipboard = (ClipboardManager) receiving.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://pan.example/weather.zip", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());
        // For the buyer, btn_fahuo reads 确认收货 and opens a yes/no dialog. Yes marks the order
        // received and hides the button.
        click(receiving, R.id.btn_fahuo);
        receiving.finishdialog.findViewById(R.id.btn_yes).performClick();
        TestSupport.waitUntil(() -> "已收货".equals(text(receiving, R.id.tv_zhuangtai)));
        assertEquals(View.GONE, receiving.findViewById(R.id.btn_fahuo).getVisibility());

        TestSupport.signIn("13722000001");
        View item = listOf(open(WoMaiChuDeActivity.class), 1).getChildAt(0);
        assertEquals("已收货", ((TextView) item.findViewById(R.id.tv_zhuangtai)).getText().toString());
        assertEquals(18.0, TestSupport.call("/api/appUser/getAppUserInfo", Map.of("id", seller))
                .getAsJsonObject().get("balanceTax").getAsDouble(), 0);
    }

    /** The seller's free goods, ordered eleven times by the buyer (free: paid at once). */
    private static void elevenFreeOrders(String sellerPhone, String buyerPhone) throws Exception {
        // Price "0" makes each order free, so order is called without a payType and without
        // paying.
        BuyGoodsTest.publish(sellerPhone, "0", "0");
        for (int i = 0; i < 11; i++) {
            order(buyerPhone, null, false);
        }
    }

    @Test
    public void boughtOrdersArePagedAndPreviewed() throws Exception {
        TestSupport.startBackend();
        elevenFreeOrders("13722000003", "13722000004");
        WoMaiDaoDeActivity bought = open(WoMaiDaoDeActivity.class);
        assertEquals("我买到的", text(bought, R.id.tv_title_name));
        RecyclerView list = listOf(bought, 10);
        SmartRefreshLayout refresh = bought.findViewById(R.id.easylayout);
        loadMore(refresh);
        // Eleven orders give page one of 10 and page two with one more. The second pull finds
        // nothing and toasts 已加载全部数据.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 11);
        loadMore(refresh);
        TestSupport.waitUntil(() -> "已加载全部数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, list.getAdapter().getItemCount());

        YiGouShuJuXiangQingActivity detail = openFirst(bought, 11, "待发货", "¥0");
        assertEquals("待发货", text(detail, R.id.tv_zhuangtai));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_fahuo).getVisibility());
        click(detail, R.id.ll_more);
        // The 更多 menu is a popup window, read as Robolectric's latest popup. Its btn_yulan starts
        // the preview with the yiGou flag and the goods' preview page.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_yulan).performClick();
        Intent preview = nextStarted(detail);
        assertEquals(YulanActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getBooleanExtra("yiGou", false));
        assertEquals("https://app.example:7142/web/appdoc/protocol.html", preview.getStringExtra("goodsDataPvw"));

        // a preview given the order opens its detail with no readyGo: awaiting shipping, no button
        preview.putExtra("goodsTitle", "订单").putExtra("goodsDetailImg", "/a.jpg").putExtra("orderStatus", "0");
        // The extras added to the captured intent give the preview screen an order title, an image
        // and status "0". Its tv_true then starts the detail screen.
        YulanActivity yulan = Robolectric.buildActivity(YulanActivity.class, preview).setup().get();
        click(yulan, R.id.tv_true);
        YiGouShuJuXiangQingActivity opened = Robolectric.buildActivity(YiGouShuJuXiangQingActivity.class, nextStarted(yulan)).setup().get();
        assertEquals("待发货", text(opened, R.id.tv_zhuangtai));
        assertEquals(View.GONE, opened.findViewById(R.id.btn_fahuo).getVisibility());
    }

    @Test
    public void bothOrderListsBringAFailedPageNextAndEmptyOnAnEmptyRefresh() throws Exception {
        TestSupport.startBackend();
        elevenFreeOrders("13722000005", "13722000006");
        // The same checks run on the bought list for the buyer, then on the sold list after the
        // seller signs in.
        pagesAgainAndEmpties(open(WoMaiDaoDeActivity.class));
        TestSupport.signIn("13722000005");
        pagesAgainAndEmpties(open(WoMaiChuDeActivity.class));
    }

    private static void pagesAgainAndEmpties(Activity screen) throws Exception {
        RecyclerView list = listOf(screen, 10);
        SmartRefreshLayout refresh = screen.findViewById(R.id.easylayout);
        TestSupport.loadMoreFailsThenPages(refresh, list, 11);
        // Signing in a user with no orders makes the refresh return an empty page, after which the
        // list must show no row.
        TestSupport.signIn("13722000007"); // no orders
        TestSupport.emptyRefreshLeavesNoRow(refresh, list);
    }
}
