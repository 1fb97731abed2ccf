/*
 * Shows a web page in a WebView under a title bar, both taken from the starting intent, with a
 * back control that closes the screen. Page scripts, DOM storage and geolocation are enabled, and
 * location requests are granted without asking the user.
 */
package com.valtaren.jishu.UI;

import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtaren.jishu.Base.BaseActivity;
import com.valtaren.jishu.R;

public class WebActivity extends BaseActivity{

    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.wv_webview)
    WebView wvWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ll_title_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
        }
    }
    @Override
    public void initView() {
        // The title comes from the homeName extra and the page from HomeUrl. Extra keys are
        // case-sensitive, and these two differ in capitalisation.
        tvTitleName.setText(getIntent().getStringExtra("homeName"));
        llTitleBack.setVisibility(View.VISIBLE);

        wvWebview.loadUrl(getIntent().getStringExtra("HomeUrl"));

        WebSettings webSettings = wvWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK serves any cached copy, even an expired one, and goes to the
        // network only when nothing is cached.
        wvWebview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Grants location to every origin that asks. The false third argument means the grant is
        // not remembered, so this runs again on the next request.
        wvWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // 设置定位的权限为true（一定要设置，否则还是无法定位的）
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }
}
