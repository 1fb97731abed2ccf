/*
 * Drives the demands screens end to end under Robolectric against a locally started backend. Each
 * test starts the backend, signs users in and seeds demands through TestSupport.call, then builds
 * the fragment or activity and checks its rows, dialogs, toasts and started intents. Lists load
 * asynchronously, so checks wait with TestSupport.waitUntil and drain the main looper with idle or
 * pull before reading views. openPicker and pickerReturns replace the image picker screen by
 * calling its static result listener directly. demandsOf and served read back what the server
 * stored.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valtaren.jishu.MainActivity;
import com.valtaren.jishu.MyApplication;
import com.valtaren.jishu.R;
import com.valtaren.jishu.TestSupport;
import com.valtaren.jishu.UI.fragment.XuQiuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.BackendServer;

/** The demands tab, adding a demand with images, its detail with replies, and my demands. */
@RunWith(RobolectricTestRunner.class)
public class DemandsTest {

    /**
     * Posts a demand straight to the backend as userId; images is the image field as sent, several
     * paths joined by @, or an empty string for none.
     */
    static void postDemand(String userId, String text, String images) throws Exception {
        Map<String, String> body = new HashMap<>();
        body.put("userId", userId);
        body.put("needInfo", text);
        body.put("needImgurl", images);
        TestSupport.call("/api/demand/demand", body);
    }

    /**
     * Reads back up to 100 of the user's demands on page 1, so every test seeding fewer than that
     * sees them all; the tests treat index 0 as the newest.
     */
    static JsonArray demandsOf(String userId) throws Exception {
        Map<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        body.put("pageSize", "100");
        body.put("pageNum", 1);
        return TestSupport.call("/api/demand/getAppDemandByUser", body).getAsJsonObject().getAsJsonArray("list");
    }

    /**
     * Fetches a stored image by the path the backend returned and decodes it, so a test can
     * compare its width with the uploaded file; ImageIO.read yields null for data it cannot
     * decode, which makes the caller's getWidth throw.
     */
    static BufferedImage served(String path) throws Exception {
        try (InputStream in = new URL("https://pic.example:7142" + path).openStream()) {
            return ImageIO.read(in);
        }
    }

    /**
     * The popup most recently shown in the application, which is how the picker menu and the
     * per-row more menu are reached after a click.
     */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void idle() {
        // Runs every task queued on the main looper, so posted UI work, dismissals and dialog
        // clicks take effect before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static XuQiuFragment openDemandsTab() throws Exception {
        // Builds MainActivity and switches to the demands tab; the looper is drained after the
        // click so the fragment transaction has finished before the visible XuQiuFragment is
        // searched for.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Dropping what setup started means a later getNextStartedActivity sees only what the tab
        // itself starts.
        shadowOf(main).clearNextStartedActivities(); // the location permission request
        main.findViewById(R.id.ll_tab_fabu).performClick();
        idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof XuQiuFragment && fragment.isVisible()) {
                return (XuQiuFragment) fragment;
            }
        }
        throw new AssertionError("no demands tab");
    }

    static View row(RecyclerView list, int position) {
        // Until the list is measured and laid out no view holder exists and
        // findViewHolderForAdapterPosition returns null; the 1000 by 5000 frame is tall enough for
        // the rows the tests read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A pull (refresh or load more), once the last one's closing animation is over. */
    static void pull(Runnable gesture) {
        // The wait after the gesture advances the clock so the refresh layout's delayed work for
        // this gesture runs before the caller starts polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        gesture.run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void demandsTabShowsPostersDemandsWithImagesAndPages() throws Exception {
        // Twelve demands for one poster, only the newest with three images, are then viewed as a
        // second user; pages hold 10, so one load more gives 12 and a second finds nothing.
        TestSupport.startBackend();
        String poster = TestSupport.signIn("13800080001");
        for (int i = 1; i <= 11; i++) {
            postDemand(poster, "需求" + i, "");
        }
        postDemand(poster, "需求12", TestSupport.PNG + "@" + TestSupport.PNG + "@" + TestSupport.PNG);
        TestSupport.signIn("13800080002");
        XuQiuFragment tab = openDemandsTab();
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = tab.getView().findViewById(R.id.easylayout);
        // The first page holds 10 of the 12 rows.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 10);

        // Row 0 is the newest demand, 需求12, the only one with images, so its image strip is
        // visible while row 1's is gone.
        View first = row(list, 0);
        assertEquals("用户1", text(first, R.id.tv_name));
        assertEquals("需求12", text(first, R.id.tv_context));
        // Only that the membership label has some text is checked, not its wording.
        assertFalse(text(first, R.id.tv_huiyuan).isEmpty());
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_xuqiuAllpic).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.ll_xuqiuAllpic).getVisibility());
        // The stored image field splits on @ into the three uploaded paths, and each must decode
        // to an image 1 pixel wide.
        String[] images = demandsOf(poster).get(0).getAsJsonObject().get("needImgurl").getAsString().split("@");
        assertEquals(3, images.length);
        for (String image : images) {
            assertEquals(1, served(image).getWidth());
        }

        // First load more: 10 + 2 = 12 rows.
        pull(refresh::autoLoadMore);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 12);
        // The second load more adds no row, so the all-loaded toast is the only signal to wait
        // for.
        pull(refresh::autoLoadMore);
        TestSupport.waitUntil(() -> "已加载全部数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, list.getAdapter().getItemCount());
        // Refresh reloads page 1 alone, dropping the count from 12 back to 10.
        pull(refresh::autoRefresh);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 10);

        // Clicking row 0 starts the detail screen with the demand's text and its @-joined image
        // paths as extras, in the order stored.
        row(list, 0).performClick();
        Intent detail = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(XuQiuXiangQingActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("需求12", detail.getStringExtra("needInfo"));
        assertEquals(String.join("@", images), detail.getStringExtra("needImgurl"));
    }

    @Test
    public void publishingADemandIsForMembersOnly() throws Exception {
        TestSupport.startBackend();
        // A non-member tapping ll_xuqiu gets the not-a-member dialog; declining closes it and
        // starts nothing.
        TestSupport.signIn("13800080011");
        XuQiuFragment tab = openDemandsTab();
        tab.getView().findViewById(R.id.ll_xuqiu).performClick();
        assertTrue(tab.finishdialog.isShowing());
        assertEquals("您未开通会员", text(tab.finishdialog.getWindow().getDecorView(), R.id.tv_title));
        tab.finishdialog.getWindow().findViewById(R.id.btn_no).performClick();
        assertFalse(tab.finishdialog.isShowing());
        assertNull(shadowOf(tab.getActivity()).getNextStartedActivity());

        // A second user is made a member and a fresh tab is opened for them.
        TestSupport.makeMember(TestSupport.signIn("13800080012"));
        XuQiuFragment memberTab = openDemandsTab();
        // The click is checked only once MyApplication.spImp reports membership, since the tab
        // fills that value asynchronously.
        TestSupport.waitUntil(() -> MyApplication.spImp.getis_huiyuan().equals("1"));
        memberTab.getView().findViewById(R.id.ll_xuqiu).performClick();
        assertEquals(XuQiuTianJiaActivity.class.getName(),
                shadowOf(memberTab.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    /** A real JPEG file of this width, as the camera or the album leaves it. */
    static File photo(int width) throws Exception {
        // Writes a blank RGB image of the given width and 20 high as a temp JPEG, so the width can
        // identify the file among what the server stores.
        File file = File.createTempFile("photo", ".jpg");
        ImageIO.write(new BufferedImage(width, 20, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /** Clicks a picker button of the popup; returns the picker screen it starts, or null. */
    static Intent openPicker(Activity activity, int button) throws Exception {
        // Clears the picker library's static last-click time by reflection, so each call counts as
        // a fresh click.
        java.lang.reflect.Field last = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0); // the picker ignores a second start within 800 ms
        popup().getContentView().findViewById(button).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // A started intent must resolve to a declared activity, so a picker screen the manifest
        // lacks fails here; null means the click started nothing.
        assertTrue(picker == null || activity.getPackageManager().resolveActivity(picker, 0) != null);
        return picker;
    }

    /** The picker's answer, handed back as the picker screen hands it to the app's callback. */
    static void pickerReturns(File... files) {
        // Each file becomes a LocalMedia marked compressed, with the file as both original and
        // compressed path, so whichever path the app reads points to the same JPEG.
        List<LocalMedia> result = new ArrayList<>();
        for (File file : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setCompressPath(file.getPath());
            media.setCompressed(true);
            media.setMimeType("image/jpeg");
            result.add(media);
        }
        // The static listener is the one the app registered when it opened the picker, so
        // openPicker must have run first; idle then lets the image adapter update.
        PictureSelectionConfig.listener.onResult(result);
        idle();
    }

    @Test
    public void addingADemandWithUpToThreeImagesLeadsToMyDemands() throws Exception {
        TestSupport.startBackend();
        String me = TestSupport.signIn("13800080021");
        XuQiuTianJiaActivity add = Robolectric.buildActivity(XuQiuTianJiaActivity.class).setup().get();
        RecyclerView images = add.findViewById(R.id.rv_recycle);
        // Publishing with empty text only shows a toast; no loading dialog appears.
        add.findViewById(R.id.btn_fabu).performClick();
        assertEquals("请输入需求内容", ShadowToast.getTextOfLatestToast());
        assertFalse(add.loadingdialog.isShowing());
        idle();

        // The add button first asks for camera permission; the grant is fed back with request code
        // 100 and earlier started activities are cleared before the album is opened.
        add.findViewById(R.id.iv_addmore).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(add).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        add.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(add).clearNextStartedActivities();
        assertEquals(PictureSelectorActivity.class.getName(), openPicker(add, R.id.btn_xiangce).getComponent().getClassName());
        // Three photos, widths 31, 32 and 33, reach the limit of three.
        pickerReturns(photo(31), photo(32), photo(33));
        assertEquals(3, images.getAdapter().getItemCount());

        add.findViewById(R.id.iv_addmore).performClick();
        // With three images both the album and the camera button start nothing and toast the
        // limit.
        for (int button : new int[]{R.id.btn_xiangce, R.id.btn_xiangji}) {
            assertNull(openPicker(add, button));
            assertEquals("最多设置3张图片", ShadowToast.getTextOfLatestToast());
        }
        popup().dismiss();

        // Deleting asks first: btn_no keeps all three, while btn_yes removes position 1, width 32,
        // leaving 31 and 33.
        row(images, 1).findViewById(R.id.iv_delete).performClick();
        assertEquals("是否删除图片", text(add.finishdialog.getWindow().getDecorView(), R.id.tv_title));
        add.finishdialog.getWindow().findViewById(R.id.btn_no).performClick();
        assertEquals(3, images.getAdapter().getItemCount());
        // Lets the dismissed dialog settle before finishdialog is used again.
        idle();
        row(images, 1).findViewById(R.id.iv_delete).performClick();
        add.finishdialog.getWindow().findViewById(R.id.btn_yes).performClick();
        assertEquals(2, images.getAdapter().getItemCount());
        idle();
        // With two images the camera button opens the camera screen, and its photo of width 34
        // makes three again.
        add.findViewById(R.id.iv_addmore).performClick();
        assertEquals(PictureSelectorCameraEmptyActivity.class.getName(), openPicker(add, R.id.btn_xiangji).getComponent().getClassName());
        pickerReturns(photo(34));

        ((EditText) add.findViewById(R.id.et_context)).setText("求全国气象数据");
        add.findViewById(R.id.btn_fabu).performClick();
        // Publishing is asynchronous; the test waits for the success screen to be started, after
        // which the add screen is finishing and has toasted success.
        TestSupport.waitUntil(() -> shadowOf(add).peekNextStartedActivity() != null);
        Intent success = shadowOf(add).getNextStartedActivity();
        assertEquals(XuQiuSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        JsonObject demand = demandsOf(me).get(0).getAsJsonObject();
        assertEquals("求全国气象数据", demand.get("needInfo").getAsString());
        // Stored order follows the list: 31 and 33 survive the deletion and 34 was appended, so
        // each served width identifies its file.
        int[] widths = {31, 33, 34};
        String[] paths = demand.get("needImgurl").getAsString().split("@");
        assertEquals(3, paths.length);
        for (int i = 0; i < 3; i++) {
            assertEquals(widths[i], served(paths[i]).getWidth());
        }

        // The success screen is built from the intent the add screen started; its tv_go link opens
        // WoDeXuQiuActivity.
        XuQiuSuccessActivity done = Robolectric.buildActivity(XuQiuSuccessActivity.class, success).setup().get();
        done.findViewById(R.id.tv_go).performClick();
        assertEquals(WoDeXuQiuActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myDemandsPageAndDeleteAsksFirst() throws Exception {
        TestSupport.startBackend();
        // Twelve demands for the signed-in user, only the 12th with an image; my demands pages 10
        // then 2 as the tab does.
        String me = TestSupport.signIn("13800080031");
        for (int i = 1; i <= 12; i++) {
            postDemand(me, "需求" + i, i == 12 ? TestSupport.PNG : "");
        }
        WoDeXuQiuActivity mine = Robolectric.buildActivity(WoDeXuQiuActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = mine.findViewById(R.id.easylayout);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("需求12", text(row(list, 0), R.id.tv_context));
        // The seeded demand shows the approved status text in tv_shenhe.
        assertEquals("已通过", text(row(list, 0), R.id.tv_shenhe));
        pull(refresh::autoLoadMore);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 12);
        pull(refresh::autoLoadMore);
        TestSupport.waitUntil(() -> "已加载全部数据".equals(ShadowToast.getTextOfLatestToast()));

        // ll_gengduo opens a per-row popup whose btn_shanchu asks through finishdialog before
        // deleting.
        row(list, 0).findViewById(R.id.ll_gengduo).performClick();
        PopupWindow more = popup();
        more.getContentView().findViewById(R.id.btn_shanchu).performClick();
        assertEquals("是否删除需求", text(mine.finishdialog.getWindow().getDecorView(), R.id.tv_title));
        // Declining leaves all 12 on the server.
        mine.finishdialog.getWindow().findViewById(R.id.btn_no).performClick();
        assertEquals(12, demandsOf(me).size());
        // The same popup is clicked again; confirming deletes row 0, 需求12, so the list drops to
        // 11, the popup closes and 需求11 becomes the newest.
        more.getContentView().findViewById(R.id.btn_shanchu).performClick();
        mine.finishdialog.getWindow().findViewById(R.id.btn_yes).performClick();
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 11);
        assertFalse(more.isShowing());
        assertEquals(11, demandsOf(me).size());
        assertEquals("需求11", demandsOf(me).get(0).getAsJsonObject().get("needInfo").getAsString());
    }

    @Test
    public void demandDetailListsRepliesAndPostsOne() throws Exception {
        TestSupport.startBackend();
        // The assertions expect the first sign-in to show as 用户1 and the second, the demand's
        // owner, as 用户2.
        String other = TestSupport.signIn("13800080041");
        String me = TestSupport.signIn("13800080042");
        postDemand(me, "求交通数据", TestSupport.PNG);
        Map<String, String> reply = new HashMap<>();
        // other's reply is posted straight to the backend against the id of me's only demand.
        reply.put("demandId", demandsOf(me).get(0).getAsJsonObject().get("id").getAsString());
        reply.put("userId", other);
        reply.put("demandContent", "我有");
        TestSupport.call("/api/demandReply/demandReply", reply);

        WoDeXuQiuActivity mine = Robolectric.buildActivity(WoDeXuQiuActivity.class).setup().get();
        RecyclerView myList = mine.findViewById(R.id.recyclerView);
        TestSupport.waitUntil(() -> myList.getAdapter().getItemCount() == 1);
        // The row click's intent is what builds the detail screen, so the extras it carries are
        // tested too.
        row(myList, 0).performClick();
        Intent intent = shadowOf(mine).getNextStartedActivity();
        XuQiuXiangQingActivity detail = Robolectric.buildActivity(XuQiuXiangQingActivity.class, intent).setup().get();
        assertEquals("用户2", text(detail.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("求交通数据", text(detail.getWindow().getDecorView(), R.id.tv_context));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_xuqiuAllpic).getVisibility());
        RecyclerView replies = detail.findViewById(R.id.rv_recycle);
        TestSupport.waitUntil(() -> replies.getAdapter().getItemCount() == 1);
        assertEquals("用户1", text(row(replies, 0), R.id.tv_name));
        assertEquals("我有", text(row(replies, 0), R.id.tv_context));

        EditText input = detail.findViewById(R.id.et_reply);
        // Input of spaces only is rejected with a toast and no loading dialog.
        input.setText("  ");
        detail.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.loadingdialog.isShowing());
        idle();
        input.setText("谢谢，已联系");
        // A real reply is posted; the list reloads to 2 with the new reply first and the input is
        // cleared.
        detail.findViewById(R.id.btn_send).performClick();
        TestSupport.waitUntil(() -> replies.getAdapter().getItemCount() == 2);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertEquals("用户2", text(row(replies, 0), R.id.tv_name));
        assertEquals("谢谢，已联系", text(row(replies, 0), R.id.tv_context));
        assertEquals("", input.getText().toString());
    }

    /** Twelve demands, the newest with three images and the one before it with one. */
    static void twelveDemands(String userId) throws Exception {
        // Demands 1 to 10 carry no image, so only the two newest rows, 0 and 1, show pictures.
        for (int i = 1; i <= 10; i++) {
            postDemand(userId, "需求" + i, "");
        }
        postDemand(userId, "需求11", TestSupport.PNG);
        postDemand(userId, "需求12", TestSupport.PNG + "@" + TestSupport.PNG + "@" + TestSupport.PNG);
    }

    /** Row 0, showing three images, is bound to row 1's demand with one, as scrolling reuses rows. */
    @SuppressWarnings("unchecked")
    static void reusedRowShowsOnlyItsOwnImage(RecyclerView list) throws Exception {
        // Waits for row 0's third image, then rebinds the same holder to position 1, 需求11 with one
        // image; images 2 and 3 must be cleared, not kept from the earlier bind.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        ImageView first = holder.itemView.findViewById(R.id.iv_xuqiu1);
        ImageView third = holder.itemView.findViewById(R.id.iv_xuqiu3);
        TestSupport.waitUntil(() -> third.getDrawable() != null);
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).onBindViewHolder(holder, 1);
        // Image 1 gets the one picture of the new demand.
        TestSupport.waitUntil(() -> first.getDrawable() != null);
        assertNull(((ImageView) holder.itemView.findViewById(R.id.iv_xuqiu2)).getDrawable());
        assertNull(third.getDrawable());
    }

    @Test
    public void demandsTabReusesRowsCleanlyBringsAFailedPageNextAndEmptiesOnAnEmptyRefresh() throws Exception {
        TestSupport.startBackend();
        // Checks row reuse, then TestSupport.loadMoreFailsThenPages with 12 as the full count,
        // then that an empty refresh leaves no row.
        twelveDemands(TestSupport.signIn("13800080003"));
        XuQiuFragment tab = openDemandsTab();
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        // A child count above zero means holders exist, so position 0's holder can be found.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        reusedRowShowsOnlyItsOwnImage(list);
        SmartRefreshLayout refresh = tab.getView().findViewById(R.id.easylayout);
        TestSupport.loadMoreFailsThenPages(refresh, list, 12);
        // Resetting the server removes every demand, so the tab's next refresh comes back empty.
        BackendServer.reset();
        TestSupport.emptyRefreshLeavesNoRow(refresh, list);
    }

    @Test
    public void myDemandsReuseRowsCleanlyBringAFailedPageNextAndEmptyOnAnEmptyRefresh() throws Exception {
        TestSupport.startBackend();
        twelveDemands(TestSupport.signIn("13800080033"));
        WoDeXuQiuActivity mine = Robolectric.buildActivity(WoDeXuQiuActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        reusedRowShowsOnlyItsOwnImage(list);
        SmartRefreshLayout refresh = mine.findViewById(R.id.easylayout);
        // My demands lists only the signed-in user's, so switching to a user without demands
        // empties the refresh, where the tab test resets the server instead.
        TestSupport.loadMoreFailsThenPages(refresh, list, 12);
        TestSupport.signIn("13800080034"); // no demands
        TestSupport.emptyRefreshLeavesNoRow(refresh, list);
    }
}
