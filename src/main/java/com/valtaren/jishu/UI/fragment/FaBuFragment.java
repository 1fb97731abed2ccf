/*
 * Shows a page with one action, the ll_fabu row, which either opens the inherited finishdialog or
 * starts ShuJuFaBuActivity, depending on the value of MyApplication.spImp.getis_huiyuan().
 * initView sets the title and hides the back control and the tv_true view. lazyLoad is empty, so
 * nothing is fetched here. Clicks reach onViewClicked through FaBuFragment_ViewBinding.
 */
package com.valtaren.jishu.UI.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valtaren.jishu.Base.BaseFragment;
import com.valtaren.jishu.MyApplication;
import com.valtaren.jishu.R;
import com.valtaren.jishu.UI.ShuJuFaBuActivity;

public class FaBuFragment extends BaseFragment {

    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_true)
    TextView tvTrue;
    @BindView(R.id.ll_fabu)
    LinearLayout llFabu;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_fabu;
    }

    @Override
    protected void initView() {
        tvTitleName.setText("发布");
        llTitleBack.setVisibility(View.GONE);
        tvTrue.setVisibility(View.GONE);

    }

    @Override
    protected void lazyLoad() {

    }



    @OnClick(R.id.ll_fabu)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_fabu:
                // Only the exact string "0" takes the dialog branch; any other value starts
                // ShuJuFaBuActivity.
                if(MyApplication.spImp.getis_huiyuan().equals("0")){
                    finishdialog.ShuJuShow();
                    // The btn_no listener is attached after each ShuJuShow call, on the window the
                    // dialog has at that moment, and it only cancels the dialog.
                    finishdialog.getWindow().findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finishdialog.cancel();
                        }
                    });
                }else {

                    Intent intent = new Intent(getContext(), ShuJuFaBuActivity.class);
                    // This is the same "name" extra that ShuJuFragment sends from its own ll_fabu
                    // branch.
                    intent.putExtra("name","添加");
                    startActivity(intent);
                }
                break;
        }
    }
}
