/*
 * Shows the result of a payment, chosen by the "isVip" extra. A purchase result keeps a button
 * that leads to WoMaiDaoDeActivity. A membership result instead asks the server for the user's
 * record; the reply stores the status in MyApplication.spImp and may add the validity end to the
 * bottom line, compared against the "date" extra kept in a field. Clicks on the back row and the
 * tv_go button arrive through onClick.
 */
package com.valtaren.jishu.UI;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.valtaren.jishu.Base.BaseActivity;
import com.valtaren.jishu.MyApplication;
import com.valtaren.jishu.R;
import com.valtaren.jishu.Utils.ToastUtils;
import com.valtaren.jishu.net.BaseObserver;
import com.valtaren.jishu.net.RetrofitService;
import com.valtaren.jishu.net.bean.UserBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PaySuccessActivity extends BaseActivity {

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

    /**
     * Value of the "date" extra; the user-info reply shows its validity end only when that end
     * differs from this.
     */
    private String date;

    @Override
    public void initView() {

        date = getIntent().getStringExtra("date");
        boolean isVip = getIntent().getBooleanExtra("isVip", false);

        tvTitleName.setText("支付结果");

        // The purchase case keeps tv_go visible as the way on; the member case hides it and
        // empties the bottom line, which the reply may fill later.
        if (!isVip) {
            tvTop.setText("购买成功");
            tvBottom.setText("请到已购数据查看下载地址");
            tvGo.setVisibility(View.VISIBLE);
        } else {
            tvTop.setText("恭喜会员已开通");
            tvBottom.setText("");
            getAppUserInfo(MyApplication.spImp.getUser_id());
            tvGo.setVisibility(View.GONE);
        }
    }

    private void getAppUserInfo(String userID) {
        Map<String, String> params = new HashMap<>();
        params.put("id", userID);
        // The body is the JSON object {"id": userID}, sent as UTF-8 JSON.
        String strEntity = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        RetrofitService.getAppUserInfo(body).subscribe(new BaseObserver<UserBean>() {
            @Override
            public void onSuccess(UserBean userBean, String msg) {

                MyApplication.spImp.setis_huiyuan(userBean.getStatus() + "");
                try {
                    String vipValidTime = userBean.getVipValidTime();
                    if (!TextUtils.isEmpty(vipValidTime)) {
                        // Example: when the reply's value and the extra are the same string X, the
                        // bottom line stays empty; when the extra is missing (null), equals
                        // returns false, so any non-empty value is shown.
                        if (!vipValidTime.equals(date)) {
                            tvBottom.setText("有效期至:" + vipValidTime);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(boolean isNetError, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_title_back, R.id.tv_top, R.id.tv_bottom, R.id.tv_true, R.id.tv_go})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            // Opens the purchased-data screen and finishes this one, so back does not return to
            // the payment result; clicks on tv_top, tv_bottom and tv_true match no case and do
            // nothing.
            case R.id.tv_go:
                startActivity(new Intent(this, WoMaiDaoDeActivity.class));
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_paysuccess;
    }
}
