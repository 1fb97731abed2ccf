/*
 * Drives a first launch from end to end under Robolectric against a local backend. It resolves the
 * launcher activity from the manifest, accepts the privacy dialog, signs in by phone with the SMS
 * code, and then opens the main screen to check which fragment shows. Each step builds the next
 * activity from the intent the previous one started, so the steps must run in this order.
 */
package com.valtaren.jishu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.valtaren.jishu.UI.LoginActivity;
import com.valtaren.jishu.UI.SplashActivity;
import com.valtaren.jishu.UI.fragment.ShuJuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.smssdk.SMSSDK;

/** The app's start, as Android does it: the manifest's launcher, the privacy dialog, sign-in, main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherLeadsThroughPrivacyAndPhoneSignInToTheDataTab() throws Exception {
        TestSupport.startBackend();
        Context context = ApplicationProvider.getApplicationContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertTrue(splash.yinsixieyidialog.isShowing());
        splash.yinsixieyidialog.getWindow().findViewById(R.id.btn_yes).performClick();
        assertEquals("同意", MyApplication.spImp.getYinsixieyi());
        // Advances the main looper clock by two seconds, so any work the splash posted with a
        // delay of up to that long runs, including starting the login screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent toLogin = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13712345678");
        login.findViewById(R.id.tv_yanzhengma).performClick();
        // Sending the code is asynchronous, so the test polls until SMSSDK records a code for this
        // number and then types that code into the password field.
        TestSupport.waitUntil(() -> SMSSDK.getLastCode("13712345678") != null);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(SMSSDK.getLastCode("13712345678"));
        login.findViewById(R.id.btn_login).performClick();
        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        TestSupport.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toMain = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals("已登录", MyApplication.spImp.getis_login());
        assertEquals("手机登录", MyApplication.spImp.getlogin_style());
        assertEquals("13712345678", MyApplication.spImp.getuser_phone());
        // A non-empty stored id shows that the backend login returned an account.
        assertFalse(MyApplication.spImp.getUser_id().isEmpty());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Fragment shown = null;
        // Keeps the last visible fragment. If none is visible, shown stays null and the next
        // assert fails.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                shown = fragment;
            }
        }
        assertNotNull(shown);
        assertTrue(shown instanceof ShuJuFragment);
    }
}
