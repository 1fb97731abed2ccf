/*
 * Shows a fixed publish-success screen on the activity_paysuccess layout, replacing its texts in
 * initView and hiding tv_true. The back area closes it, and tv_go opens WoFaBuDeActivity and then
 * closes this screen.
 */
package com.valtaren.jishu.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtaren.jishu.Base.BaseActivity;
import com.valtaren.jishu.R;

public class FaBuChengGongActivity extends BaseActivity {


    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_true)
    TextView tvTrue;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.tv_go)
    TextView tvGo;


    @Override
    public int getLayoutId() {
        return R.layout.activity_paysuccess;
    }

    @Override
    public void initView() {
        tvTitleName.setText("发布结果");
        // GONE hides tv_true and removes the space it took.
        tvTrue.setVisibility(View.GONE);
        tvTop.setText("发布成功");
        tvBottom.setText("请到发布列表查看数据");
        tvGo.setText("前往发布列表");
        // tv_go is made VISIBLE explicitly, so this screen does not depend on the layout's default
        // for it.
        tvGo.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_title_back, R.id.tv_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.tv_go:
                readyGo(WoFaBuDeActivity.class);
                // Finishing after readyGo means this screen is not left behind for Back to reach.
                finish();
                break;
        }
    }
}
