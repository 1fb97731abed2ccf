/*
 * Shows one announcement: the title and HTML body come from the announcementTitle and
 * AnnouncementContent extras and are loaded once in initView, and the back row finishes the
 * screen.
 */
package com.valtaren.jishu.UI;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtaren.jishu.Base.BaseActivity;
import com.valtaren.jishu.R;

/**
 * 公告详情：标题和 HTML 内容由数据页轮播图点击时传入（announcementTitle、AnnouncementContent）
 */
public class GongGaoActivity extends BaseActivity {

    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_true)
    TextView tvTrue;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gonggao;
    }

    @Override
    public void initView() {
        llTitleBack.setVisibility(View.VISIBLE);
        // A missing title extra yields null, which the TextView shows as empty.
        tvTitleName.setText(getIntent().getStringExtra("announcementTitle"));
        // 内容里的相对路径（如 /upload/...）按服务器地址解析
        webview.loadDataWithBaseURL("https://app-server.example:7142", getIntent().getStringExtra("AnnouncementContent"), "text/html", "utf-8", null);
    }

    @OnClick(R.id.ll_title_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
        }
    }
}
