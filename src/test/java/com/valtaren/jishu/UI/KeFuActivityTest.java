/*
 * Checks the customer-service screen's call flow. Setup starts the backend, stores an old phone
 * number and opens the screen. It then waits until the number fetched from the server replaces the
 * old one, both on screen and in preferences. Tapping the number opens a confirm dialog, and its
 * yes button requests CALL_PHONE. Each test then feeds a permission result with request code 100
 * and checks whether a dial intent follows.
 */
package com.valtaren.jishu.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.valtaren.jishu.MyApplication;
import com.valtaren.jishu.R;
import com.valtaren.jishu.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class KeFuActivityTest {
    private KeFuActivity activity;
    private ShadowActivity shadow;

    @Before
    public void openScreen() throws Exception {
        TestSupport.startBackend();
        // Seeding a different number first makes the wait below prove that the screen replaced it
        // with the server's value rather than showing the stored one.
        MyApplication.spImp.setkefu_phone("010-1111");
        activity = Robolectric.buildActivity(KeFuActivity.class).setup().get();
        shadow = shadowOf(activity);
        TextView phone = activity.findViewById(R.id.tv_phone);
        TestSupport.waitUntil(() -> phone.getText().toString().equals("400-800-1234"));
        assertEquals("400-800-1234", MyApplication.spImp.getkefu_phone());
        phone.performClick();
        assertTrue(activity.finishdialog.isShowing());
        activity.finishdialog.getWindow().findViewById(R.id.btn_yes).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadow.getLastRequestedPermission().requestedPermissions[0]);
        // Drains the activity started by the permission request, so that each test's
        // getNextStartedActivity sees only what its own permission result starts.
        shadow.getNextStartedActivity(); // the system's permission request
    }

    @Test
    public void grantedCallPermissionDialsTheServersNumber() {
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    @Test
    public void refusedCallPermissionStartsNothing() {
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadow.getNextStartedActivity());
    }
}
