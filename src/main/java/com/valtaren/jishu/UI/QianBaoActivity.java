/*
 * Wallet screen that shows the balance and gates withdrawals. Each onResume sends two requests:
 * user info, whose reply fills tv_money and BalanceTax, and the first withdrawal record, whose
 * reply sets the two flags and the tv_tixian label. The withdraw row checks three things in order:
 * no pending review, no withdrawal today, and a balance of at least 10. Only then does it open
 * TiXianActivity. The other rows open the channel or record screens, or close this one.
 */
package com.valtaren.jishu.UI;

import android.content.Intent;
import android.os.Bundle;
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
import com.valtaren.jishu.net.bean.TiXianJiLuBean;
import com.valtaren.jishu.net.bean.UserBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class QianBaoActivity extends BaseActivity {


    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_true)
    TextView tvTrue;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_tixianqudao)
    LinearLayout llTixianqudao;
    @BindView(R.id.ll_tixianjilu)
    LinearLayout llTixianjilu;
    @BindView(R.id.ll_tixian)
    LinearLayout llTixian;
    @BindView(R.id.tv_tixian)
    TextView tvTixian;

    /**
     * String form of the balance, set from the user-info reply. It is "0" when the server sends
     * none, and null while no reply has come in (or its request failed), which the withdraw button
     * takes as under 10 yuan, as the "¥0.0" shown then.
     */
    private String BalanceTax;
    /**
     * True when no withdrawal awaits review. It starts false, so until the record reply arrives,
     * or if that request fails, the withdraw row shows the under-review message.
     */
    private Boolean is_tixian = false;
    /**
     * True when a withdrawal is still allowed today; it is also false until the record reply sets
     * it.
     */
    private Boolean is_tixian_once = false;

    @Override
    public void initView() {

        tvTitleName.setText("我的钱包");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qianbao;
    }

    @OnClick({R.id.ll_title_back, R.id.ll_tixianqudao, R.id.ll_tixianjilu, R.id.ll_tixian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.ll_tixianqudao:
                readyGo(TiXianQuDaoActivity.class);
                break;
            case R.id.ll_tixianjilu:
                readyGo(TiXianJiLuActivity.class);
                break;
            case R.id.ll_tixian:

                // Example: with both flags true and BalanceTax "12.5", the withdraw screen opens
                // with that string as an extra; with "9.99", the under-10-yuan message shows
                // instead.
                if (!is_tixian) {
                    ToastUtils.showToast("您已有一笔提现正在审核中,请前往提现记录查看");
                } else if (!is_tixian_once) {
                    ToastUtils.showToast("每日仅可提现一次");
                } else {
                    if (BalanceTax != null && Double.parseDouble(BalanceTax) >= 10) {
                        Intent intent = new Intent(this, TiXianActivity.class);
                        intent.putExtra("BalanceTax", BalanceTax);
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast("金额不足10元");
                    }
                }
                break;
        }

    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so after a withdrawal or a visit to the record
        // screen, the balance and flags are loaded again.
        super.onResume();
        getAppUserInfo();
        getDepositOrder();
    }

    //查询个人信息
    private void getAppUserInfo() {
        // Both callbacks cancel the dialog, so it closes whether the request succeeds or fails.
        loadingdialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("id", MyApplication.spImp.getUser_id());
        String strEntity = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        RetrofitService.getAppUserInfo(body).subscribe(new BaseObserver<UserBean>() {
            @Override
            public void onSuccess(UserBean userBean, String msg) {

                if (userBean.getBalanceTax() == null) {
                    tvMoney.setText("¥0.0");
                    BalanceTax = 0 + "";
                } else {
                    // The balance is shown as the string form of whatever the reply holds, with no
                    // rounding.
                    BalanceTax = userBean.getBalanceTax() + "";
                    tvMoney.setText("¥" + BalanceTax);
                }
                loadingdialog.cancel();
            }

            @Override
            public void onFailure(boolean isNetError, String msg) {
                ToastUtils.showToast(msg);
                loadingdialog.cancel();
            }
        });
    }

    //查询提现记录
    private void getDepositOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.spImp.getUser_id());
        // A pageSize and pageNum of 1 fetch a single record, the only one checked below.
        params.put("userType", "2");
        params.put("pageSize", "1");
        params.put("pageNum", "1");

        final String strEntity = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        RetrofitService.getDepositOrder(body).subscribe(new BaseObserver<TiXianJiLuBean>() {
            @Override
            public void onSuccess(TiXianJiLuBean tiXianJiLuBean, String message) {

                if (tiXianJiLuBean.getList().size() != 0) {

                    // The part of createTime before the first space is compared with today's
                    // device date in yyyy-MM-dd form, in the default time zone; a match clears
                    // is_tixian_once.
                    String[] time = tiXianJiLuBean.getList().get(0).getCreateTime().split(" ");
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = new Date();
                    String format = simpleDateFormat.format(date);
                    if (time[0].equals(format)) {
                        is_tixian_once = false;
                    } else {
                        is_tixian_once = true;
                    }

                    String auditStatus = tiXianJiLuBean.getList().get(0).getAuditStatus();//审核状态(0审核中)
                    // Status "2" also sets is_tixian_once back to true, overriding the date check
                    // above; any status other than these three leaves is_tixian and the label as
                    // they were.
                    switch (auditStatus) {
                        case "0":
                            is_tixian = false;
                            tvTixian.setText("提现审核中");
                            break;
                        case "1":
                            is_tixian = true;
                            tvTixian.setText("申请提现");
                            break;
                        case "2":
                            is_tixian = true;
                            tvTixian.setText("申请提现");
                            is_tixian_once = true;
                            break;
                    }

                } else {
                    // With no records at all, withdrawal is allowed on both counts.
                    is_tixian = true;
                    is_tixian_once = true;

                }

            }

            @Override
            public void onFailure(boolean isNetError, String msg) {
                // Failure only reports the message; the flags keep their previous values.
                ToastUtils.showToast(msg);

            }
        });
    }
}
