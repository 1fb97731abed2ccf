/*
 * Exercises MainActivity under Robolectric against a local backend: tab switching and colours, the
 * exit for a disabled account, push badges, location reporting, the update download and the double
 * back press. Every test starts the backend and signs in with its own phone number before it
 * builds the activity. The helpers idle the main looper after each click or key press, and
 * waitUntil polls for results that arrive asynchronously.
 */
package com.valtaren.jishu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonElement;
import com.valtaren.jishu.Dialog.FinishDialog;
import com.valtaren.jishu.UI.LoginActivity;
import com.valtaren.jishu.UI.WoMaiChuDeActivity;
import com.valtaren.jishu.UI.fragment.ShuJuFragment;
import com.valtaren.jishu.UI.fragment.WoDeFragment;
import com.valtaren.jishu.UI.fragment.XuQiuFragment;
import com.valtaren.jishu.Utils.FileUtil;
import com.valtaren.jishu.push.MyPushReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

/** The main screen, and the push badge of MyPushReceiver. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Text colour of the tabs that are not selected. assertTab expects the selected tab in white
     * and the other two in this colour.
     */
    private static final int GREY = Color.parseColor("#686974");

    @Test
    public void tabsSwitchFragmentsAndColoursAndThePushAliasIsTheUser() throws Exception {
        TestSupport.startBackend();
        String id = TestSupport.signIn("13822220001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Setup registers the signed-in user's id as the push alias.
        assertEquals(id, JPushInterface.getAlias());
        click(main, R.id.ll_tab_fabu);
        assertTab(main, XuQiuFragment.class, R.id.tv_tab_fabu);
        click(main, R.id.ll_tab_wode);
        assertTab(main, WoDeFragment.class, R.id.tv_tab_wode);
        click(main, R.id.ll_tab_shuju);
        assertTab(main, ShuJuFragment.class, R.id.tv_tab_shuju);
    }

    @Test
    public void disabledUserGetsTheExitDialogAndIsSignedOut() throws Exception {
        TestSupport.startBackend();
        // The backend is expected to report this account as disabled, and the title asserted below
        // depends on that.
        TestSupport.signIn("13000000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog appears only once the account check has answered, so poll for a showing
        // FinishDialog instead of asserting right after setup.
        TestSupport.waitUntil(() -> exitDialog() != null);
        Dialog dialog = exitDialog();
        assertEquals("当前账号已被禁用", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        TextView quit = dialog.findViewById(R.id.btn_no);
        assertEquals("退出", quit.getText().toString());
        quit.performClick();
        // Quitting signs the user out: the user id is cleared, the login state goes back to 第一次,
        // and the push alias is removed.
        assertEquals("", MyApplication.spImp.getUser_id());
        assertEquals("第一次", MyApplication.spImp.getis_login());
        assertNull(JPushInterface.getAlias());
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void salePushRaisesBothBadgesUntilTheSoldListIsOpened() throws Exception {
        TestSupport.startBackend();
        String seller = TestSupport.signIn("13822220003");
        // Creates two orders on the seller's goods, so the backend holds two unread sales for this
        // user.
        sellFreeGoodsTwice(seller);
        // count is static, so it is zeroed to keep notifications from earlier tests out of the
        // expected value of 2.
        MyPushReceiver.count = 0;
        Application app = ApplicationProvider.getApplicationContext();
        // Each broadcast with the notification-received action is expected to reach MyPushReceiver
        // and raise count by one. Idling the looper below delivers both.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED));
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, MyPushReceiver.count);
        assertEquals(2, launcherBadge(app));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main, R.id.ll_tab_wode);
        TextView badge = main.findViewById(R.id.tv_maidao);
        // The tv_maidao badge on the wode tab is filled asynchronously, so poll until it shows and
        // reads 2, one per order.
        TestSupport.waitUntil(() -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("2"));

        click(main, R.id.ll_womaichude);
        Intent toSold = shadowOf(main).getNextStartedActivity();
        assertEquals(WoMaiChuDeActivity.class.getName(), toSold.getComponent().getClassName());
        Robolectric.buildActivity(WoMaiChuDeActivity.class, toSold).setup();
        // Clearing is asynchronous, so wait for the static count to reach 0. Then the launcher
        // badge and the backend's unread count for this seller must both be 0.
        TestSupport.waitUntil(() -> MyPushReceiver.count == 0);
        assertEquals(0, launcherBadge(app));
        Map<String, String> body = new HashMap<>();
        body.put("userId", seller);
        assertEquals(0, TestSupport.call("/api/goodsOrder/selectReadStatus", body).getAsInt());
        // A pause and resume is expected to refresh the tab, which hides the badge now that the
        // unread count is 0.
        controller.pause().resume();
        TestSupport.waitUntil(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void locationFixIsSentOnceThePermissionIsGrantedAndUpdatesStop() throws Exception {
        TestSupport.startBackend();
        String id = TestSupport.signIn("13822220004");
        Application app = ApplicationProvider.getApplicationContext();
        LocationManager manager = app.getSystemService(LocationManager.class);
        ShadowLocationManager location = shadowOf(manager);
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Setup requests the location permission with MainActivity.LOCATION_CODE and registers no
        // listener until the permission is granted.
        assertEquals(MainActivity.LOCATION_CODE, request.requestCode);
        assertTrue(location.getLocationUpdateListeners().isEmpty());

        // Robolectric shows no system prompt. The test grants the permissions on the shadow app
        // and then calls the result callback itself, with both permissions marked granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(1, location.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLongitude(116.4);
        fix.setLatitude(39.9);
        location.simulateLocation(fix);
        // The listeners disappear once the app has handled the first fix, which shows that updates
        // stop after a single report.
        TestSupport.waitUntil(() -> location.getLocationUpdateListeners().isEmpty());
        // Reads what the backend stored. Exactly one record must exist, so the fix was sent once.
        List<Map<String, Object>> sent = backendLocations();
        assertEquals(1, sent.size());
        assertEquals(id, String.valueOf(sent.get(0).get("userId")));
        // Longitude goes in x and latitude in y, and both are compared as strings, so 116.4 must
        // arrive as the text 116.4.
        assertEquals("116.4", sent.get(0).get("x"));
        assertEquals("39.9", sent.get(0).get("y"));
        assertEquals("android", sent.get(0).get("device"));
    }

    @Test
    public void updateCheckDownloadsTheNewBuildFromTheServerAndStartsItsInstall() throws Exception {
        TestSupport.startBackend();
        TestSupport.signIn("13822220005");
        // Points the update check at a file that the local backend serves. The finally block
        // clears the property so later tests see no pending update.
        System.setProperty("pgyer.downloadUrl", "https://app.example:7142/web/appdoc/banner1.png");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The new-version prompt appears only after the check responds, so poll for the latest
            // AlertDialog.
            TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("检测到新版本信息,请点击确认下载", shadowOf(ask).getMessage().toString());
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Waits, without consuming the intent, until the next started activity is a VIEW
            // intent.
            TestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null
                    && Intent.ACTION_VIEW.equals(shadowOf(main).peekNextStartedActivity().getAction()));
            Intent install = shadowOf(main).getNextStartedActivity();
            // The install intent must carry the APK MIME type and a content URI under the app's
            // provider authority, with read permission granted so the installer can open the file.
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("com.valtaren.jishu.my.provider", install.getData().getAuthority());
            assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            assertEquals("banner1.png", install.getData().getLastPathSegment());
            // The saved file under FileUtil.getRootPath() must match the served file byte for
            // byte, which shows the download was complete.
            assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/web/banner1.png")),
                    Files.readAllBytes(new File(FileUtil.getRootPath(), "banner1.png").toPath()));
        } finally {
            System.clearProperty("pgyer.downloadUrl");
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsQuitsButASlowSecondPressOnlyWarnsAgain() throws Exception {
        TestSupport.startBackend();
        TestSupport.signIn("13822220006");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the data tab's first (empty) page has come in, so no later toast covers the back press
        TestSupport.waitUntil(() -> "已加载全部数据".equals(ShadowToast.getTextOfLatestToast()));
        // The current SecurityManager is kept so the finally block can restore it.
        SecurityManager before = System.getSecurityManager();
        // exits[0] counts System.exit calls and exits[1] keeps the last status. It starts at -1 so
        // an unset status cannot pass as 0.
        int[] exits = {0, -1};
        System.setSecurityManager(new SecurityManager() {
            // Allowing every permission keeps the rest of the test from being blocked, including
            // restoring the old manager.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exits[0]++;
                exits[1] = status;
                // Throwing stops the JVM from exiting. The exception unwinds out of pressBack into
                // the catch below.
                throw new SecurityException("System.exit");
            }
        });
        try {
            pressBack(main);
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            // The first press is timed on the wall clock. Waiting past 2100 ms puts the second
            // press outside the two-second window, with a margin.
            long pressed = System.currentTimeMillis();
            // the app measures the interval on the wall clock
            TestSupport.waitUntil(() -> System.currentTimeMillis() - pressed > 2100);
            ShadowToast.reset();
            pressBack(main);
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            assertEquals(0, exits[0]);
            assertFalse(main.isFinishing());
            // This third press comes within two seconds of the second, so it should reach
            // System.exit and throw.
            pressBack(main);
        } catch (SecurityException expected) {
            // System.exit was reached
        } finally {
            System.setSecurityManager(before);
        }
        // The run must end with exactly one exit, status 0, and the activity finishing: the quick
        // press ended the app, while the slow press did not.
        assertEquals(1, exits[0]);
        assertEquals(0, exits[1]);
        assertTrue(main.isFinishing());
    }

    /**
     * Publishes one goods with both prices 0 and finds its id on the seller's first listing page
     * with status 0. It then signs in a buyer by phone and places the same order twice. It relies
     * on the new goods being the first entry on that page.
     */
    private static void sellFreeGoodsTwice(String seller) throws Exception {
        Map<String, String> goods = TestSupport.goods(seller, "气象数据");
        goods.put("price", "0");
        goods.put("vipPrice", "0");
        TestSupport.call("/api/goods/goods", goods);
        Map<String, String> mine = new HashMap<>();
        mine.put("publisherId", seller);
        mine.put("pageSize", "10");
        mine.put("pageNum", "1");
        mine.put("status", "0");
        JsonElement list = TestSupport.call("/api/goods/selectGoodsByPublisherId", mine).getAsJsonObject().get("list");
        Map<String, String> buyer = new HashMap<>();
        buyer.put("phone", "13822220013");
        buyer.put("loginStyle", "手机登录");
        Map<String, String> order = new HashMap<>();
        order.put("goodsId", list.getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString());
        order.put("userId", TestSupport.call("/api/appUser/appUserLogin", buyer).getAsJsonObject().get("id").getAsString());
        order.put("priceType", "1");
        order.put("device", "android");
        TestSupport.call("/api/goodsOrder/insertOrders", order);
        TestSupport.call("/api/goodsOrder/insertOrders", order);
    }

    /**
     * Scans every recorded broadcast and keeps the badge_count of the last badge-update one,
     * checking that each names this package. It returns -1 if no such broadcast was sent.
     */
    private static int launcherBadge(Application app) {
        int count = -1;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(intent.getAction())) {
                assertEquals(app.getPackageName(), intent.getStringExtra("badge_count_package_name"));
                count = intent.getIntExtra("badge_count", -1);
            }
        }
        return count;
    }

    /**
     * Returns the first shown dialog that is a FinishDialog still showing, or null if there is
     * none.
     */
    private static Dialog exitDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof FinishDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Reads the static LOCATIONS list of backend.Users by reflection, which needs that class in
     * the same JVM. The cast is unchecked.
     */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> backendLocations() throws Exception {
        Field field = Class.forName("backend.Users").getDeclaredField("LOCATIONS");
        field.setAccessible(true);
        return (List<Map<String, Object>>) field.get(null);
    }

    /**
     * Fails if more than one fragment is visible, then checks the visible fragment's class and
     * that only the tabText label is white while the others are GREY. For example, tabText
     * tv_tab_wode expects the wode label white and the shuju and fabu labels GREY.
     */
    private static void assertTab(MainActivity main, Class<? extends Fragment> shown, int tabText) {
        Fragment visible = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                assertNull(visible);
                visible = fragment;
            }
        }
        assertEquals(shown, visible == null ? null : visible.getClass());
        for (int id : new int[]{R.id.tv_tab_shuju, R.id.tv_tab_fabu, R.id.tv_tab_wode}) {
            assertEquals(id == tabText ? Color.WHITE : GREY, ((TextView) main.findViewById(id)).getCurrentTextColor());
        }
    }

    /**
     * Sends only a key-down back event, then runs queued main-looper work so the resulting toast
     * or finish is visible to the asserts.
     */
    private static void pressBack(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the view and then idles the main looper, so fragment transactions and posted UI work
     * finish before the asserts run.
     */
    private static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

}
