/*
 * Drives the wallet screens under Robolectric against the backend that TestSupport starts before
 * each test: QianBaoActivity for the balance, TiXianActivity for a withdrawal, TiXianQuDaoActivity
 * for channels and TiXianJiLuActivity for records. Each test signs in under a phone number whose
 * balance the backend provides, seeds bindings and withdrawals by calling API paths directly, then
 * taps views and asserts on texts, toasts, started intents and private activity fields read by
 * reflection. Screens reached from another are built from the intent that screen started, so they
 * get its extras. auditAs changes static backend settings, which is why the method after each test
 * puts them back.
 */
package com.valtaren.jishu.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valtaren.jishu.R;
import com.valtaren.jishu.TestSupport;
import com.valtaren.jishu.net.RetrofitManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

/** The wallet, its channels, withdrawals and records. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Before
    public void backend() throws Exception {
        TestSupport.startBackend();
    }

    @After
    public void underReviewAgain() throws Exception {
        // BackendServer's settings are static, so a status set by one test would otherwise reach
        // the withdrawals of later tests.
        auditAs("0");
    }

    @Test
    public void walletShowsTheBalanceAndLeadsToWithdrawChannelsAndRecords() throws Exception {
        TestSupport.signIn("13910100001");
        QianBaoActivity wallet = openWallet().get();
        assertEquals("我的钱包", text(wallet, R.id.tv_title_name));
        assertEquals("¥150.0", text(wallet, R.id.tv_money));
        assertEquals("申请提现", text(wallet, R.id.tv_tixian));

        // The balance reaches the withdraw screen as the string extra BalanceTax, without the
        // currency sign.
        assertEquals("150.0", click(wallet, R.id.ll_tixian, TiXianActivity.class).getStringExtra("BalanceTax"));
        click(wallet, R.id.ll_tixianqudao, TiXianQuDaoActivity.class);
        click(wallet, R.id.ll_tixianjilu, TiXianJiLuActivity.class);
    }

    @Test
    public void channelsBindThroughWechatAndAlipayAndUnbindAfterAsking() throws Exception {
        String id = TestSupport.signIn("13910100002");
        QianBaoActivity wallet = openWallet().get();
        TiXianQuDaoActivity channels = Robolectric.buildActivity(TiXianQuDaoActivity.class,
                click(wallet, R.id.ll_tixianqudao, TiXianQuDaoActivity.class)).setup().get();
        // The hidden loading dialog marks that the first binding reply has been applied.
        TestSupport.waitUntil(() -> !channels.loadingdialog.isShowing());
        assertEquals("提现渠道", text(channels, R.id.tv_title_name));
        // opened from the wallet, the rows are no choice
        tap(channels, R.id.ll_weixin);
        assertFalse(channels.isFinishing());

        tap(channels, R.id.btn_weixin);
        TestSupport.waitUntil(() -> text(channels, R.id.tv_bangding_weixin).equals("已绑定"));
        assertEquals("微信测试用户", text(channels, R.id.tv_weixin));
        assertEquals("解  绑", text(channels, R.id.btn_weixin));
        // The binding is checked on the server too, not only on screen.
        assertEquals("oSandboxOpenId0001", user(id).get("channelWx").getAsString());
        assertEquals("微信测试用户", user(id).get("channelWxName").getAsString());

        tap(channels, R.id.btn_zhifubao);
        TestSupport.waitUntil(() -> text(channels, R.id.tv_bangding_zhifubao).equals("已绑定"));
        assertEquals("支付宝", text(channels, R.id.tv_zhifubao));
        assertTrue(user(id).get("channelAlipay").getAsString().startsWith("2088"));

        // With WeChat bound, the same button now unbinds, and only after the confirm dialog.
        tap(channels, R.id.btn_weixin);
        assertTrue(channels.finishdialog.isShowing());
        assertEquals("是否解除绑定", ((TextView) channels.finishdialog.findViewById(R.id.tv_title)).getText().toString());
        // Answering no closes the dialog and leaves the server's binding as it was.
        channels.finishdialog.findViewById(R.id.btn_no).performClick();
        assertFalse(channels.finishdialog.isShowing());
        assertEquals("oSandboxOpenId0001", user(id).get("channelWx").getAsString());
        tap(channels, R.id.btn_weixin);
        channels.finishdialog.findViewById(R.id.btn_yes).performClick();
        TestSupport.waitUntil(() -> text(channels, R.id.tv_bangding_weixin).equals("未绑定"));
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // Unbinding stores a JSON null for the open id rather than removing the field.
        assertTrue(user(id).get("channelWx").isJsonNull());

        // A fresh screen reads both states back from the server, showing the unbind and the Alipay
        // binding both persisted.
        TiXianQuDaoActivity again = Robolectric.buildActivity(TiXianQuDaoActivity.class).setup().get();
        TestSupport.waitUntil(() -> !again.loadingdialog.isShowing());
        assertEquals("未绑定", text(again, R.id.tv_bangding_weixin));
        assertEquals("已绑定", text(again, R.id.tv_bangding_zhifubao));
    }

    @Test
    public void withdrawPicksABoundChannelSendsTheOrderAndTheWalletShowsItUnderReview() throws Exception {
        String id = TestSupport.signIn("13910100003");
        bindWechat(id);
        ActivityController<QianBaoActivity> walletScreen = openWallet();
        QianBaoActivity wallet = walletScreen.get();
        TiXianActivity withdraw = Robolectric.buildActivity(TiXianActivity.class,
                click(wallet, R.id.ll_tixian, TiXianActivity.class)).setup().get();
        assertEquals("您的余额为 : 150.0", text(withdraw, R.id.tv_yue));

        tap(withdraw, R.id.ll_tixianqudao);
        // Picking a channel starts the channel screen for a result with request code 1 and the
        // title 提现, which makes its rows selectable.
        ShadowActivity.IntentForResult pick = shadowOf(withdraw).getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        assertEquals("提现", pick.intent.getStringExtra("title"));
        TiXianQuDaoActivity channels = Robolectric.buildActivity(TiXianQuDaoActivity.class, pick.intent).setup().get();
        TestSupport.waitUntil(() -> !channels.loadingdialog.isShowing());
        tap(channels, R.id.ll_zhifubao);
        // An unbound channel is refused with a toast and the screen stays open.
        assertEquals("请先绑定支付宝", ShadowToast.getTextOfLatestToast());
        assertFalse(channels.isFinishing());
        tap(channels, R.id.ll_weixin);
        assertTrue(channels.isFinishing());
        assertEquals(2, shadowOf(channels).getResultCode());
        // Robolectric does not carry the result across by itself, so the channel screen's result
        // code 2 and intent are handed to the withdraw screen by hand.
        shadowOf(withdraw).receiveResult(pick.intent, 2, shadowOf(channels).getResultIntent());
        assertEquals("微信(微信测试用户)", text(withdraw, R.id.et_tixianqudao));

        ((EditText) withdraw.findViewById(R.id.et_money)).setText("50");
        tap(withdraw, R.id.btn_tixian);
        assertTrue(withdraw.finishdialog.isShowing());
        withdraw.finishdialog.findViewById(R.id.btn_yes).performClick();
        TestSupport.waitUntil(withdraw::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // The newest record is the order just placed: 50 by WeChat, whose channel type is 2, with
        // audit status 0 as auditAs left it.
        JsonObject order = records(id, 1).get(0).getAsJsonObject();
        assertEquals(50.0, order.get("price").getAsDouble(), 0);
        assertEquals("2", order.get("channelType").getAsString());
        assertEquals("0", order.get("auditStatus").getAsString());

        // Pausing and resuming the wallet makes it reload: 150 minus 50 leaves ¥100.0, and the
        // open order shows as under review.
        walletScreen.pause().resume();
        TestSupport.waitUntil(() -> text(wallet, R.id.tv_tixian).equals("提现审核中"));
        TestSupport.waitUntil(() -> text(wallet, R.id.tv_money).equals("¥100.0"));
    }

    @Test
    public void recordsShowAmountTimeChannelAndStateTenAPage() throws Exception {
        String id = TestSupport.signIn("13910100004");
        bindWechat(id);
        // Ten orders of 10 by WeChat, then, once Alipay is bound and new orders are refused, one
        // of 20.5 by Alipay (channel type 1); 120.5 in all stays within the balance of 150.
        for (int i = 0; i < 10; i++) {
            withdraw(id, "10", "2");
        }
        Map<String, String> alipay = new HashMap<>();
        alipay.put("id", id);
        alipay.put("channelAlipay", "2088000000000001");
        TestSupport.call("/api/appUser/bindAppUserInfo", alipay);
        auditAs("2");
        withdraw(id, "20.5", "1");
        QianBaoActivity wallet = openWallet().get();
        TiXianJiLuActivity list = Robolectric.buildActivity(TiXianJiLuActivity.class,
                click(wallet, R.id.ll_tixianjilu, TiXianJiLuActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals("提现记录", text(list, R.id.tv_title_name));

        View newest = rows.getLayoutManager().findViewByPosition(0);
        // Records are newest first; amounts show as sent, so 20.5 reads ¥20.5 and 10 reads ¥10.
        assertEquals("¥20.5", text(newest, R.id.tv_money));
        assertEquals(records(id, 1).get(0).getAsJsonObject().get("createTime").getAsString(), text(newest, R.id.tv_time));
        // Status 2 reads 已拒绝 and status 0 reads 待审核, and the icon follows the channel type.
        assertEquals("已拒绝", text(newest, R.id.tv_zhuangtai));
        assertEquals(R.mipmap.img_zhifu_zhifubao, shadowOf(newest.findViewById(R.id.iv_picture).getBackground()).getCreatedFromResId());
        View older = rows.getLayoutManager().findViewByPosition(1);
        assertEquals("¥10", text(older, R.id.tv_money));
        assertEquals("待审核", text(older, R.id.tv_zhuangtai));
        assertEquals(R.mipmap.img_zhifu_weixin, shadowOf(older.findViewById(R.id.iv_picture).getBackground()).getCreatedFromResId());

        list.easylayout.autoLoadMore();
        // Ten a page, so the second page holds just the eleventh record.
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 11);
        // Clearing toasts first keeps an earlier toast from passing the wait that follows.
        ShadowToast.reset();
        settle();
        list.easylayout.autoLoadMore();
        TestSupport.waitUntil(() -> "已加载全部数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, rows.getAdapter().getItemCount());

        settle();
        list.easylayout.autoRefresh();
        // A refresh goes back to the first page only, so ten rows remain.
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 10);
    }

    @Test
    public void withdrawGatesRefuseUnderReviewThenTodayThenUnderTenInThatOrder() throws Exception {
        // under review, made today and 9 left: the review is named
        String first = TestSupport.signIn("13910100005");
        bindWechat(first);
        // 141 of 150 leaves 9, so this wallet meets all three refusals and the check shows the
        // review comes first.
        withdraw(first, "141", "2");
        QianBaoActivity wallet = openWallet().get();
        assertEquals("提现审核中", text(wallet, R.id.tv_tixian));
        assertEquals("¥9.0", text(wallet, R.id.tv_money));
        tap(wallet, R.id.ll_tixian);
        assertEquals("您已有一笔提现正在审核中,请前往提现记录查看", ShadowToast.getTextOfLatestToast());

        // approved, made today and 9 left: once a day
        String second = TestSupport.signIn("13910100006");
        bindWechat(second);
        // Approved at once, so the review no longer blocks and the daily limit is the one named.
        auditAs("1");
        withdraw(second, "141", "2");
        QianBaoActivity approved = openWallet().get();
        assertEquals("申请提现", text(approved, R.id.tv_tixian));
        tap(approved, R.id.ll_tixian);
        assertEquals("每日仅可提现一次", ShadowToast.getTextOfLatestToast());

        // nothing withdrawn, no balance: under 10
        TestSupport.signIn("13910100007");
        QianBaoActivity empty = openWallet().get();
        assertEquals("¥0.0", text(empty, R.id.tv_money));
        tap(empty, R.id.ll_tixian);
        assertEquals("金额不足10元", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(empty).getNextStartedActivity());

        // exactly 10 is enough
        TestSupport.signIn("13910100008");
        QianBaoActivity ten = openWallet().get();
        // The lower bound is inclusive: a balance of exactly 10.0 opens the withdraw screen.
        assertEquals("10.0", click(ten, R.id.ll_tixian, TiXianActivity.class).getStringExtra("BalanceTax"));

        // the balance's request failed and the records' came in: under 10, as the screen shows ¥0.0
        TestSupport.signIn("13910100001");
        // Only create runs here, so the requests made on start and resume go to the address set
        // next, which cannot answer, and fail.
        ActivityController<QianBaoActivity> unknown = Robolectric.buildActivity(QianBaoActivity.class).create();
        // The real base URL is read from RetrofitManager's static field so it can be restored
        // afterwards.
        String url = ReflectionHelpers.getStaticField(RetrofitManager.class, "baseUrl");
        RetrofitManager.init("https://backend.example:1");
        unknown.start().resume();
        TestSupport.waitUntil(() -> !unknown.get().loadingdialog.isShowing());
        RetrofitManager.init(url);
        // Calling the private loader by reflection repeats only the records request, now with the
        // working URL, so is_tixian turns true while the balance stays unknown.
        ReflectionHelpers.callInstanceMethod(unknown.get(), "getDepositOrder");
        TestSupport.waitUntil(() -> Boolean.TRUE.equals(field(unknown.get(), "is_tixian")));
        tap(unknown.get(), R.id.ll_tixian);
        assertEquals("金额不足10元", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawAmountNeedsAChannelAndTenToTwoHundredWithinTheBalance() throws Exception {
        String id = TestSupport.signIn("13910100009");
        TiXianActivity withdraw = Robolectric.buildActivity(TiXianActivity.class,
                new Intent().putExtra("BalanceTax", "150.0")).setup().get();
        EditText money = withdraw.findViewById(R.id.et_money);
        money.setText("50");
        assertEquals("请选择提现渠道", refusal(withdraw));
        // Style 1 is Alipay; an empty name leaves the label as just 支付宝.
        channel(withdraw, "1", "");
        assertEquals("支付宝", text(withdraw, R.id.et_tixianqudao));
        money.setText("");
        assertEquals("请输入提现金额", refusal(withdraw));
        // A lone dot counts as no amount, like an empty box.
        money.setText(".");
        assertEquals("请输入提现金额", refusal(withdraw));
        // 9.99 and 200.01 fall just outside 10 to 200, and 150.01 passes the range but exceeds the
        // 150.0 balance, so the range is checked before the balance.
        money.setText("9.99");
        assertEquals("单次可提现金额为10 ~ 200元", refusal(withdraw));
        money.setText("200.01");
        assertEquals("单次可提现金额为10 ~ 200元", refusal(withdraw));
        money.setText("150.01");
        assertEquals("您的余额不足", refusal(withdraw));

        // 10 passes; the server refuses the channel not bound there, and the screen stays
        money.setText("10");
        tap(withdraw, R.id.btn_tixian);
        assertTrue(withdraw.finishdialog.isShowing());
        withdraw.finishdialog.findViewById(R.id.btn_yes).performClick();
        // The client checks pass, but this user never bound Alipay, so the server refuses, the
        // screen stays and no record is made.
        TestSupport.waitUntil(() -> "请先绑定支付宝".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(withdraw.isFinishing());
        assertEquals(0, records(id, 10).size());

        TiXianActivity rich = Robolectric.buildActivity(TiXianActivity.class,
                new Intent().putExtra("BalanceTax", "250.0")).setup().get();
        // 200 is the inclusive upper bound, allowed when the balance of 250 covers it.
        channel(rich, "2", "微信测试用户");
        ((EditText) rich.findViewById(R.id.et_money)).setText("200");
        tap(rich, R.id.btn_tixian);
        assertTrue(rich.finishdialog.isShowing());
    }

    /**
     * Builds, starts and resumes the wallet, then waits for both replies; a wallet under review is
     * recognised by its label, since is_tixian is not awaited then.
     */
    private static ActivityController<QianBaoActivity> openWallet() throws InterruptedException {
        ActivityController<QianBaoActivity> controller = Robolectric.buildActivity(QianBaoActivity.class).setup();
        QianBaoActivity wallet = controller.get();
        // both replies are in: the balance is known and the latest withdrawal has been read
        TestSupport.waitUntil(() -> field(wallet, "BalanceTax") != null
                && (Boolean.TRUE.equals(field(wallet, "is_tixian")) || text(wallet, R.id.tv_tixian).equals("提现审核中")));
        return controller;
    }

    /** Lets the refresh layout's closing animation end. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static String refusal(TiXianActivity withdraw) {
        // Clearing toasts makes a refusal without a toast return null rather than an older text.
        ShadowToast.reset();
        tap(withdraw, R.id.btn_tixian);
        // A refusal must come before the confirm dialog opens.
        assertFalse(withdraw.finishdialog.isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    /** The channel screen's answer, as TiXianQuDaoActivity returns it. */
    private static void channel(TiXianActivity withdraw, String style, String name) {
        tap(withdraw, R.id.ll_tixianqudao);
        Intent result = new Intent().putExtra("style", style).putExtra("name", name);
        // Taking the pending request's intent ties this result to the channel pick; result code 2
        // is what the channel screen gave in the withdraw test.
        shadowOf(withdraw).receiveResult(shadowOf(withdraw).getNextStartedActivityForResult().intent, 2, result);
    }

    private static Intent click(Activity from, int id, Class<?> expected) {
        tap(from, id);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Returns the started intent so the next screen can be built with the same extras.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        // Reading from the decor view lets the one lookup serve both activities and list rows.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Object field(Object target, String name) {
        try {
            // getDeclaredField looks only at the runtime class itself, so a field inherited from a
            // superclass would give an AssertionError here.
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The audit state the backend gives new withdrawals (its data file's withdrawalAuditStatus). */
    private static void auditAs(String status) throws Exception {
        // The settings object is static, so it is read with a null target and changed in place,
        // affecting every withdrawal made after this call.
        Field settings = BackendServer.class.getDeclaredField("settings");
        settings.setAccessible(true);
        ((JsonObject) settings.get(null)).addProperty("withdrawalAuditStatus", status);
    }

    private static JsonObject user(String id) throws Exception {
        Map<String, String> body = new HashMap<>();
        body.put("id", id);
        return TestSupport.call("/api/appUser/getAppUserInfo", body).getAsJsonObject();
    }

    /**
     * Asks for the first page only, so pageSize decides how many of the newest records come back.
     */
    private static com.google.gson.JsonArray records(String id, int pageSize) throws Exception {
        Map<String, String> body = new HashMap<>();
        body.put("userId", id);
        body.put("userType", "2");
        body.put("pageSize", String.valueOf(pageSize));
        body.put("pageNum", "1");
        return TestSupport.call("/api/depositOrder/getDepositOrder", body).getAsJsonObject().getAsJsonArray("list");
    }

    private static void bindWechat(String id) throws Exception {
        Map<String, String> body = new HashMap<>();
        body.put("id", id);
        body.put("channelWx", "oSandboxOpenId0001");
        body.put("channelWxName", "微信测试用户");
        TestSupport.call("/api/appUser/bindAppUserInfo", body);
    }

    /**
     * Places an order straight through the API, skipping the screen's checks, so tests can seed
     * amounts such as 141 that leave under 10.
     */
    private static void withdraw(String id, String price, String channelType) throws Exception {
        Map<String, String> body = new HashMap<>();
        body.put("price", price);
        body.put("userId", id);
        body.put("userType", "2");
        body.put("channelType", channelType);
        body.put("device", "android");
        TestSupport.call("/api/depositOrder/depositOrder", body);
    }

    @Test
    public void aFailedRecordsPageComesNextAndAnEmptyRefreshLeavesNoRecordShown() throws Exception {
        String id = TestSupport.signIn("13910100004"); // 150 to withdraw
        bindWechat(id);
        // Eleven orders of 10 fill one page and one more row.
        for (int i = 0; i < 11; i++) {
            withdraw(id, "10", "2");
        }
        TiXianJiLuActivity list = Robolectric.buildActivity(TiXianJiLuActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        TestSupport.loadMoreFailsThenPages(list.easylayout, rows, 11);
        // The records screen stays open while another account, one with no records, is signed in,
        // so the refresh in the next step comes back empty.
        TestSupport.signIn("13910100010"); // no records
        TestSupport.emptyRefreshLeavesNoRow(list.easylayout, rows);
    }
}
