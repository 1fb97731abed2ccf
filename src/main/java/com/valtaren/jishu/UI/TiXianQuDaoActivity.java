/*
 * Lets the user link or unlink a WeChat and an Alipay withdrawal account. When the screen is
 * opened with the withdraw title, it also lets the user pick a linked account and hand it back to
 * the caller. initView resets every label to unbound, then getAppUserInfo loads the saved channels
 * from the server. The bind buttons run a third-party login that ends in bindAppUserInfo: ShareSDK
 * for WeChat, and for Alipay OpenAuthTask, then callback, then getUserInfoByCode. The unbind
 * buttons confirm first and then call unBindAppUser. The is_weixin and is_zhifubao flags are
 * shared by all of these and change only after a server call succeeds.
 */
package com.valtaren.jishu.UI;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alipay.sdk.app.OpenAuthTask;
import com.google.gson.Gson;
import com.valtaren.jishu.Base.BaseActivity;
import com.valtaren.jishu.MyApplication;
import com.valtaren.jishu.R;
import com.valtaren.jishu.Utils.ToastUtils;
import com.valtaren.jishu.net.BaseObserver;
import com.valtaren.jishu.net.RetrofitService;
import com.valtaren.jishu.net.bean.UserBean;
import com.valtaren.jishu.net.bean.ZhiFuBaoBangDingBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class TiXianQuDaoActivity extends BaseActivity{

    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_true)
    TextView tvTrue;
    @BindView(R.id.btn_weixin)
    Button btnWeixin;
    @BindView(R.id.btn_zhifubao)
    Button btnZhifubao;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;
    @BindView(R.id.ll_zhifubao)
    LinearLayout llZhifubao;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.tv_zhifubao)
    TextView tvZhifubao;
    @BindView(R.id.tv_bangding_weixin)
    TextView tvBangdingWeixin;
    @BindView(R.id.tv_bangding_zhifubao)
    TextView tvBangdingZhifubao;

    /**
     * Whether each channel is currently bound. onViewClicked reads these to choose between binding
     * and unbinding, and to allow a row tap to return a result.
     */
    private boolean is_weixin = false;
    private boolean is_zhifubao = false;

    /**
     * Stays empty unless the starting intent carries a non-empty title extra. Only the value 提现
     * makes the row taps return a selection.
     */
    private String title = "";
    /**
     * Channel values as loaded by getAppUserInfo; a non-empty ChannelAlipay or ChannelWx marks
     * that channel bound. ChannelWxName is also rewritten on WeChat bind and unbind, because a
     * WeChat row tap returns it to the caller.
     */
    private String ChannelAlipay;
    private String ChannelAlipayName;
    private String ChannelWx;
    private String ChannelWxName;
    @Override
    public void initView() {
        // Labels start in the unbound state and change only when getAppUserInfo's reply arrives,
        // so a failed request leaves both channels shown and flagged as unbound.
        tvTitleName.setText("提现渠道");
        btnWeixin.setText("绑  定");
        btnZhifubao.setText("绑  定");
        tvWeixin.setText("");
        tvZhifubao.setText("");
        tvBangdingWeixin.setText("未绑定");
        tvBangdingZhifubao.setText("未绑定");
        if(getIntent().getStringExtra("title")!=null&&!getIntent().getStringExtra("title").equals("")) {
            title = getIntent().getStringExtra("title");
        }
        getAppUserInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tixianqudao;
    }

    /**
     * The row taps select a channel for the caller. The buttons bind or unbind, depending on that
     * channel's flag.
     */
    @OnClick({R.id.ll_title_back, R.id.ll_weixin, R.id.ll_zhifubao,R.id.btn_weixin,R.id.btn_zhifubao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.ll_weixin:
                // Row taps act only in withdraw mode. For example, with title 提现 and is_weixin
                // true, the caller gets result code 2 with style "2" and the stored WeChat name,
                // and this screen closes.
                if(title.equals("提现")) {
                    if (is_weixin) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("name", ChannelWxName);
                        bundle.putString("style","2");
                        intent.putExtras(bundle);
                        setResult(2, intent);
                        finish();
                    } else {
                        ToastUtils.showToast("请先绑定微信");
                    }
                }
                break;
            case R.id.ll_zhifubao:
                if(title.equals("提现")) {
                    if (is_zhifubao) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // Alipay returns an empty name and style "1", so the caller can only tell
                        // the channels apart by style.
                        bundle.putString("name", "");
                        bundle.putString("style","1");
                        intent.putExtras(bundle);
                        setResult(2, intent);
                        finish();
                    } else {
                        ToastUtils.showToast("请先绑定支付宝");
                    }
                }
                break;
            case R.id.btn_weixin:
                // A bound channel opens the confirmation from finishdialog.bangding(). Only the
                // yes button sends the unbind request, with type "2" for WeChat; Alipay uses "1"
                // below.
                if(is_weixin){
                    finishdialog.bangding();
                    finishdialog.getWindow().findViewById(R.id.btn_no).
                            setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finishdialog.cancel();
                                }
                            });
                    finishdialog.getWindow().findViewById(R.id.btn_yes).
                            setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    unBindAppUser("2");
                                }
                            });
                }else {
                    // On the unbound path, the loading dialog stays up until a listener callback
                    // or the bind request closes it.
                    loadingdialog.show();
                    final Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
                    weixin.isClientValid();
                    // Dropping an existing authorization before showUser makes the login run
                    // again, so onComplete reports the account the user chooses now.
                    if(weixin.isAuthValid()){
                        weixin.removeAccount(true);
                    }
                    weixin.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, final HashMap<String, Object> hashMap) {
                            Log.d("ShareSDK", "onComplete ---->  登录成功");
                            Log.d("ShareSDK", "onComplete ---->  图片"+platform.getDb().getUserIcon());
                            Log.d("ShareSDK", "onComplete ---->  全部"+platform.getDb());
                            // openId stays empty if exportData has no openid key, and the bind
                            // request is still sent with that empty value. Channel 1 means WeChat
                            // in bindAppUserInfo's numbering.
                            String openId = "";
                            try {
                                JSONObject jsonObj = new JSONObject(platform.getDb().exportData());
                                openId = jsonObj.getString("openid");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            bindAppUserInfo(1, openId,platform.getDb().getUserName());
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            Log.d("ShareSDK", "onError ---->  登录失败" + throwable.toString());
                            Log.d("ShareSDK", "onError ---->  登录失败" + throwable.getStackTrace().toString());
                            Log.d("ShareSDK", "onError ---->  登录失败" + throwable.getMessage());
                            loadingdialog.cancel();
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            Log.d("ShareSDK", "onCancel ---->  登录取消");
                            loadingdialog.cancel();
                        }
                    });
                    weixin.SSOSetting(false);  //设置false表示使用SSO授权方式
                    weixin.showUser(null);//执行登录，登录后在回调里面获取用户资料
                }
                break;
            case R.id.btn_zhifubao:
                if(is_zhifubao){
                    finishdialog.bangding();
                    finishdialog.getWindow().findViewById(R.id.btn_no).
                            setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finishdialog.cancel();
                                }
                            });
                    finishdialog.getWindow().findViewById(R.id.btn_yes).
                            setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    unBindAppUser("1");
                                }
                            });
                }else {
                    // Alipay binding takes three steps: auth() obtains an auth code through
                    // callback, getUserInfoByCode exchanges it for a user id, and
                    // bindAppUserInfo(2, …) stores that id.
                    loadingdialog.show();
                    auth();
                }
                break;
        }
    }

    /**
     * Sends the user id plus the channel's id and name as JSON. Channel 1 fills the WeChat keys
     * and 2 fills the Alipay keys; any other value sends only the id. This int numbering is the
     * reverse of the string type used by unBindAppUser and the style extra. On success the flag,
     * button text and labels change together, and Alipay shows a fixed label instead of the passed
     * name.
     */
    private void bindAppUserInfo(final int channel,String openId,final String name){
        HashMap<String,String> map=new HashMap<>();
        map.put("id",MyApplication.spImp.getUser_id());
        switch (channel)  {
            case 1: // 微信
                map.put("channelWx", openId);
                map.put("channelWxName", name);
                break;
            case 2: // 支付宝
                map.put("channelAlipay",openId);
                map.put("channelAlipayName", name);
                break;
        }
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),new Gson().toJson(map));
        RetrofitService.bindAppUserInfo(body).subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(String s, String msg) {
                ToastUtils.showToast(msg);
                switch (channel){
                    case 1: // 微信
                        is_weixin = true;
                        btnWeixin.setText("解  绑");
                        tvBangdingWeixin.setText("已绑定");
                        tvWeixin.setText(name);
                        ChannelWxName = name;
                        break;
                    case 2: // 支付宝
                        is_zhifubao = true;
                        btnZhifubao.setText("解  绑");
                        tvBangdingZhifubao.setText("已绑定");
                        tvZhifubao.setText("支付宝");
                        break;
                }
                loadingdialog.cancel();
            }

            @Override
            public void onFailure(boolean b, String msg) {
                ToastUtils.showToast(msg);
                loadingdialog.cancel();
            }
        });
    }

    /**
     * Type "1" clears Alipay and "2" clears WeChat, matching the style values returned by row
     * taps. The confirmation dialog closes on both success and failure, but local state changes
     * only on success.
     */
    private void unBindAppUser(final String type){
        HashMap<String,String> map=new HashMap<>();
        map.put("id",MyApplication.spImp.getUser_id());
        map.put("type",type);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),new Gson().toJson(map));
        RetrofitService.unBindAppUser(body).subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(String s, String msg) {
                ToastUtils.showToast(msg);
                finishdialog.cancel();
                if(type.equals("1")){
                    is_zhifubao = false;
                    btnZhifubao.setText("绑  定");
                    tvBangdingZhifubao.setText("未绑定");
                    tvZhifubao.setText("");
                }
                if(type.equals("2")){
                    is_weixin = false;
                    btnWeixin.setText("绑  定");
                    tvBangdingWeixin.setText("未绑定");
                    tvWeixin.setText("");
                    ChannelWxName = "";
                }
            }

            @Override
            public void onFailure(boolean b, String msg) {
                ToastUtils.showToast(msg);
                finishdialog.cancel();
            }
        });
    }

    /**
     * Runs when the Alipay auth flow returns. The loading dialog closes for every result, and only
     * code 9000 goes on to read auth_code from the bundle; any other code ends the attempt with no
     * message.
     */
    private OpenAuthTask.Callback callback = new OpenAuthTask.Callback() {
        @Override
        public void onResult(int i, String resultStr, Bundle bundle) {
            loadingdialog.cancel();
            if(i == 9000) {
                String code = bundle.getString("auth_code");
                getUserInfoByCode(code);
            }
        }
    };

    /**
     * Opens the Alipay authorization described in bizParams. The outcome is delivered to callback,
     * not returned here.
     */
    public void auth() {
        Map<String,String> bizParams = new HashMap<>();
        bizParams.put("url","https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_user&state=jishu");
        OpenAuthTask task = new OpenAuthTask(this);
        task.execute("jishu", OpenAuthTask.BizType.AccountAuth,bizParams,callback,true);
    }

    /**
     * Exchanges the auth code for the Alipay user id and binds it with an empty name. A failure
     * only shows the server message, since callback has already closed the loading dialog.
     */
    private void getUserInfoByCode(String code){
        HashMap<String,String> map=new HashMap<>();
        map.put("code",code);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),new Gson().toJson(map));
        RetrofitService.getUserInfoByCode(body).subscribe(new BaseObserver<ZhiFuBaoBangDingBean>() {
            @Override
            public void onSuccess(ZhiFuBaoBangDingBean data, String msg) {
                bindAppUserInfo(2,data.getUserId(),"");// 支付宝
            }

            @Override
            public void onFailure(boolean b, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Loads the saved channel ids for the current user. An id that is null or empty leaves its
     * flag false, so that row and button keep the unbound labels set in initView.
     */
    private void getAppUserInfo(){
        loadingdialog.show();
        HashMap<String,String> map=new HashMap<>();
        map.put("id",MyApplication.spImp.getUser_id());
        RetrofitService.getAppUserInfo(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map))).subscribe(new BaseObserver<UserBean>() {
            @Override
            public void onSuccess(UserBean userBean, String s) {
                ChannelAlipayName = userBean.getChannelAlipayName();
                ChannelAlipay = userBean.getChannelAlipay();
                ChannelWxName = userBean.getChannelWxName();
                ChannelWx = userBean.getChannelWx();
                if(ChannelWx!=null&&!ChannelWx.equals("")){
                    is_weixin = true;
                }

                if(ChannelAlipay!=null&&!ChannelAlipay.equals("")){
                    is_zhifubao = true;
                }
                if(is_weixin) {
                    btnWeixin.setText("解  绑");
                    tvBangdingWeixin.setText("已绑定");
                    tvWeixin.setText(ChannelWxName);
                }
                if(is_zhifubao) {
                    btnZhifubao.setText("解  绑");
                    tvBangdingZhifubao.setText("已绑定");
                    tvZhifubao.setText("支付宝");
                }
                loadingdialog.cancel();
            }

            @Override
            public void onFailure(boolean b, String msg) {
                ToastUtils.showToast(msg);
                loadingdialog.cancel();
            }
        });
    }
}
