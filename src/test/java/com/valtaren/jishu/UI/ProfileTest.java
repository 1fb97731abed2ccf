/*
 * Drives the profile screen and the screens it opens (XiuGaiActivity for edits, BangDingActivity
 * for binding, the picture selector for the avatar) under Robolectric, against the backend that
 * TestSupport starts. Each test checks what the views show and also what getAppUserInfo returns
 * afterwards. Each test starts the backend and signs in with its own phone number so the accounts
 * do not collide. It then opens the profile through openProfile, which polls until the phone field
 * shows the expected text as the sign that the user info has loaded. Child screens are built from
 * the Intent the profile recorded as started, because Robolectric records started activities
 * rather than launching them. Returning to the profile is simulated by backToProfile.
 */
package com.valtaren.jishu.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.valtaren.jishu.MyApplication;
import com.valtaren.jishu.R;
import com.valtaren.jishu.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import cn.smssdk.SMSSDK;

/** The profile (GeRenXinXiActivity): its fields, editing them, the avatar, binding WeChat or a phone. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Set by openProfile and read by backToProfile and next, so those two must only run after
     * openProfile.
     */
    private ActivityController<GeRenXinXiActivity> controller;
    private GeRenXinXiActivity profile;

    /**
     * setup() takes the activity through create, start and resume, but the user info arrives
     * asynchronously, so the test polls tv_phone until it equals phoneShown; for an account with
     * no phone that text is 未绑定 rather than a number.
     */
    private void openProfile(String phoneShown) throws Exception {
        controller = Robolectric.buildActivity(GeRenXinXiActivity.class).setup();
        profile = controller.get();
        TestSupport.waitUntil(() -> text(profile, R.id.tv_phone).equals(phoneShown));
    }

    /** Back on the profile: Android pauses and resumes it. */
    private void backToProfile(int id, String expected) throws Exception {
        // A pause followed by a resume is what the profile goes through when a child screen
        // closes; the refreshed value also arrives asynchronously, hence the polling on the given
        // view.
        controller.pause().resume();
        TestSupport.waitUntil(() -> text(profile, id).equals(expected));
    }

    private static String text(Activity activity, int id) {
        // The cast works for EditText fields as well, since EditText extends TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(Activity activity, int id) {
        // Draining the main looper runs whatever the click posted, so toasts, popups and started
        // intents are in place for the assertions that follow.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next(Class<?> screen) {
        // Each call consumes one recorded intent, so consecutive calls see consecutive launches;
        // if nothing was started the result is null and getComponent throws.
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static JsonObject user(String id) throws Exception {
        // Reads the user straight from the backend, so the assertions check what was stored rather
        // than what the screen shows.
        return TestSupport.call("/api/appUser/getAppUserInfo", Collections.singletonMap("id", id)).getAsJsonObject();
    }

    @Test
    public void showsTheUserAndEditsNicknameAndEmailThroughXiuGai() throws Exception {
        TestSupport.startBackend();
        String id = TestSupport.signIn("13800091001");
        openProfile("13800091001");
        // A freshly signed-in account shows the default nickname 用户1, an empty email and 未绑定 for
        // WeChat.
        assertEquals("用户1", text(profile, R.id.tv_name2));
        assertEquals("", text(profile, R.id.tv_youxiang));
        assertEquals("未绑定", text(profile, R.id.tv_weixinhao));
        // For an account that signed in by phone, the WeChat row shows its arrow because it can
        // still be bound, while the phone row's arrow is hidden.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.iv_weixinhao).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.iv_phone).getVisibility());
        assertEquals(user(id).get("createTime").getAsString(), text(profile, R.id.tv_time));
        assertEquals("未开通会员", text(profile, R.id.tv_huiyuan));
        assertEquals("V1.0", text(profile, R.id.tv_version_id));

        click(profile, R.id.ll_name2);
        Intent toName = next(XiuGaiActivity.class);
        // The extra number selects the edit mode: "1" is the nickname, and the refusal test below
        // uses "2" for the email.
        assertEquals("1", toName.getStringExtra("number"));
        XiuGaiActivity name = Robolectric.buildActivity(XiuGaiActivity.class, toName).setup().get();
        assertEquals("修改昵称", text(name, R.id.tv_title_name));
        assertEquals("用户1", text(name, R.id.et_context));
        ((EditText) name.findViewById(R.id.et_context)).setText(" 数据达人 ");
        click(name, R.id.btn_true);
        // XiuGaiActivity finishes only once the save request has been accepted, so waiting on
        // isFinishing also waits for the server reply.
        TestSupport.waitUntil(name::isFinishing);
        backToProfile(R.id.tv_name2, "数据达人");
        // The header name tv_name is refreshed together with the nickname row.
        assertEquals("数据达人", text(profile, R.id.tv_name));

        click(profile, R.id.ll_youxiang);
        XiuGaiActivity email = Robolectric.buildActivity(XiuGaiActivity.class, next(XiuGaiActivity.class)).setup().get();
        assertEquals("修改邮箱", text(email, R.id.tv_title_name));
        ((EditText) email.findViewById(R.id.et_context)).setText("dr@example.cn");
        click(email, R.id.btn_true);
        TestSupport.waitUntil(email::isFinishing);
        backToProfile(R.id.tv_youxiang, "dr@example.cn");
        assertEquals("数据达人", user(id).get("nickName").getAsString());
    }

    @Test
    public void anEditTheServerRefusesKeepsXiuGaiOpenWithItsMessage() throws Exception {
        TestSupport.startBackend();
        String id = TestSupport.signIn("13800091002");
        // Opens the email editor directly with an empty current value, without going through the
        // profile.
        Intent intent = new Intent().putExtra("number", "2").putExtra("youxiang", "");
        XiuGaiActivity email = Robolectric.buildActivity(XiuGaiActivity.class, intent).setup().get();
        ((EditText) email.findViewById(R.id.et_context)).setText("not-an-email");
        click(email, R.id.btn_true);
        TestSupport.waitUntil(() -> "邮箱格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the editor stays open, and the stored email is still JSON null.
        assertFalse(email.isFinishing());
        assertTrue(user(id).get("email").isJsonNull());
    }

    @Test
    public void anAvatarFromTheAlbumIsSentAsBase64AndShownFromTheStoredFile() throws Exception {
        TestSupport.startBackend();
        String id = TestSupport.signIn("13800091003");
        openProfile("13800091003");
        ImageView avatar = profile.findViewById(R.id.iv_touxiang);
        // A new account has no avatar, so nothing has been drawn yet.
        assertNull(avatar.getDrawable());

        click(profile, R.id.iv_touxiang);
        // Tapping the avatar first asks for the camera permission; the source popup appears only
        // after the grant is delivered on the next line.
        assertEquals(Manifest.permission.CAMERA, shadowOf(profile).getLastRequestedPermission().requestedPermissions[0]);
        profile.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        PopupWindow choose = shadowOf(profile.getApplication()).getLatestPopupWindow();
        assertTrue(choose.isShowing());
        // Drops the recorded permission request so that next() finds the picture selector launch.
        shadowOf(profile).clearNextStartedActivities();
        choose.getContentView().findViewById(R.id.btn_xiangce).performClick();
        assertFalse(choose.isShowing());
        next(PictureSelectorActivity.class);

        // PictureSelector hands the picked, compressed picture to the listener it was given
        File picked = File.createTempFile("avatar", ".jpg");
        ImageIO.write(new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB), "jpg", picked);
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        media.setCompressPath(picked.getPath());
        media.setCompressed(true);
        // The selector's static listener is invoked directly with one compressed item whose path
        // and compress path are the same 48x32 JPEG, so the app gets that file whichever path it
        // reads.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));

        TestSupport.waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String stored = user(id).get("avatarUrl").getAsString();
        // The server stores the avatar under an /upload/ path; reading it back and checking 48x32
        // shows the picture reached the server intact.
        assertTrue(stored, stored.startsWith("/upload/"));
        BufferedImage file = ImageIO.read(new URL("https://backend.example:7142" + stored));
        assertEquals(48, file.getWidth());
        assertEquals(32, file.getHeight());
        // The new avatar is loaded into the view asynchronously after the save.
        TestSupport.waitUntil(() -> avatar.getDrawable() != null);
    }

    @Test
    public void aPhoneUserBindsWeChatAfterTheSmsCode() throws Exception {
        TestSupport.startBackend();
        String id = TestSupport.signIn("13800091004");
        openProfile("13800091004");
        click(profile, R.id.ll_weixinhao);
        BangDingActivity bind = Robolectric.buildActivity(BangDingActivity.class, next(BangDingActivity.class)).setup().get();
        assertEquals("绑定微信", text(bind, R.id.tv_title_name));
        // For a phone account the bind screen fills in the signed-in number and disables the
        // field.
        assertEquals("13800091004", text(bind, R.id.et_phone));
        assertFalse(bind.findViewById(R.id.et_phone).isEnabled());

        click(bind, R.id.btn_bangding);
        // With the code box empty the refusal is shown at once, without a network call, so no
        // polling is needed.
        assertEquals("请正确输入验证码", ShadowToast.getTextOfLatestToast());

        TextView resend = bind.findViewById(R.id.tv_yanzhengma);
        click(bind, R.id.tv_yanzhengma);
        TestSupport.waitUntil(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // While the countdown runs the send link is not clickable and shows the remaining time;
        // after 9 more seconds it is still locked, and after 10 seconds in total it is restored to
        // 发送验证码.
        assertFalse(resend.isClickable());
        assertTrue(resend.getText().toString().startsWith("重新发送剩余: "));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertFalse(resend.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(resend.isClickable());
        assertEquals("发送验证码", resend.getText().toString());

        String code = SMSSDK.getLastCode("13800091004");
        EditText codeBox = bind.findViewById(R.id.et_pwd);
        // Picks a code that is certain to be wrong: 111111 if the real code is 000000, otherwise
        // 000000.
        codeBox.setText(code.equals("000000") ? "111111" : "000000");
        click(bind, R.id.btn_bangding);
        TestSupport.waitUntil(() -> "验证失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed verification leaves the account unbound, with unionId still JSON null.
        assertTrue(user(id).get("unionId").isJsonNull());

        codeBox.setText(code);
        click(bind, R.id.btn_bangding);
        TestSupport.waitUntil(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // Binding stores the unionId the backend hands out for WeChat.
        assertEquals("uSandboxUnionId0001", user(id).get("unionId").getAsString());
        backToProfile(R.id.tv_weixinhao, "已绑定");
        assertEquals(View.GONE, profile.findViewById(R.id.iv_weixinhao).getVisibility());
    }

    @Test
    public void aWeChatUserBindsAPhoneNotTakenByAnother() throws Exception {
        TestSupport.startBackend();
        // Signing in with 13800091006 gives that number to another account, so the later attempt
        // to bind it is refused.
        TestSupport.signIn("13800091006");
        Map<String, String> login = new HashMap<>();
        login.put("unionId", "uWeChatOnly0005");
        login.put("openId", "oWeChatOnly0005");
        login.put("nickName", "微信用户");
        login.put("avatarUrl", "");
        login.put("loginStyle", "微信登录");
        // Logging in with a WeChat identity and no phone creates a second account; the response
        // carries its id.
        String id = TestSupport.call("/api/appUser/appUserLogin", login).getAsJsonObject().get("id").getAsString();
        // Points the app's stored session at the WeChat account so that the profile loads that
        // account rather than the phone sign-in.
        MyApplication.spImp.setUser_id(id);
        MyApplication.spImp.setlogin_style("微信登录");
        TestSupport.makeMember(id);
        openProfile("未绑定");
        // The profile shows only the first ten characters of vipValidTime after the label.
        String until = user(id).get("vipValidTime").getAsString().substring(0, 10);
        assertEquals("会员有效期至 : " + until, text(profile, R.id.tv_huiyuan));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.iv_huiyuan).getVisibility());
        assertEquals("已绑定", text(profile, R.id.tv_weixinhao));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.iv_phone).getVisibility());

        click(profile, R.id.ll_phone);
        BangDingActivity bind = Robolectric.buildActivity(BangDingActivity.class, next(BangDingActivity.class)).setup().get();
        assertEquals("绑定手机号", text(bind, R.id.tv_title_name));
        EditText phone = bind.findViewById(R.id.et_phone);
        EditText codeBox = bind.findViewById(R.id.et_pwd);
        // Ten digits, one short of a full number: the screen refuses it locally and no code is
        // issued, as the null below shows.
        phone.setText("1380009100");
        click(bind, R.id.tv_yanzhengma);
        assertEquals("请正确输入手机号", ShadowToast.getTextOfLatestToast());
        assertNull(SMSSDK.getLastCode("1380009100"));
        codeBox.setText("123456");
        click(bind, R.id.btn_bangding);
        // The bind button also checks the phone number before the code, so the same message
        // appears even though a code was typed.
        assertEquals("请正确输入手机号", ShadowToast.getTextOfLatestToast());

        // a number that belongs to another user is refused by the server
        phone.setText("13800091006");
        click(bind, R.id.tv_yanzhengma);
        TestSupport.waitUntil(() -> SMSSDK.getLastCode("13800091006") != null);
        codeBox.setText(SMSSDK.getLastCode("13800091006"));
        click(bind, R.id.btn_bangding);
        TestSupport.waitUntil(() -> "该手机号已被绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());

        // Lets the 10-second countdown from the refused attempt run out; until then the send link
        // is not clickable and the next click would do nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        phone.setText("13800091005");
        click(bind, R.id.tv_yanzhengma);
        TestSupport.waitUntil(() -> SMSSDK.getLastCode("13800091005") != null);
        codeBox.setText(SMSSDK.getLastCode("13800091005"));
        click(bind, R.id.btn_bangding);
        TestSupport.waitUntil(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800091005", user(id).get("phone").getAsString());
        backToProfile(R.id.tv_phone, "13800091005");
        // Once a phone is bound, the phone row's arrow is hidden.
        assertEquals(View.GONE, profile.findViewById(R.id.iv_phone).getVisibility());
    }
}
