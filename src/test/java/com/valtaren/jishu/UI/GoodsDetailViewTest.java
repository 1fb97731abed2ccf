/*
 * Exercises the goods detail screen, ShuJuXiangQingActivity, by publishing one goods through
 * DataTabTest helpers, opening it from the data tab's grid and building the detail from the
 * started intent. Tests then read its text fields, open a banner page into PictureActivity, share
 * through the more menu and open the preview page in YulanActivity. The shared image is read back
 * from OnekeyShare.getLastShare. Whether the preview button shows depends on the dataPvw value
 * given at publish time.
 */
package com.valtaren.jishu.UI;

import static com.valtaren.jishu.UI.DataTabTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valtaren.jishu.R;
import com.valtaren.jishu.TestSupport;
import com.valtaren.jishu.UI.fragment.ShuJuFragment;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.sharesdk.onekeyshare.OnekeyShare;

/** Viewing goods on the detail screen: fields, image banner, share and preview. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailViewTest {
    /**
     * Preview address published with the goods; the preview screen's web view must load exactly
     * this value.
     */
    private static final String PREVIEW = "https://app.example:7142/web/appdoc/protocol.html";

    /** Publishes one goods and opens its detail from the data tab's grid. */
    private static ShuJuXiangQingActivity openFromGrid(String phone, String dataPvw) throws Exception {
        // Each call starts the backend and signs in its own phone, so the grid holds exactly one
        // goods.
        TestSupport.startBackend();
        DataTabTest.publish(TestSupport.signIn(phone), "人口普查", dataPvw);
        ShuJuFragment tab = DataTabTest.openDataTab();
        RecyclerView grid = DataTabTest.grid(tab);
        TestSupport.waitUntil(() -> grid.getAdapter().getItemCount() == 1);
        row(grid, 0).performClick();
        Intent intent = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(ShuJuXiangQingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ShuJuXiangQingActivity.class, intent).setup().get();
    }

    private static String text(ShuJuXiangQingActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /** Opens the 更多 menu and returns its view. */
    private static View more(ShuJuXiangQingActivity detail) {
        // Drains pending UI work first, so the newest popup after the click is this menu.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.ll_more).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    @Test
    public void gridItemShowsTheGoodsAndItsImagesOpenThePictureViewer() throws Exception {
        ShuJuXiangQingActivity detail = openFromGrid("13800050201", PREVIEW);
        // The expected values are what DataTabTest.publish sends, as the screen formats them: 12.5
        // keeps its decimal and 8 shows without one.
        assertEquals("人口普查", text(detail, R.id.tv_title));
        assertEquals("¥12.5", text(detail, R.id.tv_yuanjia));
        assertEquals("¥8", text(detail, R.id.tv_huiyuanjia));
        assertEquals("已售 : 0", text(detail, R.id.tv_yishou));
        assertEquals("数据类型 : 表格", text(detail, R.id.tv_geshi));
        assertEquals("人口普查说明", text(detail, R.id.tv_context).trim());

        // The banner's first child is its ViewPager; with two images it has two pages, and
        // clicking page 1 opens PictureActivity at index 1.
        ViewPager pager = (ViewPager) ((Banner) detail.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        ((View) pager.getAdapter().instantiateItem(pager, 1)).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(PictureActivity.class.getName(), intent.getComponent().getClassName());
        PictureActivity pictures = Robolectric.buildActivity(PictureActivity.class, intent).setup().get();
        ViewPager viewer = pictures.findViewById(R.id.vp_viewpager);
        assertEquals(2, viewer.getAdapter().getCount());
        assertEquals(1, viewer.getCurrentItem());
    }

    @Test
    public void moreSharesTheComposedImageAndPreviewsTheData() throws Exception {
        ShuJuXiangQingActivity detail = openFromGrid("13800050202", PREVIEW);
        View menu = more(detail);
        // The edit entry is gone on this menu.
        assertEquals(View.GONE, menu.findViewById(R.id.btn_bianji).getVisibility());
        // After idle the share reports success; the captured image must be as wide as the scroll
        // page and taller than its content.
        menu.findViewById(R.id.btn_fenxiang).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> shared = OnekeyShare.getLastShare();
        Bitmap image = (Bitmap) shared.get("imageData");
        ViewGroup page = detail.findViewById(R.id.sv_scrollview);
        assertEquals(page.getWidth(), image.getWidth());
        assertTrue(image.getHeight() > page.getChildAt(0).getHeight());

        // more is called again to get a showing menu for the preview step.
        menu = more(detail);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.btn_yulan).getVisibility());
        menu.findViewById(R.id.btn_yulan).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(YulanActivity.class.getName(), intent.getComponent().getClassName());
        YulanActivity preview = Robolectric.buildActivity(YulanActivity.class, intent).setup().get();
        assertEquals(PREVIEW, shadowOf((WebView) preview.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void previewIsHiddenWithoutAPreviewAddress() throws Exception {
        // With an empty dataPvw the preview entry is gone.
        ShuJuXiangQingActivity detail = openFromGrid("13800050203", "");
        assertEquals(View.GONE, more(detail).findViewById(R.id.btn_yulan).getVisibility());
    }
}
