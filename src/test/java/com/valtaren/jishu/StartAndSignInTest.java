/*
 * Robolectric tests that drive SplashActivity, LoginActivity and MainActivity against the backend
 * that TestSupport starts. They check toasts, dialogs, the next started activity and what
 * MyApplication.spImp holds afterwards. Each test first calls TestSupport.startBackend, which
 * empties the backend and resets static state left by earlier tests. The main looper runs only
 * when a test idles it: click idles it after each tap, idleFor advances its clock to release
 * delayed posts, and TestSupport.waitUntil polls for replies that arrive from other threads.
 */
package com.valtaren.jishu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valtaren.jishu.UI.LoginActivity;
import com.valtaren.jishu.UI.SplashActivity;
import com.valtaren.jishu.UI.WebActivity;
import com.valtaren.jishu.UI.fragment.WoDeFragment;
import com.valtaren.jishu.net.RetrofitManager;
import com.valtaren.jishu.push.MyPushReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import cn.smssdk.SMSSDK;

/** The privacy dialog of the first start, signing in by phone or WeChat, signing out. */
@RunWith(RobolectricTestRunner.class)
public class StartAndSignInTest {

    @Test
    public void privacyLinksOpenTheirPagesAndADeclinedDialogAsksAgainUntilAccepted() throws Exception {
        TestSupport.startBackend();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView text = splash.yinsixieyidialog.findViewById(R.id.tv_title);
        // Each call clicks one span and builds the resulting WebActivity itself, which takes the
        // splash screen's started intent off its queue before the decline below is checked.
        opensPage(splash, text, "隐私政策", "https://app.example:7142/web/appdoc/privacy.html");
        opensPage(splash, text, "用户协议", "https://app.example:7142/web/appdoc/protocol.html");

        splash.yinsixieyidialog.findViewById(R.id.btn_no).performClick();
        assertTrue(splash.isFinishing());
        // Three seconds of looper time pass with nothing started, so declining leaves no delayed
        // jump to the next screen behind.
        idleFor(3000);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // A new SplashActivity shows the dialog again, so a declined dialog was not stored as
        // accepted.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(again.yinsixieyidialog.isShowing());
        again.yinsixieyidialog.findViewById(R.id.btn_yes).performClick();

        // Once accepted, a later start skips the dialog and moves on after a delay on the looper
        // clock counted from setup: nothing is started at 1900 ms, LoginActivity is started by
        // 2000 ms, and the splash finishes itself.
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(later.yinsixieyidialog.isShowing());
        idleFor(1900);
        assertNull(shadowOf(later).getNextStartedActivity());
        idleFor(100);
        assertEquals(LoginActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    @Test
    public void phoneSignInRefusesBadNumbersAndCodesThenFindsTheUserByPhone() throws Exception {
        TestSupport.startBackend();
        // The number is signed in through the backend first so the user exists and its id is
        // known; the app's own phone sign-in must later store this same id.
        Map<String, String> body = new HashMap<>();
        body.put("phone", "13722220002");
        body.put("loginStyle", "手机登录");
        String id = TestSupport.call("/api/appUser/appUserLogin", body).getAsJsonObject().get("id").getAsString();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et_phone);
        EditText code = login.findViewById(R.id.et_pwd);
        // Ten digits: the number is refused both for sending a code, where SMSSDK records no code
        // for it, and for signing in.
        phone.setText("1372222000");
        click(login, R.id.tv_yanzhengma);
        assertEquals("请正确输入手机号", ShadowToast.getTextOfLatestToast());
        assertNull(SMSSDK.getLastCode("1372222000"));
        // Clearing the toast makes the next assertion prove that the sign-in button shows the same
        // message itself rather than leaving the earlier one in place.
        ShadowToast.reset();
        click(login, R.id.btn_login);
        assertEquals("请正确输入手机号", ShadowToast.getTextOfLatestToast());

        phone.setText("13722220002");
        click(login, R.id.btn_login);
        // With a valid number but no code the check stops before any request, so the loading
        // dialog never shows.
        assertEquals("请正确输入验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(login.loadingdialog.isShowing());

        click(login, R.id.tv_yanzhengma);
        TestSupport.waitUntil(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        String right = SMSSDK.getLastCode("13722220002");
        // Builds a wrong code from the first six characters of the right one by raising the sixth
        // digit by one and wrapping 9 to 0; for example 482019 becomes 482010.
        code.setText(right.substring(0, 5) + (char) ('0' + (right.charAt(5) - '0' + 1) % 10));
        click(login, R.id.btn_login);
        // A rejected code shows a toast, closes the loading dialog, starts nothing and leaves
        // is_login at its first-start value.
        TestSupport.waitUntil(() -> "验证失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.loadingdialog.isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("第一次", MyApplication.spImp.getis_login());

        code.setText(right);
        click(login, R.id.btn_login);
        // peekNextStartedActivity leaves the intent in place, so the next line can still take it
        // with getNextStartedActivity.
        TestSupport.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(id, MyApplication.spImp.getUser_id());
    }

    @Test
    public void weChatSignInCreatesTheUserOnceAndFindsItAgain() throws Exception {
        TestSupport.startBackend();
        String id = weChatSignIn();
        assertEquals("微信登录", MyApplication.spImp.getlogin_style());
        assertEquals("微信测试用户", MyApplication.spImp.getnickName());
        Map<String, String> body = new HashMap<>();
        body.put("id", id);
        JsonObject user = TestSupport.call("/api/appUser/getAppUserInfo", body).getAsJsonObject();
        assertEquals("uSandboxUnionId0001", user.get("unionId").getAsString());

        // Clearing the stored sign-in keeps the new LoginActivity from moving straight on, as a
        // signed-in one does in the last test.
        MyApplication.spImp.clear();
        // with the server out of reach the sign-in fails: a toast, and the loading dialog closes
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The configured base URL is read by reflection so it can be put back afterwards; a base
        // on port 1 makes the request fail to connect.
        String url = ReflectionHelpers.getStaticField(RetrofitManager.class, "baseUrl");
        RetrofitManager.init("https://backend.example:1");
        ShadowToast.reset();
        click(login, R.id.ll_weixin);
        TestSupport.waitUntil(() -> ShadowToast.shownToastCount() > 0);
        assertFalse(login.loadingdialog.isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
        RetrofitManager.init(url);
        // A second WeChat sign-in against the restored server returns the first id, so the backend
        // did not create a second user.
        assertEquals(id, weChatSignIn());
    }

    @Test
    public void signedInUserGoesStraightOnAndLogoutFromTheMeTabReturnsToSignIn() throws Exception {
        TestSupport.startBackend();
        // signIn stores the values LoginActivity checks, so building it starts MainActivity and
        // finishes at once.
        TestSupport.signIn("13722220004");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent toMain = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(login.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // A non-zero count lets the logout show that it resets the push counter.
        MyPushReceiver.count = 3;
        click(main, R.id.ll_tab_wode);
        // The last WoDeFragment among the attached fragments is kept; if none is attached it stays
        // null and the dialog check below throws.
        WoDeFragment me = null;
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WoDeFragment) {
                me = (WoDeFragment) fragment;
            }
        }
        click(main, R.id.ll_shezhi);
        assertTrue(me.finishdialog.isShowing());
        assertEquals("是否退出登录", ((TextView) me.finishdialog.findViewById(R.id.tv_title)).getText().toString());
        me.finishdialog.findViewById(R.id.btn_yes).performClick();
        // Logout returns is_login to its first-start value, removes the push alias, zeroes the
        // counter, finishes MainActivity and starts LoginActivity.
        assertEquals("第一次", MyApplication.spImp.getis_login());
        assertNull(JPushInterface.getAlias());
        assertEquals(0, MyPushReceiver.count);
        assertTrue(main.isFinishing());
        Intent back = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());

        // The LoginActivity built from that intent must stay open, and any intent it started may
        // not lead to MainActivity.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
        assertFalse(again.isFinishing());
        Intent latest = shadowOf(again).peekNextStartedActivity();
        assertTrue(latest == null || latest.getComponent() == null
                || !MainActivity.class.getName().equals(latest.getComponent().getClassName()));
    }

    /** Signs in with the WeChat button and returns the user id stored. */
    private static String weChatSignIn() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.ll_weixin);
        // The reply arrives off the main thread, so the looper is idled until the activity starts;
        // by then is_login must read 已登录.
        TestSupport.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("已登录", MyApplication.spImp.getis_login());
        return MyApplication.spImp.getUser_id();
    }

    /**
     * Finds the first occurrence of the title in the dialog text, requires exactly one
     * ClickableSpan over it whose covered text is the title in 《》, clicks it, then builds the
     * WebActivity from the intent the splash started and checks its title bar and the URL its
     * WebView loaded.
     */
    private static void opensPage(Activity splash, TextView text, String title, String url) {
        Spanned spanned = (Spanned) text.getText();
        int at = spanned.toString().indexOf(title);
        ClickableSpan[] spans = spanned.getSpans(at, at + title.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        assertEquals("《" + title + "》", spanned.subSequence(spanned.getSpanStart(spans[0]), spanned.getSpanEnd(spans[0])).toString());
        spans[0].onClick(text);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        assertEquals(title, ((TextView) web.findViewById(R.id.tv_title_name)).getText().toString());
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.wv_webview)).getLastLoadedUrl());
    }

    /**
     * Idling after performClick runs what the click posted to the main looper, so its toasts and
     * dialogs are visible to the next assertion.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the main looper's clock forward by this many milliseconds, running each delayed post
     * that falls due in between.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
