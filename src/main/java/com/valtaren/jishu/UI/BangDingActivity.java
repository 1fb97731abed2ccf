/*
 * Lets a signed-in user bind a second sign-in method, chosen by the stored login_style. A "手机登录"
 * user confirms the phone by SMS code and then authorizes Wechat through ShareSDK. A "微信登录" user
 * enters and verifies a phone number. Tapping the code button asks SMSSDK to send a code and
 * starts a countdown, and tapping the bind button submits the code. SMSSDK reports through
 * eventHandler, which turns each outcome into a Message for mHandler; on success the handler ends
 * in updateAppUserPhoneandUnionIdById, which posts the user id plus the new unionId or phone to
 * the server.
 */
package com.valtaren.jishu.UI;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.google.gson.Gson;
import com.mob.MobSDK;
import com.valtaren.jishu.Base.BaseActivity;
import com.valtaren.jishu.MyApplication;
import com.valtaren.jishu.R;
import com.valtaren.jishu.Utils.ToastUtils;
import com.valtaren.jishu.net.BaseObserver;
import com.valtaren.jishu.net.RetrofitService;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BangDingActivity extends BaseActivity {


    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_true)
    TextView tvTrue;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_yanzhengma)
    TextView tvYanzhengma;
    @BindView(R.id.btn_bangding)
    Button btnBangding;


    /**
     * Stays empty unless the launching Intent carries a non-empty "phone" extra.
     */
    private String phone = "";//传入的手机号

    @Override
    public int getLayoutId() {
        return R.layout.activity_bangding;
    }

    @Override
    public void initView() {
        // The null check comes before equals, so equals never runs on a missing extra.
        if (getIntent().getStringExtra("phone") != null && !getIntent().getStringExtra("phone").equals("")) {
            phone = getIntent().getStringExtra("phone");
        }

        // The two checks are independent ifs; with any other login_style neither runs and the
        // layout keeps its own texts and hints.
        if (MyApplication.spImp.getlogin_style().equals("手机登录")) {
            tvTitleName.setText("绑定微信");
            etPhone.setText(phone);
            etPhone.setEnabled(false);//不可编辑
            etPwd.setHint("请输入验证码");
            btnBangding.setText("获取微信授权并绑定");
        }
        if (MyApplication.spImp.getlogin_style().equals("微信登录")) {
            tvTitleName.setText("绑定手机号");
            etPhone.setHint("请输入手机号");
            etPhone.setEnabled(true);
            etPwd.setHint("请输入验证码");
            btnBangding.setText("绑定");
        }

        // Reports policy consent to MobSDK before the SMS event handler is registered.
        MobSDK.submitPolicyGrantResult(true, null);
        SMSSDK.registerEventHandler(eventHandler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_title_back, R.id.tv_yanzhengma, R.id.btn_bangding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                this.finish();
                break;
            case R.id.tv_yanzhengma:
                // Only the length is checked, so any 11 characters pass; the code is requested
                // with country code "86".
                if (etPhone.getText().toString().length() == 11) {
                    SMSSDK.getVerificationCode("86", etPhone.getText().toString());
                    // The label stays unclickable until timer.onFinish restores it, which blocks
                    // repeat sends during the countdown.
                    tvYanzhengma.setClickable(false);
                    tvYanzhengma.setTextSize(10);
                    timer.start();
                } else {
                    ToastUtils.showToast("请正确输入手机号");
                }
                break;
            case R.id.btn_bangding:
                if (etPhone.getText().toString().length() == 11) {
                    // Any non-empty code is accepted here; SMSSDK decides whether it matches.
                    if (etPwd.getText().toString().equals("")) {
                        ToastUtils.showToast("请正确输入验证码");
                        return;
                    }
                    // The dialog shown here is closed on the failure message, on a Wechat error or
                    // cancel, or when the server call returns.
                    loadingdialog.show();
                    SMSSDK.submitVerificationCode("86", etPhone.getText().toString(), etPwd.getText().toString());
                } else {
                    ToastUtils.showToast("请正确输入手机号");
                }
                break;
        }
    }

    EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            // what defaults to 0; the branches below map a completed submit to 0, a completed code
            // request to 1 and any failure to 2.
            Message msg = new Message();
            if (result == SMSSDK.RESULT_COMPLETE) {
                //event == 3 代表提交验证码成功,event == 2 代表获取验证码成功
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    msg.what = 0;
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    msg.what = 1;
                }
            } else {
                // On failure SMSSDK passes a Throwable in data, which is cast and printed before
                // the Message is sent.
                msg.what = 2;
                ((Throwable) data).printStackTrace();
            }
            // Posting through mHandler, created on the activity's thread, makes the toasts and
            // dialog calls run there rather than in this callback.
            mHandler.sendMessage(msg);
        }
    };

    //处理短信验证结果,根据上一步定义的消息类型
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (MyApplication.spImp.getlogin_style().equals("手机登录")) {
                        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);//微信登录
                        wechat.isClientValid();//判断是否安装客户端
                        // Clearing an existing authorization makes showUser ask for a fresh one,
                        // so the account bound is the one chosen now.
                        if (wechat.isAuthValid()) {  //如果授权就删除授权资料
                            wechat.removeAccount(true);
                        }
                        wechat.setPlatformActionListener(new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                Log.d("ShareSDK", "onComplete ---->  登录成功" + platform.getDb().exportData());
                                Log.d("ShareSDK", "onComplete ---->  图片" + platform.getDb().getUserIcon());
                                Log.d("ShareSDK", "onComplete ---->  全部" + platform.getDb());
                                // The platform's user id is sent as the unionId for the stored
                                // user.
                                updateAppUserPhoneandUnionIdById(platform.getDb().getUserId());
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {
                                Log.d("ShareSDK", "onError ---->  登录失败" + throwable.toString());
                                Log.d("ShareSDK", "onError ---->  登录失败" + throwable.getStackTrace().toString());
                                Log.d("ShareSDK", "onError ---->  登录失败" + throwable.getMessage());
                                // Ends the flow without a server call and closes the dialog opened
                                // at submit.
                                loadingdialog.cancel();
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                                Log.d("ShareSDK", "onCancel ---->  登录取消");
                                loadingdialog.cancel();
                            }
                        });
                        wechat.SSOSetting(false); //设置false表示使用SSO授权方式
                        wechat.showUser(null);//授权并获取用户资料
                    }
                    if (MyApplication.spImp.getlogin_style().equals("微信登录")) {
                        // In "微信登录" mode the verified phone number itself is uploaded, with no
                        // authorization step.
                        updateAppUserPhoneandUnionIdById(etPhone.getText().toString());
                    }
                    break;
                case 1:
                    ToastUtils.showToast("获取验证码成功");
                    break;
                case 2:
                    ToastUtils.showToast("验证失败");
                    loadingdialog.cancel();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    //更新上传手机号和UnionID
    private void updateAppUserPhoneandUnionIdById(String id) {
        // The request body is a JSON object: for "手机登录" it holds id and unionId, for "微信登录" id and
        // phone, such as {"id":<saved user id>,"phone":<entered number>}; with any other
        // login_style the map stays empty and the body is {}.
        HashMap map = new HashMap();
        if (MyApplication.spImp.getlogin_style().equals("手机登录")) {
            map.put("id", MyApplication.spImp.getUser_id());
            map.put("unionId", id);
        }
        if (MyApplication.spImp.getlogin_style().equals("微信登录")) {
            map.put("id", MyApplication.spImp.getUser_id());
            map.put("phone", id);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        RetrofitService.updateAppUserPhoneandUnionIdById(body).subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(String o, String message) {
                loadingdialog.cancel();
                // Success closes this screen and shows the server's message.
                BangDingActivity.this.finish();
                ToastUtils.showToast(message);
            }

            @Override
            public void onFailure(boolean isNetWorkError, String message) {
                loadingdialog.cancel();
                ToastUtils.showToast(message);
            }
        });
    }


    //倒计时
    CountDownTimer timer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Ten-second countdown with one-second ticks; integer division truncates, so 9500 ms
            // left shows 9 seconds.
            tvYanzhengma.setText("重新发送剩余: " + millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Restores clickability, the label and the size 15 that onViewClicked had shrunk to
            // 10.
            tvYanzhengma.setClickable(true);
            tvYanzhengma.setText("发送验证码");
            tvYanzhengma.setTextSize(15);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops SMSSDK from calling eventHandler after the activity is gone.
        SMSSDK.unregisterEventHandler(eventHandler);
        timer.cancel();
        // cancel alone does not invoke onFinish, so it is called directly to reset the code label.
        timer.onFinish();
    }

}
