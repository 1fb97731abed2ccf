/*
 * Shows one data item from the values passed in Intent extras (prices, title, description, image
 * carousel) and lets the user buy it or, when a readyGo extra is present, manage it. initView
 * reads the extras, formats prices with df and fills list_path for the banner, and onViewClicked
 * routes taps to the popup menu or the purchase flow. A purchase runs getAppUserInfo, then a
 * payment dialog, then getPayInfo, which creates the order and hands off either to Alipay on a
 * worker thread, whose result comes back through mHandler, or to WeChat, whose result arrives as
 * an EventBus event. The fields priceType and zhifu carry the user's choices between these steps
 * and must be set before getPayInfo runs.
 */
package com.valtaren.jishu.UI;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.mob.MobSDK;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valtaren.jishu.Base.BaseActivity;
import com.valtaren.jishu.MyApplication;
import com.valtaren.jishu.R;
import com.valtaren.jishu.Utils.HeChengTuPian;
import com.valtaren.jishu.Utils.LogUtils;
import com.valtaren.jishu.Utils.ToastUtils;
import com.valtaren.jishu.alipay.AuthResult;
import com.valtaren.jishu.alipay.PayResult;
import com.valtaren.jishu.net.BaseObserver;
import com.valtaren.jishu.net.RetrofitService;
import com.valtaren.jishu.net.bean.AlipayCodeBean;
import com.valtaren.jishu.net.bean.EventBean;
import com.valtaren.jishu.net.bean.UserBean;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers with EventBus in initView and unregisters in onDestroy, so onEventMainThread only
 * receives events while the screen is alive.
 */
public class ShuJuXiangQingActivity extends BaseActivity {

    @BindView(R.id.tv_huiyuangoumai)
    TextView tvHuiyuangoumai;
    /**
     * Message code the Alipay worker thread uses when it posts its result map to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.sv_scrollview)
    ScrollView svScrollview;
    @BindView(R.id.tv_huiyuanjia)
    TextView tvHuiyuanjia;
    @BindView(R.id.tv_yuanjia)
    TextView tvYuanjia;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_yishou)
    TextView tvYishou;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_geshi)
    TextView tvGeshi;
    @BindView(R.id.tv_context)
    TextView tvContext;
    @BindView(R.id.ll_goumai)
    LinearLayout llGoumai;
    @BindView(R.id.tv_yuanjiagoumai)
    TextView tvYuanjiagoumai;
    @BindView(R.id.ll_yuanjiagoumai)
    LinearLayout llYuanjiagoumai;
    @BindView(R.id.ll_huiyuangoumai)
    LinearLayout llHuiyuangoumai;
    private DecimalFormat df;
    private String title;
    private String detail;
    private String detailImg;
    private String price;
    private String vipPrice;
    private String coverImg;
    private String dataType;
    private String id;
    private String sellNum;
    private String dataPvw;
    private String dataAddr;

    /**
     * Full image URLs built in initView, one per "@"-separated part of detailImg; the banner
     * displays this list in order.
     */
    private ArrayList<String> list_path = new ArrayList<>();
    @BindView(R.id.ll_pop)
    RelativeLayout llPop;
    private PopupWindow window;
    /**
     * Set to "1" by the original-price button and "2" by the member-price button; it is sent as
     * the order's priceType and decides whether getAppUserInfo checks membership.
     */
    private String priceType;
    private String is_vip;
    @BindView(R.id.tv_true)
    TextView tvTrue;
    /**
     * Payment method picked in zhifudialog, 1 for WeChat and 2 for Alipay. It keeps its value
     * across dialogs, so getPayInfo's result branch follows the last choice even when no dialog
     * set it; on the "¥0" member route it stays 1 unless changed earlier and takes the WeChat
     * branch.
     */
    private int zhifu = 1;
    /**
     * Stays empty unless the Intent carries a readyGo extra; showPopwindow uses it to pick which
     * buttons appear and how the status button is labelled.
     */
    private String readyGo = "";

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        tvTitleName.setText("数据详情");
        llTitleBack.setVisibility(View.VISIBLE);
        // This pattern uses no grouping and drops trailing zeros, up to 11 decimals. For example,
        // 12.50 becomes "12.5", 0.50 "0.5" and 0.0 "0". The "¥0" checks elsewhere rely on this.
        df = new DecimalFormat("##################0.###########");

        MyApplication.getInstance();
        MyApplication.addActivity(this);
        llGoumai.setVisibility(View.VISIBLE);
        llMore.setVisibility(View.VISIBLE);

        // Any non-null readyGo, even an empty one, hides the purchase bar, while only a non-empty
        // value switches the popup to its full button set.
        if (getIntent().getStringExtra("readyGo") != null) {
            readyGo = getIntent().getStringExtra("readyGo");
            llGoumai.setVisibility(View.GONE);
        }

        title = getIntent().getStringExtra("title");
        detail = getIntent().getStringExtra("detail");
        detailImg = getIntent().getStringExtra("detailImg");
        price = getIntent().getStringExtra("price");
        vipPrice = getIntent().getStringExtra("vipPrice");
        dataType = getIntent().getStringExtra("dataType");
        id = getIntent().getStringExtra("id");
        sellNum = getIntent().getStringExtra("sellNum");
        dataPvw = getIntent().getStringExtra("dataPvw");
        coverImg = getIntent().getStringExtra("coverImg");
        dataAddr = getIntent().getStringExtra("dataAddr");

        // price and vipPrice must be numeric strings: Double.parseDouble throws on null or
        // non-numeric text and initView stops there. Example: vipPrice "9.90" is shown as "¥9.9".
        tvHuiyuanjia.setText("¥" + df.format(Double.parseDouble(vipPrice)));
        tvYuanjia.setText("¥" + df.format(Double.parseDouble(price)));
        tvYishou.setText("已售 : " + sellNum);
        tvTitle.setText(title);
        tvContext.setText("        " + detail);

        // The purchase buttons repeat the formatted prices, and onViewClicked later reads the
        // tvYuanjia and tvHuiyuanjia text back as the price string passed into the order flow.
        tvYuanjiagoumai.setText("¥" + df.format(Double.parseDouble(price)));
        tvHuiyuangoumai.setText("¥" + df.format(Double.parseDouble(vipPrice)));
        tvGeshi.setText("数据类型 : " + dataType);
        // detailImg must be non-null. Example: "/a.jpg@/b.jpg" splits into two entries, each
        // prefixed with the image host; String.split drops trailing empty parts, so "/a.jpg@"
        // yields one entry, while a leading "@" yields an entry with the bare host.
        if (detailImg.contains("@")) {
            String[] split = detailImg.split("@");
            for (int i = 0; i < split.length; i++) {
                list_path.add("https://images.example:7142" + split[i]);
            }
        } else {
            list_path.add("https://images.example:7142" + detailImg);
        }

        // Must run after list_path is filled, since setImages takes this list.
        banner_style();

    }


    private void banner_style() {
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(list_path);
        banner.isAutoPlay(true);
        banner.setDelayTime(1500);
        //设置banner样式
        banner.setBannerStyle(1);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        // The tapped index is sent together with the raw detailImg string, not the prefixed
        // list_path entries, so PictureActivity receives the unsplit value.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(ShuJuXiangQingActivity.this, PictureActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("detailImg", detailImg);
                startActivity(intent);
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }


    /**
     * Loads each banner path with Glide, center-cropping first and then rounding the corners with
     * radius 20 and margin 0; MultiTransformation applies them in the given order, so the corners
     * are cut on the already cropped image.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide
                    .with(context)
                    .load(path)
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(20, 0))))
                    .into(imageView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate; until then the @BindView fields are null and the
        // @OnClick handler is not attached.
        ButterKnife.bind(this);
    }

    /**
     * The two buy buttons set priceType before calling getAppUserInfo, because its callback and
     * getPayInfo both read that field.
     */
    @OnClick({R.id.ll_title_back, R.id.ll_more, R.id.ll_yuanjiagoumai, R.id.ll_huiyuangoumai})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.ll_more:
                //弹出popwindow
                showPopwindow();
                break;
            case R.id.ll_yuanjiagoumai:
                priceType = "1";
                // The price passed on is the displayed text with its "¥" prefix, for example
                // "¥12.5", which is the form the "¥0" checks compare against.
                getAppUserInfo(tvYuanjia.getText().toString());
                break;
            case R.id.ll_huiyuangoumai:
                priceType = "2";
                getAppUserInfo(tvHuiyuanjia.getText().toString());
                break;
        }
    }

    /**
     * Deletes the item on the server. It is reached only through the popup's delete confirmation,
     * so window is already set when onSuccess dismisses it; success closes the dialog, popup and
     * activity, while failure closes only the confirm dialog and leaves the popup open.
     */
    private void goodsDelete(String id) {
        RetrofitService.goodsDelete(id).subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(String t, String message) {
                ToastUtils.showToast(message);
                finishdialog.cancel();
                window.dismiss();
                finish();
            }

            @Override
            public void onFailure(boolean isLogin, String message) {
                ToastUtils.showToast(message);
                finishdialog.cancel();
            }
        });
    }

    /**
     * Sends {"id": id, "status": status} as a JSON body; success and failure are handled the same
     * way as in goodsDelete.
     */
    private void updateGoodsStatus(String id, String status) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("status", status);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        RetrofitService.updateGoodsStatus(requestBody).subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(String t, String message) {
                ToastUtils.showToast(message);
                finishdialog.cancel();
                window.dismiss();
                finish();
            }

            @Override
            public void onFailure(boolean isLogin, String message) {
                ToastUtils.showToast(message);
                finishdialog.cancel();
            }
        });
    }

    //会员协议弹窗
    private void huiyuan(String price) {
        // Shown only for a "¥0" member price. The pay button skips the method choice and calls
        // getPayInfo with -1, a value never sent because a "¥0" price leaves payType out of the
        // order.
        huiyuanDialog.showDialog();
        huiyuanDialog.getWindow().findViewById(R.id.ll_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                huiyuanDialog.cancel();
            }
        });
        huiyuanDialog.getWindow().findViewById(R.id.btn_fukuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                huiyuanDialog.cancel();
                getPayInfo(-1, price);
            }
        });
    }

    //购买时弹出支付方式dialog
    private void zhifudialog(String price) {
        // Opens the payment dialog with the price string and hides its agreement row. The two
        // method rows switch which check icon is visible and set zhifu, and the pay button maps
        // zhifu 1 to payType 2 and zhifu 2 to payType 1 for either priceType.
        zhifudialog.showDialog(price);
        LinearLayout ll_huiyuanxieyi = (LinearLayout) zhifudialog.getWindow().findViewById(R.id.ll_huiyuanxieyi);
        ll_huiyuanxieyi.setVisibility(View.GONE);

        zhifudialog.getWindow().findViewById(R.id.ll_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhifudialog.cancel();
            }
        });
        zhifudialog.getWindow().findViewById(R.id.ll_weixinzhifu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhifudialog.getWindow().findViewById(R.id.iv_weixinzhifu).setVisibility(View.VISIBLE);
                zhifudialog.getWindow().findViewById(R.id.iv_zhifubao).setVisibility(View.GONE);
                zhifu = 1;
            }
        });
        zhifudialog.getWindow().findViewById(R.id.ll_zhifubao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhifudialog.getWindow().findViewById(R.id.iv_weixinzhifu).setVisibility(View.GONE);
                zhifudialog.getWindow().findViewById(R.id.iv_zhifubao).setVisibility(View.VISIBLE);
                zhifu = 2;
            }
        });
        zhifudialog.getWindow().findViewById(R.id.btn_fukuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("2".equals(priceType)) {
                    if (zhifu == 1) {
                        getPayInfo(2, price);
                    }
                    if (zhifu == 2) {
                        getPayInfo(1, price);
                    }
                } else {
                    if (zhifu == 1) {
                        getPayInfo(2, price);
                    }
                    if (zhifu == 2) {
                        getPayInfo(1, price);
                    }
                }
            }
        });
    }

    /**
     * Fetches the current user by the stored user id and saves the returned status as a string
     * before choosing the next dialog; a failed request only shows a toast.
     */
    private void getAppUserInfo(String price) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", MyApplication.spImp.getUser_id());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        RetrofitService.getAppUserInfo(requestBody).subscribe(new BaseObserver<UserBean>() {
            @Override
            public void onSuccess(UserBean userBean, String message) {
                MyApplication.spImp.setis_huiyuan(userBean.getStatus() + "");

                // For a member-price purchase a status of 0 opens finishdialog.ShuJuShow, whose no
                // button just cancels, and no order is placed. Any other status continues to
                // payment. For the original price the status is not checked and zhifudialog always
                // opens.
                if ("2".equals(priceType)) {
                    if (userBean.getStatus() == 0) {
                        is_vip = "0";
                        finishdialog.ShuJuShow();
                        finishdialog.getWindow().findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finishdialog.cancel();
                            }
                        });
                    } else {
                        is_vip = "1";
                        // A free member price skips method selection. Example: vipPrice "0.00"
                        // formats to "¥0", so a member with status 1 gets the agreement dialog
                        // instead of the payment dialog.
                        if ("¥0".equals(price)) {
                            huiyuan(price);
                        } else {
                            zhifudialog(price);
                        }
                    }
                } else {
                    zhifudialog(price);
                }
            }

            @Override
            public void onFailure(boolean isLogin, String message) {
                ToastUtils.showToast(message);
            }
        });

    }


    //订单生成
    private void getPayInfo(int zhifuType, String price) {
        // Builds the order body from goodsId, userId, priceType and a fixed device value, then
        // branches on the server's reply to start the matching payment.
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsId", id + "");
        map.put("userId", MyApplication.spImp.getUser_id());
        // Example: a free member purchase sends no payType, while "¥12.5" paid with zhifu 2 sends
        // payType "1".
        if (!"¥0".equals(price)) {
            map.put("payType", zhifuType + "");
        }
        map.put("priceType", priceType);
        map.put("device", "android");

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        RetrofitService.insertOrders(requestBody).subscribe(new BaseObserver<AlipayCodeBean>() {
            @Override
            public void onSuccess(AlipayCodeBean alipayCodeBean, String message) {
                // Both dialogs are cancelled on success whichever route led here, including the
                // agreement route where zhifudialog was not the last one shown.
                loadingdialog.cancel();
                zhifudialog.cancel();

                // The branch follows the zhifu field, not the zhifuType argument, so the agreement
                // route's -1 goes wherever the last selection points, which is WeChat by default.
                if (zhifu == 2) { //支付宝支付
                    final String orderInfo = alipayCodeBean.getCode(); //订单信息
                    // With no order string there is nothing to hand to Alipay, so the success
                    // screen opens at once.
                    if (TextUtils.isEmpty(orderInfo)) {
                        Intent intent = new Intent(ShuJuXiangQingActivity.this, PaySuccessActivity.class);
                        intent.putExtra("isVip", false);
                        startActivity(intent);
                    } else {
                        // payV2 blocks until the Alipay flow ends, so it runs on a new thread; the
                        // result map is posted to mHandler as SDK_PAY_FLAG so the success screen
                        // and toasts are handled on the main thread.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(ShuJuXiangQingActivity.this);
                                Map<String, String> result = alipay.payV2(orderInfo, true);

                                Log.i("msp", result.toString());

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }

                } else { //微信支付
                    // A null map is handled like an empty Alipay code: the success screen opens
                    // directly.
                    if (alipayCodeBean.getMap() == null) {
                        Intent intent = new Intent(ShuJuXiangQingActivity.this, PaySuccessActivity.class);
                        intent.putExtra("isVip", false);
                        startActivity(intent);
                    } else {
                        // Clearing isVipWXPay before the request lets onEventMainThread treat the
                        // WeChat result as a data purchase; it only opens the success screen while
                        // this flag is false.
                        MyApplication.isVipWXPay = false;
                        IWXAPI api = WXAPIFactory.createWXAPI(ShuJuXiangQingActivity.this, alipayCodeBean.getMap().getAppId());
                        api.registerApp(alipayCodeBean.getMap().getAppId());

                        // Without the WeChat app only a toast is shown and no payment request is
                        // sent.
                        if (!api.isWXAppInstalled()) {
                            ToastUtils.showToast("您的设备未安装微信客户端");
                        } else {
                            // Every PayReq field is copied from the server's map; timeStamp is
                            // turned into text with String.valueOf because PayReq holds it as a
                            // string.
                            PayReq req = new PayReq();
                            req.appId = alipayCodeBean.getMap().getAppId();
                            req.partnerId = alipayCodeBean.getMap().getPartnerid();
                            req.prepayId = alipayCodeBean.getMap().getPrepayId();
                            req.packageValue = alipayCodeBean.getMap().getPackageValue();
                            req.nonceStr = alipayCodeBean.getMap().getNonceStr();
                            req.timeStamp = String.valueOf(alipayCodeBean.getMap().getTimeStamp());
                            req.sign = alipayCodeBean.getMap().getPaySign();
                            api.sendReq(req);
                        }
                    }


                }
            }

            @Override
            public void onFailure(boolean isLogin, String message) {
                ToastUtils.showToast(message);
                loadingdialog.cancel();
            }
        });
    }

    /**
     * Created while the activity is constructed on the main thread, so the no-argument Handler is
     * tied to the main looper and the Alipay worker's messages are handled there.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    /*9000 订单支付成功
                    8000 正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
                    4000 订单支付失败
                    5000 重复请求
                    6001 用户中途取消
                    6002 网络连接出错
                    6004 支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
                    其它 其它支付错误*/
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Intent intent = new Intent(ShuJuXiangQingActivity.this, PaySuccessActivity.class);
                        intent.putExtra("isVip", false);
                        startActivity(intent);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        LogUtils.e("resultInfo---" + resultInfo);
                        LogUtils.e("resultStatus---" + resultStatus);
                        if ("6001".equals(resultStatus)) {
                            ToastUtils.showToast("支付已取消");
                        } else {
                            ToastUtils.showToast("支付失败");
                        }
                    }
                    break;
                }
                // Counts as success only when the status is "9000" and the result code is "200";
                // both outcomes are shown through showAlert with the result text appended.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        showAlert(ShuJuXiangQingActivity.this, getString(R.string.auth_success) + authResult);
                    } else {
                        // 其他状态值则为授权失败
                        showAlert(ShuJuXiangQingActivity.this, getString(R.string.auth_failed) + authResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Overload that shows the alert with no dismiss listener.
     */
    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    /**
     * One-button dialog; the confirm button has a null listener, so tapping it only dismisses the
     * dialog.
     */
    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton(R.string.confirm, null)
                .setOnDismissListener(onDismiss)
                .show();
    }


    //分享
    private void showShare(Bitmap bitmap) {
        // Builds a OnekeyShare with fixed text fields and the given bitmap as image data, then
        // opens the share UI using MobSDK's context; the callbacks only show toasts and write
        // logs.
        OnekeyShare oks = new OnekeyShare();
        oks.addHiddenPlatform("");
        // title标题，印象笔记、邮箱、信息、微信、人人网、QQ和QQ空间使用
        oks.setTitle("分享标题--Title");
        // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
        oks.setTitleUrl("http://mob.com");
        // text是分享文本，所有平台都需要这个字段
        oks.setText("分享测试文--Text");
        // imageUrl是图片的网络路径，新浪微博、人人网、QQ空间和Linked-In支持此字段
        oks.setImageUrl("http://f1.sharesdk.cn/imgs/2014/02/26/owWpLZo_638x960.jpg");
        oks.setDisappearShareToast(true);
        oks.setImageData(bitmap);

        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> arg2) {
                //分享成功回调
                Log.d("ShareLogin", "onComplete ---->  分享成功");
                ToastUtils.showToast("分享成功");
                platform.getName();
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                //  分享失败回调
                ToastUtils.showToast("分享失败");
                Log.d("ShareLogin", "onError ---->  失败" + t.getStackTrace().toString());
                Log.d("ShareLogin", "onError ---->  失败" + t.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int action) {
                // 分享取消回调
                ToastUtils.showToast("分享取消");
                Log.d("ShareLogin", "onCancel ---->  分享取消");
            }
        });
        // 启动分享GUI
        oks.show(MobSDK.getContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from delivering to a destroyed activity and drops the
        // bus's reference to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBean eventBean) {
        // Acts only on events with code 1002 whose data is the Integer 0 and only while isVipWXPay
        // is false; the cast throws if the data is not an Integer, and unboxing throws if it is
        // null.
        if (eventBean.getWhat() == 1002) {
            Log.e("onEventMainThread: ", "数据--" + MyApplication.isVipWXPay);
            //回调返回
            if ((Integer) eventBean.getData() == 0 && !MyApplication.isVipWXPay) {
                Intent intent = new Intent(ShuJuXiangQingActivity.this, PaySuccessActivity.class);
                intent.putExtra("isVip", false);
                startActivity(intent);
            }
        }
    }

    /**
     * 显示分享更多的Popwindows
     *
     */
    private void showPopwindow() {
        // Builds a new popup on every call and stores it in window, which the edit, preview,
        // cancel and server callbacks dismiss.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popwindow_wofabude, null);

        //宽，高
        window = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // With focus and a background drawable set, a tap outside or the back key dismisses the
        // popup; the fully transparent drawable leaves the layout's own look unchanged.
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);
        //动画效果必须在showAtLocation或showAsDropDown前
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        window.showAtLocation((View) findViewById(R.id.ll_pop), Gravity.BOTTOM, 0, 0);

        Button btn_bianji = (Button) view.findViewById(R.id.btn_bianji);
        Button btn_xiajia = view.findViewById(R.id.btn_xiajia);
        Button btn_shanchu = view.findViewById(R.id.btn_shanchu);
        Button btn_quxiao = view.findViewById(R.id.btn_quxiao);
        Button btn_fenxiang = (Button) view.findViewById(R.id.btn_fenxiang);
        Button btn_yulan = (Button) view.findViewById(R.id.btn_yulan);

        // An empty readyGo shows only share, preview and cancel; any other value also shows edit,
        // status change and delete.
        if (readyGo.equals("")) {
            btn_fenxiang.setVisibility(View.VISIBLE);
            btn_yulan.setVisibility(View.VISIBLE);
            btn_quxiao.setVisibility(View.VISIBLE);
            btn_bianji.setVisibility(View.GONE);
            btn_xiajia.setVisibility(View.GONE);
            btn_shanchu.setVisibility(View.GONE);
        } else {
            btn_fenxiang.setVisibility(View.VISIBLE);
            btn_yulan.setVisibility(View.VISIBLE);
            btn_quxiao.setVisibility(View.VISIBLE);
            btn_bianji.setVisibility(View.VISIBLE);
            btn_xiajia.setVisibility(View.VISIBLE);
            btn_shanchu.setVisibility(View.VISIBLE);
        }
        // Only "我发布的" labels the status button "下架"; every other readyGo value, including empty,
        // gets "上架".
        if (readyGo.equals("我发布的")) {
            btn_xiajia.setText("下架");
        } else {
            btn_xiajia.setText("上架");
        }

        btn_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first, then HeChengTuPian.onCreant builds a bitmap from
                // the scroll view and a mipmap image, and that bitmap is shared.
                window.dismiss();
                //实现截图方法
                Bitmap bitmap = HeChengTuPian.onCreant(svScrollview, R.mipmap.img_fenxiang, ShuJuXiangQingActivity.this);
                showShare(bitmap);
            }
        });
        btn_bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends every value this screen read from its extras to ShuJuFaBuActivity so the
                // publish screen can prefill them, then dismisses the popup.
                Intent intent = new Intent(ShuJuXiangQingActivity.this, ShuJuFaBuActivity.class);
                intent.putExtra("name", "修改");
                intent.putExtra("id", id + "");
                intent.putExtra("title", title);
                intent.putExtra("detail", detail);
                intent.putExtra("dataType", dataType);
                intent.putExtra("dataAddr", dataAddr);
                intent.putExtra("dataPvw", dataPvw);
                intent.putExtra("coverImg", coverImg);
                intent.putExtra("detailImg", detailImg);
                intent.putExtra("price",price);
                intent.putExtra("vipPrice",vipPrice);
                startActivity(intent);
                window.dismiss();
            }
        });
        btn_xiajia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //1下架 0上架
                if (readyGo.equals("我发布的")) {
                    finishdialog.xiajiaGoods();
                    finishdialog.getWindow().findViewById(R.id.btn_no).setOnClickListener(v1 -> finishdialog.cancel());
                    finishdialog.getWindow().findViewById(R.id.btn_yes).setOnClickListener(v1 -> {
                        updateGoodsStatus(id, "1");
                    });
                } else {

                    finishdialog.shangjiaGoods();
                    finishdialog.getWindow().findViewById(R.id.btn_no).setOnClickListener(v1 -> finishdialog.cancel());
                    finishdialog.getWindow().findViewById(R.id.btn_yes).setOnClickListener(v1 -> {
                        updateGoodsStatus(id, "0");
                    });
                }

            }
        });
        btn_shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming deletion calls goodsDelete, which finishes the activity only on
                // success.
                finishdialog.deleteGoods();
                finishdialog.getWindow().findViewById(R.id.btn_no).setOnClickListener(v1 -> finishdialog.cancel());
                finishdialog.getWindow().findViewById(R.id.btn_yes).setOnClickListener(v1 -> {
                    goodsDelete(id);
                });

            }
        });
        if (TextUtils.isEmpty(dataPvw) && dataPvw != "") {
            btn_yulan.setVisibility(View.GONE);
        } else {
            btn_yulan.setVisibility(View.VISIBLE);
        }
        // Preview hands dataPvw to YulanActivity and closes the popup.
        btn_yulan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShuJuXiangQingActivity.this, YulanActivity.class);
                intent.putExtra("dataPvw", dataPvw);
                startActivity(intent);
                window.dismiss();
            }
        });
        btn_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the popup; nothing else changes.
                window.dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shujuxiangqing;
    }


}
