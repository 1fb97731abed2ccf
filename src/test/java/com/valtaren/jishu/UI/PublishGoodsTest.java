/*
 * Exercises ShuJuFaBuActivity in both its publish and its edit mode under Robolectric, against the
 * backend that TestSupport starts. Each test checks the stored goods through the backend's goods
 * queries. Helpers build real JPEG files and feed them through the screen's camera/album popup and
 * picture picker (pick), and read private fields by reflection. They also decode images served
 * back from /upload/ paths into a width-by-height string, so a test can show that each image sent
 * as Base64 arrives with the expected size. The tests cover the order in which missing fields are
 * refused, the eight-image cap and the delete confirmation, the input filtering on the price
 * fields, the edit flow from the detail screen, and cleanup after a failed request.
 */
package com.valtaren.jishu.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.valtaren.jishu.MainActivity;
import com.valtaren.jishu.MyApplication;
import com.valtaren.jishu.R;
import com.valtaren.jishu.TestSupport;
import com.valtaren.jishu.UI.fragment.ShuJuFragment;
import com.valtaren.jishu.net.RetrofitManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.After;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Publishing goods (ShuJuFaBuActivity) and editing them. */
@RunWith(RobolectricTestRunner.class)
public class PublishGoodsTest {
    /**
     * Each test gets fresh image files in a folder that JUnit deletes afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void settleClicks() {
        // Runs whatever main-looper work the last clicks of the test still have queued before the
        // test ends.
        idle();
    }

    /** A real JPEG of this size. */
    static byte[] jpeg(int width, int height) {
        // A blue ARGB_8888 bitmap compressed to JPEG at quality 90; it decodes back to exactly
        // width by height, which is what served compares against.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private File image(int width, int height) throws Exception {
        // newFile creates a new, uniquely named file on every call, so several images can coexist.
        File file = folder.newFile();
        Files.write(file.toPath(), jpeg(width, height));
        return file;
    }

    /** The size of an image the backend stand-in serves at this /upload/ path. */
    static String served(String path) throws Exception {
        // Opens the /upload/ path on the backend and decodes it; a 64x48 image gives "64x48", and
        // a response that is not an image makes decodeStream return null and getWidth throw.
        try (InputStream in = new URL("https://backend.example:7142" + path).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap.getWidth() + "x" + bitmap.getHeight();
        }
    }

    static Object field(Object owner, String name) {
        // Reads private state of the screen, such as its type list or its loaded cover, that no
        // view exposes.
        return ReflectionHelpers.getField(owner, name);
    }

    static PopupWindow latestPopup() {
        // The latest popup shown anywhere in the application, which is where the source popup and
        // the type list appear.
        return shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the view, lets the camera permission through when Android asks for it, picks 拍照 or
     * 从相册选择 in the popup and hands the picker's selection back as Android does.
     */
    static void pick(Activity screen, int viewId, int sourceButton, File... files) {
        // the picker ignores an open within 800 ms (wall clock) of the last; a user's picks are further apart
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        ShadowActivity shadow = shadowOf(screen);
        screen.findViewById(viewId).performClick();
        idle();
        // The permission is requested only while CAMERA is not granted; once grantPermissions has
        // run, later picks skip this branch and go straight to the popup.
        if (screen.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            assertEquals(Manifest.permission.CAMERA, shadow.getLastRequestedPermission().requestedPermissions[0]);
            shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
            // Delivers the grant to the screen with request code 100, after which it shows the
            // source popup.
            screen.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA},
                    new int[]{PackageManager.PERMISSION_GRANTED});
        }
        PopupWindow popup = latestPopup();
        popup.getContentView().findViewById(sourceButton).performClick();
        // The picker is launched for a result; receiveResult then hands the packed selection to
        // the screen's onActivityResult as Android would.
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        List<LocalMedia> selection = new ArrayList<>();
        for (File file : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            // Each item is marked compressed with its compress path set to the same file, so the
            // screen gets the JPEG whichever path it reads.
            media.setCompressed(true);
            media.setCompressPath(file.getPath());
            media.setMimeType("image/jpeg");
            selection.add(media);
        }
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(selection));
        idle();
        // Choosing a source in the popup dismisses it.
        assertTrue(!popup.isShowing());
        // Drains the recorded launches so later checks of started activities see only what happens
        // after this pick.
        while (shadow.getNextStartedActivity() != null) {
            // the permission request and the picker, both handled
        }
    }

    static void setText(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void refused(ShuJuFaBuActivity screen, String message) {
        // Idles first so earlier clicks finish; afterwards the expected toast must be the latest
        // one and nothing may have been started, meaning the screen stayed put.
        idle();
        screen.findViewById(R.id.btn_fabu).performClick();
        idle();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    static RecyclerView.ViewHolder image(ShuJuFaBuActivity screen, int position) {
        // Robolectric lays nothing out by itself, so the list is measured and laid out into a
        // 1000x3000 area to create view holders; a position outside that area would give null.
        RecyclerView images = screen.findViewById(R.id.rv_recycle);
        images.measure(0, 0);
        images.layout(0, 0, 1000, 3000);
        return images.findViewHolderForAdapterPosition(position);
    }

    static int images(ShuJuFaBuActivity screen) {
        // Counts the adapter's items, which does not depend on layout.
        return ((RecyclerView) screen.findViewById(R.id.rv_recycle)).getAdapter().getItemCount();
    }

    static ShuJuFaBuActivity openPublish() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ShuJuFaBuActivity.class);
        // The name extra 添加 opens the screen in publish mode; the edit path passes 修改 and gets the
        // title 数据修改 and the button 修改.
        intent.putExtra("name", "添加");
        return Robolectric.buildActivity(ShuJuFaBuActivity.class, intent).setup().get();
    }

    @Test
    public void memberPublishesFromTheDataTabAfterEachMissingFieldIsRefusedInOrder() throws Exception {
        TestSupport.startBackend();
        String id = TestSupport.signIn("13800060001");
        // Membership is granted on the server; the main screen then stores is_huiyuan as "1",
        // which the test waits for before going on.
        TestSupport.makeMember(id);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitUntil(() -> "1".equals(MyApplication.spImp.getis_huiyuan()));
        // Drains the main screen's own launches so the next recorded intent is the one from the
        // publish entry.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the main screen's own permission requests
        }
        // The publish entry lives in the ShuJuFragment among the main screen's fragments; the
        // click goes to its ll_fabu view.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShuJuFragment) {
                fragment.getView().findViewById(R.id.ll_fabu).performClick();
            }
        }
        ShuJuFaBuActivity screen = Robolectric.buildActivity(ShuJuFaBuActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("数据发布", text(screen, R.id.tv_title_name));
        assertEquals("发布", text(screen, R.id.btn_fabu));

        // The fields are refused one at a time in a fixed order: title, cover, type, price, member
        // price, description, description images. Each refusal clears only after the preceding
        // field has been filled.
        refused(screen, "请输入标题");
        setText(screen, R.id.et_title, "全国气象数据");
        refused(screen, "请设置封面图片");
        pick(screen, R.id.iv_fengmian, R.id.btn_xiangji, image(64, 48));
        refused(screen, "请选择数据类型");
        // the type list is the backend's datatype dictionary (getDictItem), in once its reply is
        TestSupport.waitUntil(() -> !((List<?>) field(screen, "DIlist")).isEmpty());
        screen.findViewById(R.id.ll_shujuleixing).performClick();
        ListView types = (ListView) latestPopup().getContentView();
        // The popup lists five types from the dictionary; clicking position 1 fills the field with
        // 表格.
        assertEquals(5, types.getAdapter().getCount());
        types.performItemClick(null, 1, 1);
        assertEquals("表格", text(screen, R.id.et_shujuleixing));
        refused(screen, "请输入价格");
        setText(screen, R.id.et_jiage, "12.5");
        refused(screen, "请输入会员价格");
        setText(screen, R.id.et_huiyuanjiage, "8");
        refused(screen, "请输入描述内容");
        setText(screen, R.id.et_miaoshu, "2020年全国逐日气象观测");
        refused(screen, "请设置描述图片");
        pick(screen, R.id.iv_addmore, R.id.btn_xiangce, image(30, 20), image(40, 30));
        assertEquals(2, images(screen));
        setText(screen, R.id.et_xiazaidizhi, "http://pan.example/qixiang");
        setText(screen, R.id.et_liulandizhi, "http://view.example/qixiang");

        screen.findViewById(R.id.btn_fabu).performClick();
        // Publishing is asynchronous; success starts FaBuChengGongActivity and finishes the
        // publish screen.
        TestSupport.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent done = shadowOf(screen).getNextStartedActivity();
        assertEquals(FaBuChengGongActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // Status "0" selects the goods just published; the stored cover and description images are
        // /upload/ paths whose sizes match the picked files.
        JsonObject goods = onlyGoods(id, "0");
        assertEquals("全国气象数据", goods.get("title").getAsString());
        assertEquals("表格", goods.get("dataType").getAsString());
        assertEquals(12.5, goods.get("price").getAsDouble(), 0);
        assertEquals(8, goods.get("vipPrice").getAsDouble(), 0);
        assertEquals("64x48", served(goods.get("coverImg").getAsString()));
        // The description images are stored as one string joined by "@", in the order they were
        // picked.
        String[] detailImg = goods.get("detailImg").getAsString().split("@");
        assertEquals("30x20", served(detailImg[0]));
        assertEquals("40x30", served(detailImg[1]));

        FaBuChengGongActivity result = Robolectric.buildActivity(FaBuChengGongActivity.class, done).setup().get();
        result.findViewById(R.id.tv_go).performClick();
        // The result screen's tv_go link leads to the list of the user's published goods.
        assertEquals(WoFaBuDeActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void descriptionImagesStopAtEightAndDeletingOneAsksFirst() throws Exception {
        TestSupport.startBackend();
        TestSupport.signIn("13800060002");
        ShuJuFaBuActivity screen = openPublish();
        File[] eight = new File[8];
        for (int i = 0; i < 8; i++) {
            // Widths 20 to 27 make the eight files differ from one another.
            eight[i] = image(20 + i, 20);
        }
        pick(screen, R.id.iv_addmore, R.id.btn_xiangce, eight);
        assertEquals(8, images(screen));

        PopupWindow before = latestPopup();
        screen.findViewById(R.id.iv_addmore).performClick();
        idle();
        assertEquals("最多设置8张描述图片", ShadowToast.getTextOfLatestToast());
        // A ninth add is refused with a toast and opens no new popup, so the latest popup is still
        // the one from before.
        assertEquals(before, latestPopup());

        image(screen, 2).itemView.findViewById(R.id.iv_delete).performClick();
        // Deleting an image first asks for confirmation in finishdialog; btn_no keeps all eight
        // and btn_yes removes one, leaving seven.
        assertTrue(screen.finishdialog.isShowing());
        assertEquals("是否删除图片", ((TextView) screen.finishdialog.findViewById(R.id.tv_title)).getText().toString());
        screen.finishdialog.findViewById(R.id.btn_no).performClick();
        assertEquals(8, images(screen));
        image(screen, 2).itemView.findViewById(R.id.iv_delete).performClick();
        screen.finishdialog.findViewById(R.id.btn_yes).performClick();
        assertEquals(7, images(screen));

        // the picker hands back the earlier selection, less the deleted one, with a new pick
        eight[2] = image(50, 50);
        pick(screen, R.id.iv_addmore, R.id.btn_xiangce, eight);
        // Eight images rather than fifteen shows that the returned selection replaces the list
        // instead of being appended to it.
        assertEquals(8, images(screen));
    }

    @Test
    public void priceFieldsKeepTwoDecimalsAndNoStrayZeroOrPoint() throws Exception {
        TestSupport.startBackend();
        TestSupport.signIn("13800060003");
        ShuJuFaBuActivity screen = openPublish();
        EditText price = screen.findViewById(R.id.et_jiage);
        price.setText("12.345");
        // Digits beyond two decimals are cut, not rounded: 12.345 becomes 12.34.
        assertEquals("12.34", price.getText().toString());
        price.setText(".");
        // A lone point gets a leading zero, "07" is cut back to "0", and "0.5" is kept as typed.
        assertEquals("0.", price.getText().toString());
        price.setText("07");
        assertEquals("0", price.getText().toString());
        price.setText("0.5");
        assertEquals("0.5", price.getText().toString());

        price.setText("12.");
        price.requestFocus();
        // When the field loses focus a trailing point is removed, so 12. becomes 12.
        screen.findViewById(R.id.et_title).requestFocus();
        assertEquals("12", price.getText().toString());
    }

    /** Goods published through the backend with a 64x48 cover and 30x20 and 40x30 description images. */
    static void publish(String publisherId, String title) throws Exception {
        // Sends the images the way the app does, as standard Base64 with the description images
        // joined by "@"; the edit test expects TestSupport.goods to supply the type 表格, the price
        // 12.5 and the member price 8.
        Base64.Encoder base64 = Base64.getEncoder();
        Map<String, String> body = TestSupport.goods(publisherId, title);
        body.put("dataPvw", "http://view.example/1");
        body.put("coverImg", base64.encodeToString(jpeg(64, 48)));
        body.put("detailImg", base64.encodeToString(jpeg(30, 20)) + "@" + base64.encodeToString(jpeg(40, 30)));
        TestSupport.call("/api/goods/goods", body);
    }

    static JsonObject onlyGoods(String publisherId, String status) throws Exception {
        Map<String, String> query = new HashMap<>();
        query.put("publisherId", publisherId);
        query.put("status", status);
        // Takes the first entry of the returned list; if the publisher has no goods with this
        // status, get(0) throws.
        return TestSupport.call("/api/goods/selectGoodsByPublisherId", query)
                .getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
    }

    @Test
    public void editFromTheDetailScreenSendsUpdateGoodsAndClosesBothScreens() throws Exception {
        TestSupport.startBackend();
        String id = TestSupport.signIn("13800060004");
        publish(id, "人口普查");
        // Opens the user's list of published goods and taps its first row, which starts the detail
        // screen.
        WoFaBuDeActivity mine = MyGoodsTest.open(WoFaBuDeActivity.class, 1);
        MyGoodsTest.row(mine, 0).performClick();
        ShuJuXiangQingActivity detail = Robolectric.buildActivity(ShuJuXiangQingActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.ll_more).performClick();
        // The detail screen's more menu offers 编辑, which opens ShuJuFaBuActivity in edit mode with
        // the goods' fields filled in.
        latestPopup().getContentView().findViewById(R.id.btn_bianji).performClick();
        ShuJuFaBuActivity screen = Robolectric.buildActivity(ShuJuFaBuActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();

        assertEquals("数据修改", text(screen, R.id.tv_title_name));
        assertEquals("修改", text(screen, R.id.btn_fabu));
        assertEquals("人口普查", text(screen, R.id.et_title));
        assertEquals("表格", text(screen, R.id.et_shujuleixing));
        assertEquals("12.5", text(screen, R.id.et_jiage));
        assertEquals("8", text(screen, R.id.et_huiyuanjiage));
        assertEquals("http://view.example/1", text(screen, R.id.et_liulandizhi));
        assertEquals(2, images(screen));

        setText(screen, R.id.et_title, "人口普查2020");
        setText(screen, R.id.et_jiage, "20.05");
        // Removing position 0 after confirming leaves only the 40x30 description image.
        image(screen, 0).itemView.findViewById(R.id.iv_delete).performClick();
        screen.finishdialog.findViewById(R.id.btn_yes).performClick();
        assertEquals(1, images(screen));
        // the cover arrives from the backend in the background; 修改 waits for it
        TestSupport.waitUntil(() -> field(screen, "fengmian_photo") != null);
        screen.findViewById(R.id.btn_fabu).performClick();
        TestSupport.waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful edit closes both the edit screen and the detail screen it was opened from.
        assertTrue(screen.isFinishing());
        assertTrue(detail.isFinishing());

        JsonObject goods = onlyGoods(id, "0");
        assertEquals("人口普查2020", goods.get("title").getAsString());
        assertEquals(20.05, goods.get("price").getAsDouble(), 0);
        // The cover is unchanged at 64x48 because the edit sends the cover it loaded from the
        // server.
        assertEquals("64x48", served(goods.get("coverImg").getAsString()));
        String[] detailImg = goods.get("detailImg").getAsString().split("@");
        assertEquals(1, detailImg.length);
        assertEquals("40x30", served(detailImg[0]));
    }

    /** The edit screen for these goods, as the detail screen opens it but with these description images, once its cover is in. */
    private static ActivityController<ShuJuFaBuActivity> openEdit(JsonObject goods, String detailImg) throws Exception {
        // The extras match the fields the edit test saw the detail screen pass; only detailImg
        // varies, so a test can add a path to it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ShuJuFaBuActivity.class)
                .putExtra("name", "修改").putExtra("id", goods.get("id").getAsString())
                .putExtra("title", "人口普查").putExtra("detail", "说明").putExtra("dataType", "表格")
                .putExtra("price", "12.5").putExtra("vipPrice", "8")
                .putExtra("coverImg", goods.get("coverImg").getAsString()).putExtra("detailImg", detailImg);
        ActivityController<ShuJuFaBuActivity> controller = Robolectric.buildActivity(ShuJuFaBuActivity.class, intent).setup();
        // Polls until the background cover load has set fengmian_photo, so that 修改 can go ahead.
        TestSupport.waitUntil(() -> field(controller.get(), "fengmian_photo") != null);
        return controller;
    }

    @Test
    public void aFailedPublishOrEditClosesTheLoadingDialogAndAClosedScreenLeavesTheEventBus() throws Exception {
        TestSupport.startBackend();
        String id = TestSupport.signIn("13800060005");
        publish(id, "人口普查");
        JsonObject goods = onlyGoods(id, "0");
        ShuJuFaBuActivity edit = openEdit(goods, goods.get("detailImg").getAsString()).get();
        ShuJuFaBuActivity publishing = openPublish();
        setText(publishing, R.id.et_title, "全国气象数据");
        pick(publishing, R.id.iv_fengmian, R.id.btn_xiangji, image(64, 48));
        // The type is typed into its field directly rather than chosen from the popup.
        setText(publishing, R.id.et_shujuleixing, "表格");
        setText(publishing, R.id.et_jiage, "12.5");
        setText(publishing, R.id.et_huiyuanjiage, "8");
        setText(publishing, R.id.et_miaoshu, "说明");
        pick(publishing, R.id.iv_addmore, R.id.btn_xiangce, image(30, 20));
        // the network is down when 修改 and 发布 send their request
        String url = ReflectionHelpers.getStaticField(RetrofitManager.class, "baseUrl");
        // Port 1 on the same host refuses connections, so both requests fail; the finally block
        // restores the saved base URL so later requests reach the backend again.
        RetrofitManager.init("https://backend.example:1");
        try {
            for (ShuJuFaBuActivity screen : new ShuJuFaBuActivity[]{edit, publishing}) {
                // Clearing the toasts makes the non-null wait below see only the toast caused by
                // this click.
                ShadowToast.reset();
                screen.findViewById(R.id.btn_fabu).performClick();
                TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
                // Whatever the failure, the loading dialog must be closed again.
                assertFalse(screen.loadingdialog.isShowing());
            }
        } finally {
            RetrofitManager.init(url);
        }

        // one description image is no longer on the server
        ActivityController<ShuJuFaBuActivity> missing = openEdit(goods, goods.get("detailImg").getAsString() + "@/upload/none.jpg");
        missing.get().findViewById(R.id.btn_fabu).performClick();
        // Waits until the loading dialog has closed and the screen's number field reads 1.
        TestSupport.waitUntil(() -> !missing.get().loadingdialog.isShowing() && (int) field(missing.get(), "number") == 1);
        assertEquals("修改失败", ShadowToast.getTextOfLatestToast());
        // Destroying the screen must unregister it from the default EventBus.
        missing.destroy();
        assertFalse(EventBus.getDefault().isRegistered(missing.get()));
    }
}
