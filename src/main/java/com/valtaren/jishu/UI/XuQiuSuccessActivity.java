/*
 * Confirmation screen shown after a request is posted. One click handler serves five views and
 * switches on the view id. tv_go hands WoDeXuQiuActivity to readyGoFinish and the back button
 * finishes the screen. tv_top, tv_bottom and tv_true reach the handler but do nothing.
 */
package com.valtaren.jishu.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtaren.jishu.Base.BaseActivity;
import com.valtaren.jishu.R;

public class XuQiuSuccessActivity extends BaseActivity {

    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.tv_true)
    TextView tvTrue;
    @BindView(R.id.tv_go)
    TextView tvGo;
    private String date;

    public XuQiuSuccessActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xuqiusuccess;
    }

    @Override
    public void initView() {
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Every id listed here is wired to this one method by the generated binding, so each case must
     * match one of these ids.
     */
    @OnClick({R.id.tv_top, R.id.tv_bottom,R.id.ll_title_back,R.id.tv_true,R.id.tv_go})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_top:

                break;
            case R.id.tv_bottom:

                break;
            case R.id.tv_true:
                break;
            case R.id.tv_go:
                // readyGoFinish comes from BaseActivity and is given the target activity class.
                readyGoFinish(WoDeXuQiuActivity.class);
                break;
            case R.id.ll_title_back:
                finish();
                break;
        }
    }
}
