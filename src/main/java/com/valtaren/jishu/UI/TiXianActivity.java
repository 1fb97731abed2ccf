/*
 * Runs the withdrawal screen. It shows the balance passed in the launching Intent and opens a
 * channel picker for a result. The amount must be between 10 and 200 and no more than that
 * balance. A confirm dialog then posts a JSON order to the server. The style code returned by the
 * picker is kept in Result_style and sent later as channelType. The submit check fails until a
 * picker result has filled the channel field, and the screen closes only when the order succeeds.
 */
package com.valtaren.jishu.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TiXianActivity extends BaseActivity {
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_true)
    TextView tvTrue;
    @BindView(R.id.ll_tixianqudao)
    LinearLayout llTixianqudao;
    @BindView(R.id.btn_tixian)
    Button btnTixian;
    @BindView(R.id.et_tixianqudao)
    EditText etTixianqudao;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    /**
     * Channel code from the picker's result. It is set only in onActivityResult and passed to
     * depositOrder as channelType.
     */
    private String Result_style;
    /**
     * Balance as text from the launching Intent. It is shown to the user and also parsed for the
     * balance comparison on submit.
     */
    private String BalanceTax;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding assigns every @BindView field and sends clicks on the three listed views to
        // onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        tvTitleName.setText("提现");
        BalanceTax = getIntent().getStringExtra("BalanceTax");
        tvYue.setText("您的余额为 : " +BalanceTax);
    }

    @OnClick({R.id.ll_title_back, R.id.ll_tixianqudao, R.id.btn_tixian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.ll_tixianqudao:
                Intent intent = new Intent();
                intent.putExtra("title", "提现");
                intent.setClass(TiXianActivity.this, TiXianQuDaoActivity.class);
                // Request code 1 is matched in onActivityResult, together with result code 2, to
                // read the chosen channel.
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_tixian:
                // Both fields must be non-empty, and the amount more than a lone point (all else the
                // numberDecimal field lets through parses), before the amount is parsed.
                if (etTixianqudao.getText().toString().equals("")) {
                    ToastUtils.showToast("请选择提现渠道");
                    return;
                }
                if (etMoney.getText().toString().equals("") || etMoney.getText().toString().equals(".")) {
                    ToastUtils.showToast("请输入提现金额");
                    return;
                }
                // The field is already checked to be neither empty nor a lone point, so parsing
                // gets a usable number such as "150" giving 150.0.
                Double num = Double.parseDouble(etMoney.getText().toString());
                // For example, with a balance of "100", 150 passes the range check but fails the
                // balance check, while 5 fails the range check first.
                if (num >= 10 && num <= 200) {
                    if (num <= Double.parseDouble(BalanceTax)) {
                        // The yes and no buttons are looked up in the dialog's window after
                        // tixian_dialog(), and new listeners are attached on every valid submit.
                        finishdialog.tixian_dialog();
                        finishdialog.getWindow().findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finishdialog.cancel();
                            }
                        });
                        finishdialog.getWindow().findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The loading dialog is shown before the request, and both
                                // callbacks in depositOrder cancel it.
                                loadingdialog.show();
                                // The string form of the Double is sent as the price, so an entry
                                // of 150 goes out as "150.0".
                                depositOrder(num + "", Result_style);
                                finishdialog.cancel();
                            }
                        });
                    } else {
                        ToastUtils.showToast("您的余额不足");
                    }
                } else {
                    ToastUtils.showToast("单次可提现金额为10 ~ 200元");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's reply (request 1, result 2) is read. Its extras carry "name" and
        // "style".
        if (requestCode == 1 && resultCode == 2) {
            Bundle bundle = data.getExtras();
            String qudao = bundle.getString("name");
            Result_style = bundle.getString("style");
            // Style "1" shows a fixed label, and "2" shows a label with the picker's name in
            // brackets. Any other value leaves the channel field as it was.
            switch (Result_style) {
                case "1":
                    etTixianqudao.setText("支付宝");
                    break;
                case "2":
                    etTixianqudao.setText("微信(" + qudao + ")");
                    break;
            }
        }
    }

    /**
     * Builds a JSON body from string pairs, with userType fixed at "2" and device set to
     * "android". On success it shows the server message, hides the loading dialog and closes the
     * screen. On failure it shows the message and stays open, so the user can submit again.
     */
    private void depositOrder(String price, String channelType) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("price", price);
        map.put("userId", MyApplication.spImp.getUser_id());
        map.put("userType", "2");
        map.put("channelType", channelType);
        map.put("device", "android");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        RetrofitService.depositOrder(requestBody)
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        ToastUtils.showToast(msg);
                        loadingdialog.cancel();
                        finish();
                    }

                    @Override
                    public void onFailure(boolean isSystemError, String msg) {
                        ToastUtils.showToast(msg);
                        loadingdialog.cancel();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tixian;
    }
}
