/*
 * Shows a preview page in a WebView and offers a button that opens a detail screen. initView reads
 * the boolean extra "yiGou" from the launching Intent and uses it to fill one of two sets of
 * string fields from extras. The same flag later picks which detail activity the confirm button
 * opens and which fields go with it as extras. The page loaded is goodsDataPvw or dataPvw,
 * matching the flag. Both the back row and the confirm button finish this screen, so the detail
 * screen replaces the preview rather than stacking above it.
 */
package com.valtaren.jishu.UI;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtaren.jishu.Base.BaseActivity;
import com.valtaren.jishu.R;

public class YulanActivity extends BaseActivity {
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_true)
    TextView tvTrue;

    /**
     * Filled only when yiGou is true, and forwarded under the same extra names to
     * YiGouShuJuXiangQingActivity.
     */
    private String goodsTitle;
    private String goodsDetail;
    private String goodsDetailImg;
    /**
     * Shared by both branches: initView reads it from the "price" extra either way, and onClick
     * forwards it under that name.
     */
    private String price;
    private String goodsDataType;
    private String orderStatus;
    private String createTime;
    private String goodsDataAddr;
    private String goodsDataPvw;

    /**
     * Filled only when yiGou is false, and forwarded to ShuJuXiangQingActivity.
     */
    private String dataPvw;
    private String title;
    private String detail;
    private String detailImg;
    private String vipPrice;
    private String dataType;
    private String id;
    private String sellNum;

    @BindView(R.id.web)
    WebView webview;
    /**
     * Read once in initView from the "yiGou" extra and false when that extra is absent. It chooses
     * the field set, the key that decides whether the button shows, the address to load and the
     * target activity.
     */
    private boolean yiGou;

    @OnClick({R.id.ll_title_back, R.id.tv_true})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.tv_true:
                // This branch must match the one initView took, because only that branch's fields
                // were filled; the other set stays null.
                if (yiGou) {
                    intent = new Intent(this, YiGouShuJuXiangQingActivity.class);
                    intent.putExtra("goodsTitle", goodsTitle);
                    intent.putExtra("goodsDetail", goodsDetail);
                    intent.putExtra("goodsDetailImg", goodsDetailImg);
                    intent.putExtra("price", price);
                    intent.putExtra("goodsDataType", goodsDataType);
                    intent.putExtra("orderStatus", orderStatus);
                    intent.putExtra("createTime", createTime);
                    intent.putExtra("goodsDataAddr", goodsDataAddr);
                    intent.putExtra("goodsDataPvw", goodsDataPvw);
                } else {
                    intent = new Intent(this, ShuJuXiangQingActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("detail", detail);
                    intent.putExtra("detailImg", detailImg);
                    intent.putExtra("price", price + "");
                    intent.putExtra("vipPrice", vipPrice + "");
                    intent.putExtra("dataType", dataType);
                    intent.putExtra("id", id + "");
                    intent.putExtra("sellNum", sellNum + "");
                    intent.putExtra("dataPvw", dataPvw);
                }
                startActivity(intent);
                // Finishing right after starting the detail screen removes the preview from the
                // back stack.
                finish();
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_yulan;
    }

    @Override
    public void initView() {

        yiGou = getIntent().getBooleanExtra("yiGou", false);
        if (yiGou) {
            goodsTitle = getIntent().getStringExtra("goodsTitle");
            goodsDetail = getIntent().getStringExtra("goodsDetail");
            goodsDetailImg = getIntent().getStringExtra("goodsDetailImg");
            price = getIntent().getStringExtra("price");
            goodsDataType = getIntent().getStringExtra("goodsDataType");
            orderStatus = getIntent().getStringExtra("orderStatus");
            createTime = getIntent().getStringExtra("createTime");

            goodsDataAddr = getIntent().getStringExtra("goodsDataAddr");
            goodsDataPvw = getIntent().getStringExtra("goodsDataPvw");
            // INVISIBLE hides the confirm button but keeps its layout space; it is hidden when the
            // title is null or empty.
            tvTrue.setVisibility(TextUtils.isEmpty(goodsTitle) ? View.INVISIBLE : View.VISIBLE);
        } else {
            dataPvw = getIntent().getStringExtra("dataPvw");
            title = getIntent().getStringExtra("title");
            detail = getIntent().getStringExtra("detail");
            detailImg = getIntent().getStringExtra("detailImg");
            price = getIntent().getStringExtra("price");
            vipPrice = getIntent().getStringExtra("vipPrice");
            dataType = getIntent().getStringExtra("dataType");
            id = getIntent().getStringExtra("id");
            sellNum = getIntent().getStringExtra("sellNum");
            // In this branch the id, not the title, decides whether confirm is shown.
            tvTrue.setVisibility(TextUtils.isEmpty(id) ? View.INVISIBLE : View.VISIBLE);
        }


        // JavaScript and DOM storage are enabled for the page; the later settings fit a wide page
        // to the screen width and allow zooming.
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setUseWideViewPort(true);

        // setMixedContentMode exists only from API 21, hence the guard; ALWAYS_ALLOW lets an https
        // page load http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);// 安卓5 以上系统
        }
        // Loads the preview address that belongs to the branch chosen above.
        if (yiGou) {
            webview.loadUrl(goodsDataPvw);
        } else {
            webview.loadUrl(dataPvw);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler by looking the views up in
        // this activity's window.
        ButterKnife.bind(this);

    }
}
