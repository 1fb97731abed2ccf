/*
 * Signs the user in either by SMS code or through WeChat, and passes straight to MainActivity when
 * a login is already stored. Both paths end in appUserLogin. For SMS, eventHandler turns each SDK
 * result into a Message for mHandler, which posts the phone once the code is verified. For WeChat,
 * onComplete posts unionId, openId, nickname and avatar. A successful response stores the user id,
 * login state and style, phone, nickname and avatar in spImp, then opens MainActivity. initView
 * registers the SMS event handler and onDestroy unregisters it, and onDestroy also cancels the
 * resend countdown.
 */
package com.valtaren.jishu.UI;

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
import com.valtaren.jishu.MainActivity;
import com.valtaren.jishu.MyApplication;
import com.valtaren.jishu.R;
import com.valtaren.jishu.Utils.ToastUtils;
import com.valtaren.jishu.net.BaseObserver;
import com.valtaren.jishu.net.RetrofitService;
import com.valtaren.jishu.net.bean.UserBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 登录页：手机号+短信验证码登录，或微信登录。已登录（is_login 不是"第一次"）直接进入首页。
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_yanzhengma)
    TextView tvYanzhengma;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // 退出登录和被禁用时 is_login 会回到"第一次"
        if (!MyApplication.spImp.getis_login().equals("第一次")) {
            readyGoFinish(MainActivity.class);
            return;
        }
        // Privacy-policy consent is reported to MobSDK before the SMS SDK is used.
        MobSDK.submitPolicyGrantResult(true, null);
        SMSSDK.registerEventHandler(eventHandler);
    }

    @OnClick({R.id.tv_yanzhengma, R.id.btn_login, R.id.ll_weixin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_yanzhengma:
                // Only the length is checked, so any 11 characters pass, and the country code is
                // fixed at "86"; the link stays unclickable and at a smaller text size until
                // timer.onFinish restores it.
                if (etPhone.getText().toString().length() == 11) {
                    SMSSDK.getVerificationCode("86", etPhone.getText().toString());
                    tvYanzhengma.setClickable(false);
                    tvYanzhengma.setTextSize(10);
                    timer.start();
                } else {
                    ToastUtils.showToast("请正确输入手机号");
                }
                break;
            case R.id.btn_login:
                if (etPhone.getText().toString().length() == 11) {
                    if (etPwd.getText().toString().equals("")) {
                        ToastUtils.showToast("请正确输入验证码");
                        return;
                    }
                    // The dialog opened here is closed by mHandler when the check fails (what 2),
                    // or by appUserLogin's callbacks after a successful check.
                    loadingdialog.show();
                    SMSSDK.submitVerificationCode("86", etPhone.getText().toString(), etPwd.getText().toString());
                } else {
                    ToastUtils.showToast("请正确输入手机号");
                }
                break;
            case R.id.ll_weixin:
                // This dialog is cancelled in onError or onCancel, or by appUserLogin after
                // onComplete.
                loadingdialog.show();
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);//微信登录
                wechat.isClientValid();//判断是否安装客户端
                // Removing a stored authorization makes every tap go through authorization again
                // before onComplete delivers the user data.
                if (wechat.isAuthValid()) {  //如果授权就删除授权资料
                    wechat.removeAccount(true);
                }
                wechat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        Log.d("ShareSDK", "onComplete ---->  登录成功" + platform.getDb().exportData());
                        // openid is read from the platform's exported JSON data; if parsing fails,
                        // openId stays "" and the login request is still sent.
                        String openId = "";
                        try {
                            JSONObject jsonObj = new JSONObject(platform.getDb().exportData());
                            openId = jsonObj.getString("openid");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        HashMap<String, String> map = new HashMap<>();
                        map.put("unionId", platform.getDb().getUserId());
                        map.put("openId", openId);
                        map.put("nickName", platform.getDb().getUserName());
                        map.put("avatarUrl", platform.getDb().getUserIcon());
                        map.put("loginStyle", "微信登录");
                        appUserLogin(map);
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        Log.d("ShareSDK", "onError ---->  登录失败" + throwable.getMessage());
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
                break;
        }
    }

    /**
     * 短信结果转成 mHandler 的消息：0 验证成功，1 验证码已发送，2 失败
     */
    EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            Message msg = new Message();
            // Work that touches views is handed to mHandler through the message code instead of
            // being done inside this SDK callback.
            if (result == SMSSDK.RESULT_COMPLETE) {
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    msg.what = 0;
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    msg.what = 1;
                }
            } else {
                msg.what = 2;
                ((Throwable) data).printStackTrace();
            }
            mHandler.sendMessage(msg);
        }
    };

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Code 0 means the code was accepted: the phone is read again from the field
                    // and sent with loginStyle "手机登录", and the loading dialog stays open until
                    // appUserLogin answers.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("phone", etPhone.getText().toString());
                    map.put("loginStyle", "手机登录");
                    appUserLogin(map);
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

    //登录，成功后保存用户信息并进入首页
    private void appUserLogin(final HashMap<String, String> map) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        RetrofitService.appUserLogin(body).subscribe(new BaseObserver<UserBean>() {
            @Override
            public void onSuccess(UserBean userBean, String message) {
                loadingdialog.cancel();
                // The id is stored as a string by concatenation, so id 42 becomes "42";
                // login_style comes from the request map, so it is exactly "手机登录" or "微信登录", the
                // values GeRenXinXiActivity compares against.
                MyApplication.spImp.setUser_id(userBean.getId() + "");
                MyApplication.spImp.setis_login("已登录");
                MyApplication.spImp.setlogin_style(map.get("loginStyle"));
                MyApplication.spImp.setuser_phone(userBean.getPhone());
                MyApplication.spImp.setnickName(userBean.getNickName());
                MyApplication.spImp.setavatarUrl(userBean.getAvatarUrl());
                readyGoFinish(MainActivity.class);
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
            tvYanzhengma.setText("重新发送剩余: " + millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            tvYanzhengma.setClickable(true);
            tvYanzhengma.setText("发送验证码");
            tvYanzhengma.setTextSize(15);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops SMS results from reaching this destroyed screen, and cancelling the
        // timer stops ticks from writing to its views.
        SMSSDK.unregisterEventHandler(eventHandler);
        timer.cancel();
    }
}
