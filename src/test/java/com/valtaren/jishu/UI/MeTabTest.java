/*
 * Drives the 我的 tab of MainActivity under Robolectric against the test backend. Each test starts
 * the backend, signs a phone number in, opens the tab and clicks through the fragment's views and
 * its payment dialog. Helpers find the WoDeFragment among the activity's fragments, lay out the
 * plan list so its rows get view holders, and read texts from the fragment view or the dialog
 * window. Backend state is set or read through TestSupport calls, such as making a user a member
 * or fetching the user record, so that the screens can be compared with what the server stored.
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
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valtaren.jishu.MainActivity;
import com.valtaren.jishu.MyApplication;
import com.valtaren.jishu.R;
import com.valtaren.jishu.TestSupport;
import com.valtaren.jishu.UI.fragment.WoDeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;

/** The 我的 tab: user and membership, the plan list and buying a plan, its entries, renewals. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private MainActivity main;
    private WoDeFragment me;

    /**
     * Clicking the tab and idling the main looper lets the fragment transaction run, so the
     * fragment manager holds the WoDeFragment. The wait then holds until the plan list shows three
     * plans and the user's name has arrived.
     */
    private void openMeTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_tab_wode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WoDeFragment) {
                me = (WoDeFragment) fragment;
            }
        }
        TestSupport.waitUntil(() -> plans().getAdapter() != null && plans().getAdapter().getItemCount() == 3
                && !text(R.id.tv_name).isEmpty());
    }

    private String text(int id) {
        return ((TextView) me.getView().findViewById(id)).getText().toString();
    }

    private RecyclerView plans() {
        return me.getView().findViewById(R.id.rv_recycle);
    }

    private View planView(int position) {
        // A RecyclerView creates no view holders until it is measured and laid out, so the list is
        // given an exact 2000 by 400 size here. Without this, findViewHolderForAdapterPosition
        // returns null and reading itemView throws.
        plans().measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        plans().layout(0, 0, 2000, 400);
        return plans().findViewHolderForAdapterPosition(position).itemView;
    }

    private String plan(int position) {
        View item = planView(position);
        // Joins the row's title and price with one space; for example, 体验会员 and ¥0 give "体验会员 ¥0".
        return ((TextView) item.findViewById(R.id.tv_item_title)).getText() + " "
                + ((TextView) item.findViewById(R.id.tv_item_jinqian)).getText();
    }

    private View inDialog(int id) {
        // The payment dialog's views live in the dialog's own window, not in the fragment's view,
        // so they are looked up there.
        return me.zhifudialog.getWindow().findViewById(id);
    }

    private JsonObject user(String id) throws Exception {
        return TestSupport.call("/api/appUser/getAppUserInfo", Collections.singletonMap("id", id)).getAsJsonObject();
    }

    @Test
    public void showsTheUserTheMembershipWithDaysLeftAndThePlansFoldedAsStored() throws Exception {
        TestSupport.startBackend();
        TestSupport.signIn("13800090001");
        openMeTab();
        assertEquals("未开通会员", text(R.id.tv_huiyuan));
        assertEquals(View.GONE, me.getView().findViewById(R.id.iv_huiyuan).getVisibility());
        assertEquals("体验会员 ¥0", plan(0));
        assertEquals("年度会员 ¥298", plan(2));
        assertEquals(View.VISIBLE, plans().getVisibility());

        // folding is stored and kept by the next tab
        me.getView().findViewById(R.id.ll_zhankai).performClick();
        // Tapping ll_zhankai hides the plan list and writes 合并 into preferences, which is the
        // value the reopened tab reads back.
        assertEquals(View.GONE, plans().getVisibility());
        assertEquals("合并", MyApplication.spImp.getzhankai());

        // a member sees the expiry and whole days left (7 days less the time passed since: 6)
        String id = MyApplication.spImp.getUser_id();
        TestSupport.makeMember(id);
        // Finishing the activity and building a new one makes the tab load the user again, now as
        // a member. The plans stay hidden because the fold setting survives in preferences.
        main.finish();
        openMeTab();
        assertEquals(View.GONE, plans().getVisibility());
        String until = user(id).get("vipValidTime").getAsString();
        // Only the first ten characters of vipValidTime appear in the label. That is the date part
        // of the yyyy-MM-dd HH:mm:ss value that the renewals test parses.
        assertEquals("会员有效期至 : " + until.substring(0, 10) + "(剩余 : 6天)", text(R.id.tv_huiyuan));
        assertEquals(View.VISIBLE, me.getView().findViewById(R.id.iv_huiyuan).getVisibility());
        assertEquals("用户1", text(R.id.tv_name));
    }

    @Test
    public void aFreePlanNeedsTheAgreementAndIsActivatedAtOnceShowingTheNewExpiry() throws Exception {
        TestSupport.startBackend();
        String id = TestSupport.signIn("13800090002");
        openMeTab();
        planView(0).performClick();
        assertTrue(me.zhifudialog.isShowing());
        assertEquals("立即支付 : ¥0", ((TextView) inDialog(R.id.btn_fukuan)).getText().toString());
        CheckBox agree = (CheckBox) inDialog(R.id.CB_huiyuanxieyi);
        assertFalse(agree.isChecked());
        // Clearing earlier started activities makes each later getNextStartedActivity return only
        // what this dialog starts.
        shadowOf(main).clearNextStartedActivities();
        inDialog(R.id.btn_fukuan).performClick();
        // With the box unticked, the pay button only toasts. This is why the next started activity
        // read below is the agreement page.
        assertEquals("您尚未接受会员协议,无法购买", ShadowToast.getTextOfLatestToast());

        inDialog(R.id.tv_huiyuanxieyi).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://app-server.example:7142/web/appdoc/membership.html", page.getStringExtra("HomeUrl"));

        agree.performClick();
        // Ticking the box stores 接受协议 in preferences; the next test presets this value to skip the
        // step.
        assertEquals("接受协议", MyApplication.spImp.getis_huiyuanxieyi());
        inDialog(R.id.btn_fukuan).performClick();
        // The free plan is activated through a backend call, so the wait polls until the success
        // screen has been started and the dialog has closed.
        TestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent success = shadowOf(main).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertFalse(me.zhifudialog.isShowing());
        JsonObject member = user(id);
        assertEquals(1, member.get("status").getAsInt());

        // The success screen is built from the captured intent and fills its bottom text
        // asynchronously, hence the wait on its length.
        PaySuccessActivity paid = Robolectric.buildActivity(PaySuccessActivity.class, success).setup().get();
        TextView bottom = paid.findViewById(R.id.tv_bottom);
        TestSupport.waitUntil(() -> bottom.getText().length() > 0);
        assertEquals("恭喜会员已开通", ((TextView) paid.findViewById(R.id.tv_top)).getText().toString());
        assertEquals("有效期至:" + member.get("vipValidTime").getAsString(), bottom.getText().toString());
        assertEquals("1", MyApplication.spImp.getis_huiyuan());
    }

    @Test
    public void pricedPlansMeetWeChatMissingAndAlipayUnpaidUntilAlipayPays() throws Exception {
        TestSupport.startBackend();
        String id = TestSupport.signIn("13800090003");
        // Presetting the agreement flag skips the checkbox, so each pay click goes straight to
        // payment.
        MyApplication.spImp.setis_huiyuanxieyi("接受协议");
        openMeTab();
        shadowOf(main).clearNextStartedActivities();
        planView(1).performClick();
        assertEquals("立即支付 : ¥30", ((TextView) inDialog(R.id.btn_fukuan)).getText().toString());
        // WeChat is the payment chosen when none is picked. With no WeChat app on the Robolectric
        // device, the click ends in a toast.
        inDialog(R.id.btn_fukuan).performClick();
        TestSupport.waitUntil(() -> "您的设备未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));

        planView(1).performClick();
        // Choosing ll_zhifubao switches to Alipay. Its normal answer is a cancellation, which
        // leaves status 0 and starts no screen.
        inDialog(R.id.ll_zhifubao).performClick();
        inDialog(R.id.btn_fukuan).performClick();
        TestSupport.waitUntil(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, user(id).get("status").getAsInt());
        assertNull(shadowOf(main).getNextStartedActivity());

        // only a test can make Alipay pay: its notice extends the membership, shown on the success page
        Field alipay = PayTask.class.getDeclaredField("resultStatus");
        alipay.setAccessible(true);
        alipay.set(null, "9000");
        try {
            planView(1).performClick();
            inDialog(R.id.btn_fukuan).performClick();
            TestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        } finally {
            alipay.set(null, "6001");
        }
        Intent success = shadowOf(main).getNextStartedActivity();
        PaySuccessActivity paid = Robolectric.buildActivity(PaySuccessActivity.class, success).setup().get();
        TextView bottom = paid.findViewById(R.id.tv_bottom);
        TestSupport.waitUntil(() -> bottom.getText().length() > 0);
        assertEquals("有效期至:" + user(id).get("vipValidTime").getAsString(), bottom.getText().toString());
        assertEquals(1, user(id).get("status").getAsInt());
    }

    @Test
    public void everyEntryOpensItsScreen() throws Exception {
        TestSupport.startBackend();
        TestSupport.signIn("13800090004");
        openMeTab();
        // rows and screens are parallel arrays: tapping rows[i] must start screens[i]. For
        // example, ll_qianbao at index 6 starts QianBaoActivity.
        int[] rows = {R.id.ll_gerenxinxi, R.id.ll_huiyuan, R.id.ll_wofabude, R.id.ll_womaidaode, R.id.ll_womaichude,
                R.id.ll_wodexuqiu, R.id.ll_qianbao, R.id.ll_lianxikefu};
        Class<?>[] screens = {GeRenXinXiActivity.class, XuFeiGuanLiActivity.class, WoFaBuDeActivity.class,
                WoMaiDaoDeActivity.class, WoMaiChuDeActivity.class, WoDeXuQiuActivity.class, QianBaoActivity.class,
                KeFuActivity.class};
        shadowOf(main).clearNextStartedActivities();
        for (int i = 0; i < rows.length; i++) {
            me.getView().findViewById(rows[i]).performClick();
            // Idling the main looper lets posted click work run before the started activity is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The renewals of a user who took the free plan eleven times, once the first ten show. */
    private static XuFeiGuanLiActivity renewalsOfElevenPlans(String id) throws Exception {
        // Each makeMember call adds one membership order. Eleven calls give one more than the
        // first page of ten that the list waits for.
        for (int i = 0; i < 11; i++) {
            TestSupport.makeMember(id);
        }
        XuFeiGuanLiActivity renewals = Robolectric.buildActivity(XuFeiGuanLiActivity.class).setup().get();
        RecyclerView list = renewals.findViewById(R.id.recyclerView);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        return renewals;
    }

    @Test
    public void renewalsListTheMembershipPeriodsPageByPage() throws Exception {
        TestSupport.startBackend();
        String id = TestSupport.signIn("13800090005");
        XuFeiGuanLiActivity renewals = renewalsOfElevenPlans(id);
        RecyclerView list = renewals.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = renewals.findViewById(R.id.easylayout);
        // measure(0, 0) plus a 1000 by 3000 layout create the row views, so getChildAt(0) returns
        // the first row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // the newest order's period follows on from the one before: it ends at the expiry, 7 days after its start
        Calendar until = Calendar.getInstance();
        // The row's period ends on the expiry date and starts 7 days earlier. For example, an
        // expiry on the 20th gives a title running from the 13th to the 20th.
        until.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(user(id).get("vipValidTime").getAsString()));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String end = day.format(until.getTime());
        until.add(Calendar.DAY_OF_MONTH, -7);
        assertEquals("会员 : " + day.format(until.getTime()) + "-" + end,
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("¥0", ((TextView) list.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());

        // The first load-more fetches page two, which holds the eleventh order. idleFor lets the
        // footer animation finish before the wait and before the second pull.
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 11);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A second load-more finds no further rows, toasts 已加载全部数据 and leaves the count at 11.
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestSupport.waitUntil(() -> "已加载全部数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedRenewalsPageComesNextAndAnEmptyRefreshLeavesNoRowShown() throws Exception {
        TestSupport.startBackend();
        XuFeiGuanLiActivity renewals = renewalsOfElevenPlans(TestSupport.signIn("13800090006"));
        RecyclerView list = renewals.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = renewals.findViewById(R.id.easylayout);
        // As the test's name says, a load-more that fails is followed by one that fetches that
        // same page, ending at 11 rows.
        TestSupport.loadMoreFailsThenPages(refresh, list, 11);
        // Switching to a user with no renewals makes the next refresh return an empty page, after
        // which the list must show no row.
        TestSupport.signIn("13800090007"); // no renewals
        TestSupport.emptyRefreshLeavesNoRow(refresh, list);
    }
}
