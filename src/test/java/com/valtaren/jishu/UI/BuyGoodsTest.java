/*
 * Robolectric tests that publish goods through the backend, sign a buyer in and drive
 * ShuJuXiangQingActivity's buy buttons, then check dialogs, toasts, started activities and the
 * buyer's order list. openDetail builds the detail screen from the first entry of the backend's
 * goods list, so it relies on startBackend having emptied the backend at the start of each test.
 * Alipay's outcome comes from a static field on PayTask that alipayAnswers sets by reflection, and
 * WeChat's from a pay response delivered to WXPayEntryActivity by weChatAnswers. bought reads
 * orders for whoever spImp holds as signed in, which after openDetail is the buyer.
 */
package com.valtaren.jishu.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valtaren.jishu.MyApplication;
import com.valtaren.jishu.R;
import com.valtaren.jishu.TestSupport;
import com.valtaren.jishu.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** Buying data on the detail screen: the member gate, the pay dialog, Alipay, WeChat, free orders. */
@RunWith(RobolectricTestRunner.class)
public class BuyGoodsTest {

    /** Publishes goods as this seller (who is then the signed-in user). */
    static void publish(String sellerPhone, String price, String vipPrice) throws Exception {
        // signIn leaves the seller signed in and returns the id used as publisherId; openDetail
        // signs the buyer in afterwards.
        Map<String, String> goods = TestSupport.goods(TestSupport.signIn(sellerPhone), "城市气象数据");
        goods.put("dataPvw", "https://app.example:7142/web/appdoc/protocol.html");
        goods.put("price", price);
        goods.put("vipPrice", vipPrice);
        TestSupport.call("/api/goods/goods", goods);
    }

    /** Publishes goods as a seller, signs the buyer in and opens the detail screen as the data tab does. */
    static ShuJuXiangQingActivity openDetail(String sellerPhone, String buyerPhone, String price, String vipPrice) throws Exception {
        publish(sellerPhone, price, vipPrice);
        TestSupport.signIn(buyerPhone);
        Map<String, String> page = new HashMap<>();
        page.put("pageSize", "10");
        page.put("pageNum", "1");
        // The first entry on page one of ten is these goods, since the backend was emptied before
        // the test and one item is published.
        JsonObject item = TestSupport.call("/api/goods/goodsList", page).getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShuJuXiangQingActivity.class);
        for (String key : new String[]{"title", "detail", "detailImg", "dataType", "dataPvw"}) {
            intent.putExtra(key, item.get(key).getAsString());
        }
        // Numeric fields go into the intent as text built from doubles: a price of 12.5 gives
        // 12.5, while a vipPrice of 10 gives 10.0 and a price of 0 gives 0.0; the pay button still
        // reads ¥10 and ¥0 below.
        intent.putExtra("price", item.get("price").getAsDouble() + "");
        intent.putExtra("vipPrice", item.get("vipPrice").getAsDouble() + "");
        intent.putExtra("id", item.get("id").getAsInt() + "");
        intent.putExtra("sellNum", item.get("sellNum").getAsInt() + "");
        return Robolectric.buildActivity(ShuJuXiangQingActivity.class, intent).setup().get();
    }

    /** Lets the test make the Alipay stand-in answer paid (9000) or another code. */
    static void alipayAnswers(String resultStatus) throws Exception {
        // The field is static, so set takes null as its object; the value holds for later PayTask
        // use until it is set again.
        Field field = PayTask.class.getDeclaredField("resultStatus");
        field.setAccessible(true);
        field.set(null, resultStatus);
    }

    /** Clicks a ButterKnife-bound view and idles, which lets its debounce go again. */
    static void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 原价购买 or 会员价购买, then waits for the pay dialog and checks the price on its button. */
    private static void openPayDialog(ShuJuXiangQingActivity detail, int buyButton, String buttonText) throws Exception {
        // The dialog is awaited rather than checked at once, and its pay button must show the
        // price of the chosen purchase, original or member.
        click(detail, buyButton);
        TestSupport.waitUntil(() -> detail.zhifudialog.isShowing());
        assertEquals(buttonText, ((TextView) detail.zhifudialog.findViewById(R.id.btn_fukuan)).getText().toString());
    }

    /**
     * getNextStartedActivity removes the intent it returns, so the array cell keeps the one the
     * condition found and hands it to the caller.
     */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        TestSupport.waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Lists page one of orders for the user whose id spImp holds, which is the buyer after
     * openDetail.
     */
    private static JsonArray bought() throws Exception {
        Map<String, String> body = new HashMap<>();
        body.put("userId", MyApplication.spImp.getUser_id());
        body.put("pageSize", "10");
        body.put("pageNum", "1");
        return TestSupport.call("/api/goodsOrder/goodsOrderList", body).getAsJsonObject().getAsJsonArray("list");
    }

    private static void toast(String text) throws InterruptedException {
        TestSupport.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void alipayCancelledFailedAndPaid() throws Exception {
        TestSupport.startBackend();
        ShuJuXiangQingActivity detail = openDetail("13711000001", "13711000002", "12.5", "10");
        openPayDialog(detail, R.id.ll_yuanjiagoumai, "立即支付 : ¥12.5");
        // The first attempt runs with the answer PayTask's field already holds, which this test
        // expects to be a cancellation.
        detail.zhifudialog.findViewById(R.id.ll_zhifubao).performClick();
        detail.zhifudialog.findViewById(R.id.btn_fukuan).performClick();
        toast("支付已取消");
        // A cancelled payment closes the pay dialog and records no order.
        assertFalse(detail.zhifudialog.isShowing());
        assertEquals(0, bought().size());
        try {
            alipayAnswers("4000");
            // The dialog is reopened for each attempt; Alipay is not picked again before paying.
            openPayDialog(detail, R.id.ll_yuanjiagoumai, "立即支付 : ¥12.5");
            detail.zhifudialog.findViewById(R.id.btn_fukuan).performClick();
            toast("支付失败");
            assertEquals(0, bought().size());

            alipayAnswers("9000");
            openPayDialog(detail, R.id.ll_yuanjiagoumai, "立即支付 : ¥12.5");
            detail.zhifudialog.findViewById(R.id.btn_fukuan).performClick();
            // Only the paid answer starts PaySuccessActivity, and its isVip extra is false for a
            // data purchase.
            Intent success = nextStarted(detail);
            assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
            assertFalse(success.getBooleanExtra("isVip", true));
        } finally {
            // Resets the static answer even when an assertion fails, so the paid answer does not
            // carry into later tests.
            alipayAnswers("6001");
        }
        JsonArray orders = bought();
        assertEquals(1, orders.size());
        // The one order has price 12.5 and a priceTax of 11.25, which for this order is 1.25 below
        // the price.
        assertEquals(12.5, orders.get(0).getAsJsonObject().get("price").getAsDouble(), 0);
        assertEquals(11.25, orders.get(0).getAsJsonObject().get("priceTax").getAsDouble(), 0);
    }

    @Test
    public void memberPriceNeedsMembershipAndWeChatNeedsItsApp() throws Exception {
        TestSupport.startBackend();
        ShuJuXiangQingActivity detail = openDetail("13711000003", "13711000004", "12.5", "10");
        // The buyer is not a member yet, so the member-price button shows finishdialog instead of
        // the pay dialog.
        click(detail, R.id.ll_huiyuangoumai);
        TestSupport.waitUntil(() -> detail.finishdialog.isShowing());
        assertEquals("您未开通会员", ((TextView) detail.finishdialog.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(detail.zhifudialog.isShowing());
        detail.finishdialog.findViewById(R.id.btn_no).performClick();
        assertFalse(detail.finishdialog.isShowing());

        // Membership is granted on the backend; the next click checks it again, and the pay button
        // then shows the member price of 10.
        TestSupport.makeMember(MyApplication.spImp.getUser_id());
        openPayDialog(detail, R.id.ll_huiyuangoumai, "立即支付 : ¥10");
        // Picking WeChat with no WeChat app on the device shows a toast and stops before starting
        // anything or creating an order.
        detail.zhifudialog.findViewById(R.id.ll_weixinzhifu).performClick();
        detail.zhifudialog.findViewById(R.id.btn_fukuan).performClick();
        toast("您的设备未安装微信客户端");
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals(0, bought().size());
    }

    @Test
    public void freeOrdersArePaidAtOnce() throws Exception {
        TestSupport.startBackend();
        ShuJuXiangQingActivity detail = openDetail("13711000005", "13711000006", "0", "0");
        // The buyer becomes a member so the member-price button passes its gate.
        TestSupport.makeMember(MyApplication.spImp.getUser_id());
        // a member at ¥0 gets the member dialog instead of the pay dialog
        click(detail, R.id.ll_huiyuangoumai);
        TestSupport.waitUntil(() -> detail.huiyuanDialog.isShowing());
        assertFalse(detail.zhifudialog.isShowing());
        detail.huiyuanDialog.findViewById(R.id.btn_fukuan).performClick();
        // huiyuanDialog's button completes the free member order straight away and starts
        // PaySuccessActivity.
        assertEquals(PaySuccessActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        // the price at ¥0 still goes through the pay dialog
        openPayDialog(detail, R.id.ll_yuanjiagoumai, "立即支付 : ¥0");
        detail.zhifudialog.findViewById(R.id.btn_fukuan).performClick();
        // Paying ¥0 through the pay dialog also succeeds at once, leaving two orders for the
        // buyer.
        Intent success = nextStarted(detail);
        assertEquals(2, bought().size());

        // Built from the second success intent, the page's tv_go button opens WoMaiDaoDeActivity
        // and finishes the page.
        PaySuccessActivity page = Robolectric.buildActivity(PaySuccessActivity.class, success).setup().get();
        assertEquals("购买成功", ((TextView) page.findViewById(R.id.tv_top)).getText().toString());
        click(page, R.id.tv_go);
        assertEquals(WoMaiDaoDeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    /** Starts WXPayEntryActivity the way WeChat does, with a pay response of this code. */
    private static WXPayEntryActivity weChatAnswers(int errCode) {
        // Writes a PayResp with this errCode into a bundle marked with WeChat's message token and
        // sends it to WXPayEntryActivity through MMessageActV2, which starts it by an intent taken
        // here from the application. Only create runs, and the entry screen must finish during it;
        // what the result triggers is checked on the detail screen by the caller.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, intent).create().get();
        assertTrue(entry.isFinishing());
        return entry;
    }

    @Test
    public void weChatPayResultOpensSuccessForDataPurchases() throws Exception {
        TestSupport.startBackend();
        ShuJuXiangQingActivity detail = openDetail("13711000007", "13711000008", "12.5", "10");
        // With isVipWXPay false the result counts as a data purchase: the code -2 starts nothing,
        // while 0 makes the open detail screen start PaySuccessActivity with isVip false.
        MyApplication.isVipWXPay = false;
        weChatAnswers(-2);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(detail).getNextStartedActivity());
        weChatAnswers(0);
        Intent success = nextStarted(detail);
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertFalse(success.getBooleanExtra("isVip", true));
        try {
            // a membership paid through WeChat is the 我的 tab's
            MyApplication.isVipWXPay = true;
            // With the flag set, the same success code starts nothing from the detail screen.
            weChatAnswers(0);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(detail).getNextStartedActivity());
        } finally {
            // The flag is static, so it is put back even when an assertion fails.
            MyApplication.isVipWXPay = false;
        }
    }
}
