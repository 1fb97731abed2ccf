/*
 * Shows the detail screen for one data order built from values passed in the launching intent, and
 * lets the seller ship it or the buyer confirm receipt. initView reads the extras, builds the
 * image URL list for the banner, and picks the status text and the bottom button's label and
 * visibility from readyGo and orderStatus. Clicks arrive in onViewClicked, which copies the
 * address or opens the address dialog (leading to sendGoods), the receipt dialog (leading to
 * confirmReceipt) or the bottom popup from showPopwindow. The network callbacks then update the
 * same status and address labels that initView filled.
 */
package com.valtaren.jishu.UI;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.valtaren.jishu.Base.BaseActivity;
import com.valtaren.jishu.R;
import com.valtaren.jishu.Utils.ToastUtils;
import com.valtaren.jishu.net.BaseObserver;
import com.valtaren.jishu.net.RetrofitService;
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

public class YiGouShuJuXiangQingActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_zhuangtai)
    TextView tvZhuangtai;
    @BindView(R.id.tv_shujuleixing)
    TextView tvShujuleixing;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_context)
    TextView tvContext;
    @BindView(R.id.tv_xiazaidizhi)
    TextView tvXiazaidizhi;
    @BindView(R.id.tv_fuzhi)
    TextView tvFuzhi;
    @BindView(R.id.btn_fahuo)
    Button btnFahuo;
    @BindView(R.id.tv_pricetax)
    TextView tvPricetax;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.ll_pop)
    LinearLayout llPop;
    //取出来的图片地址集合  做set给banner控件
    private ArrayList<String> list_path = new ArrayList<>();
    /**
     * Holds the raw image path string exactly as received, with several paths joined by '@'; the
     * banner gets prefixed copies in list_path, while PictureActivity is handed this raw form.
     */
    private String goodsDetailImg;
    /**
     * readyGo starts as "" so the switches on it fall to default instead of throwing when the
     * intent has no readyGo extra; the other fields are filled once in initView from extras of the
     * same names ("id" for Id).
     */
    private String readyGo = "", goodsTitle, orderStatus, createTime, userId, goodsDataAddr, goodsDataPvw, price, pricetax, Id, goodsDetail, goodsDataType;
    /**
     * Created in initView; its pattern prints no trailing zeros and at most 11 fraction digits,
     * e.g. 12.50 prints as "12.5" and 3.0 as "3".
     */
    private DecimalFormat df;
    /**
     * Replaced by a new PopupWindow on every showPopwindow call; the preview and cancel listeners
     * dismiss whichever one is current.
     */
    private PopupWindow window;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields and wires the @OnClick handler; every bound field is
        // null until this call has run.
        ButterKnife.bind(this); //用butterknife  获取注解控件
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yigoushujuxiangqing;
    }

    @Override
    public void initView() {
        tvTitleName.setText("数据详情");
        llTitleBack.setVisibility(View.VISIBLE);
        //去掉多余的零
        df = new DecimalFormat("##################0.###########");
        //底部按钮   根据详情筛选
        btnFahuo.setVisibility(View.GONE);
        // The price labels and the bottom button are only set up when the launcher supplies
        // readyGo; without it the button stays GONE from the line above.
        if (getIntent().getStringExtra("readyGo") != null) {
            readyGo = getIntent().getStringExtra("readyGo");
            btnFahuo.setVisibility(View.VISIBLE);
            price = getIntent().getStringExtra("price");
            pricetax = getIntent().getStringExtra("pricetax");
            // When readyGo is present, price and pricetax must be numeric strings:
            // Double.parseDouble throws NumberFormatException on other text and
            // NullPointerException on null.
            String strPrice = df.format(Double.parseDouble(price));
            String strPricetax = df.format(Double.parseDouble(pricetax));
            //显示价格
            tvPrice.setText("¥" + strPrice);
            switch (readyGo) {
                case "我卖出的": //如果是我卖出的
                    btnFahuo.setText("发货");
                    // Only the seller view fills the after-tax income note; in the buyer view
                    // tvPricetax keeps its layout text.
                    tvPricetax.setText("(确认收货后可收入¥" + strPricetax + ")");
                    break;
                case "我买到的":
                    btnFahuo.setText("确认收货");
                    break;
                default:
                    break;
            }
        }
        userId = getIntent().getStringExtra("userId");
        Id = getIntent().getStringExtra("id");
        goodsTitle = getIntent().getStringExtra("goodsTitle");
        goodsDetail = getIntent().getStringExtra("goodsDetail");
        goodsDetailImg = getIntent().getStringExtra("goodsDetailImg");
        goodsDataType = getIntent().getStringExtra("goodsDataType");
        orderStatus = getIntent().getStringExtra("orderStatus");
        createTime = getIntent().getStringExtra("createTime");
        goodsDataAddr = getIntent().getStringExtra("goodsDataAddr");
        goodsDataPvw = getIntent().getStringExtra("goodsDataPvw");
        //查看是否有多张图片
        if (goodsDetailImg.contains("@")) {
            String[] imgs = goodsDetailImg.split("@");
            //循环取出图片  保存list集合
            for (int i = 0; i < imgs.length; i++) {
                list_path.add("https://server.example:7142" + imgs[i]);
            }
        } else {
            list_path.add("https://server.example:7142" + goodsDetailImg);
        }
        //根据详情判断状态
        switch (orderStatus) {
            case "0":
                tvZhuangtai.setText("待发货");
                // Before shipment there is no address to show, so the label is cleared and the
                // copy action would copy an empty string.
                tvXiazaidizhi.setText("");
                // For a pending order only the seller view shows the ship button; the buyer cannot
                // confirm receipt yet, and with no readyGo the default keeps it hidden.
                switch (readyGo) {
                    case "我卖出的":
                        btnFahuo.setVisibility(View.VISIBLE);
                        break;
                    case "我买到的":
                        btnFahuo.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                break;
            // Shipped orders keep the button state chosen above, so the seller can ship again with
            // an edited address and the buyer can confirm receipt.
            case "1":
                tvZhuangtai.setText("已发货");
                tvXiazaidizhi.setText(goodsDataAddr);
                break;
            case "2":
                tvZhuangtai.setText("已收货");
                tvXiazaidizhi.setText(goodsDataAddr);
                // Once received, neither view offers a further action.
                btnFahuo.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        //赋值数据详情内容
        tvShujuleixing.setText(goodsDataType);
        tvTime.setText("购买时间 : " + createTime);
        tvName.setText(goodsTitle);
        // The leading spaces act as a first-line indent for the detail text.
        tvContext.setText("      " + goodsDetail);
        //设置图片广告轮播效果
        banner_style();
        // A null goodsDataPvw gives GONE and a non-empty one gives VISIBLE; this entry only leads
        // to the popup whose preview button needs that value.
        llMore.setVisibility(TextUtils.isEmpty(goodsDataPvw) && goodsDataPvw != "" ? View.GONE : View.VISIBLE);
    }

    /**
     * 设置图片广告轮播效果
     */
    private void banner_style() {
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(list_path);
        //设置是否自动播放
        banner.isAutoPlay(true);
        //设置自动轮播时间
        banner.setDelayTime(1500);
        //设置样式 圆点指示器
        banner.setBannerStyle(1);
        //设置指示器位置 中间对齐
        banner.setIndicatorGravity(6);
        //banner的点击监听
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // PictureActivity gets the tapped index plus the raw '@'-joined string rather than
                // list_path, so the index lines up with the pieces of that string.
                Intent intent = new Intent(YiGouShuJuXiangQingActivity.this, PictureActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("detailImg", goodsDetailImg);
                startActivity(intent);
            }
        });
        //start
        banner.start();
    }

    @OnClick({R.id.ll_title_back, R.id.btn_fahuo, R.id.tv_fuzhi, R.id.ll_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.ll_more:
                showPopwindow();   //底部弹出popwindow
                break;
            case R.id.tv_fuzhi:   //复制下载地址
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", tvXiazaidizhi.getText().toString().trim());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                // Copies the trimmed address currently shown, which after a successful sendGoods
                // is the newly entered one.
                ToastUtils.showToast("已复制到剪切板");
                break;
            case R.id.btn_fahuo://发货按钮
                switch (readyGo) {
                    case "我卖出的":
                        // The dialog is shown before its views are looked up, and its listeners
                        // are set again on every click, replacing the earlier ones.
                        shurudialog.show();   //数据下载地址的输入框
                        EditText etShuru = shurudialog.getWindow().findViewById(R.id.et_shuru);
                        //设置Edittext为下载地址
                        etShuru.setText(tvXiazaidizhi.getText().toString());
                        shurudialog.getWindow().findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                shurudialog.cancel();
                            }
                        });

                        shurudialog.getWindow().findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //判断下载地址是否为空
                                if (etShuru.getText().toString().trim().equals("")) {
                                    ToastUtils.showToast("请输入下载地址");
                                } else {
                                    sendGoods(etShuru.getText().toString().trim());
                                }
                            }
                        });
                        break;
                    case "我买到的":
                        // The yes button leads to confirmReceipt, which closes this dialog on both
                        // success and failure.
                        finishdialog.shouhuo_dialog();  //确认收货弹窗
                        finishdialog.getWindow().findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finishdialog.cancel();
                            }
                        });

                        finishdialog.getWindow().findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmReceipt();//确认收货
                            }
                        });
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 发货接口
     */
    private void sendGoods(String goodsDataAddr) {
        //新建map集合，储存参数
        final Map<String, String> map = new HashMap<>();
        // The request carries the order id, the new address, status fixed at "1" and the user id
        // and title taken from the intent.
        map.put("id", Id);//订单id
        map.put("goodsDataAddr", goodsDataAddr);    //商品下载地址
        map.put("orderStatus", "1");  //订单状态  0：待发货  1：已发货  2：已收货
        map.put("userId", userId);   //用户id
        map.put("goodsTitle", goodsTitle);   //商品名称
        //调用发货接口
        RetrofitService.sendGoods(RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map)))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String s, String message) {
                        // On success the screen is patched in place rather than reloaded. The
                        // parameter shadows the goodsDataAddr field, so the label shows the new
                        // address while the field keeps the intent's value.
                        shurudialog.cancel();
                        ToastUtils.showToast("发货成功");
                        tvZhuangtai.setText("已发货");
                        tvXiazaidizhi.setText(goodsDataAddr);
                    }

                    @Override
                    public void onFailure(boolean isNetWorkError, String message) {
                        // On failure the dialog stays open with its text, so the user can retry.
                        ToastUtils.showToast(message);
                    }
                });
    }

    /**
     * 确认收货接口
     */
    private void confirmReceipt() {
        //新建map集合，储存参数
        final Map<String, String> map = new HashMap<>();
        // Only the order id is sent; the body carries no status value.
        map.put("id", Id);//订单id
        //调用接口
        RetrofitService.confirmReceipt(RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(map)))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String s, String message) {
                        finishdialog.cancel();
                        //成功返回更新状态
                        tvZhuangtai.setText("已收货");
                        // Hiding the button matches how initView treats status "2", so the screen
                        // looks as if it were reopened as received.
                        btnFahuo.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(boolean isNetWorkError, String message) {
                        //失败
                        ToastUtils.showToast(message);
                        // Unlike sendGoods, a failure also closes the dialog, while the button
                        // stays visible for another try.
                        finishdialog.cancel();
                    }
                });
    }

    /**
     * banner加载框架
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Each banner page is one prefixed URL from list_path; Glide center-crops it to fill
            // the ImageView, then rounds the corners with radius 20 and no margin.
            Glide.with(context)  //glide加载图片
                    .load(path)  //传入图片地址
                    //对图像进行转换  配置（裁剪，圆角20）
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(20, 0))))
                    .into(imageView);  //设置显示位置
        }
    }

    //弹出popwindow
    private void showPopwindow() {
        // 利用layoutInflater获得View
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The popup layout is inflated fresh on each call without a parent, and the window spans
        // the full width at content height.
        View view = inflater.inflate(R.layout.popwindow_wofabude, null);
        window = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹窗内可点击
        window.setFocusable(true);
        // 设置透明背景
        ColorDrawable dw = new ColorDrawable(0);
        window.setBackgroundDrawable(dw);
        // 设置弹出窗体的动画效果
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        //底部弹出
        window.showAtLocation((View) findViewById(R.id.ll_pop), Gravity.BOTTOM, 0, 0);
        //实例化popwindow的组件
        Button btn_bianji = view.findViewById(R.id.btn_bianji);     //编辑
        Button btn_xiajia = view.findViewById(R.id.btn_xiajia);     //下架
        Button btn_shanchu = view.findViewById(R.id.btn_shanchu);   //删除
        Button btn_quxiao = view.findViewById(R.id.btn_quxiao);      //取消
        Button btn_fenxiang = view.findViewById(R.id.btn_fenxiang);   //分享
        Button btn_yulan = view.findViewById(R.id.btn_yulan);     //预览
        //我买的的详情
        btn_quxiao.setVisibility(View.VISIBLE);
        btn_yulan.setVisibility(View.VISIBLE);
        btn_bianji.setVisibility(View.GONE);
        btn_xiajia.setVisibility(View.GONE);
        btn_shanchu.setVisibility(View.GONE);
        btn_fenxiang.setVisibility(View.GONE);
        //预览
        btn_yulan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent yulan = new Intent(YiGouShuJuXiangQingActivity.this, YulanActivity.class);
                // Passes yiGou as true along with the preview value, then dismisses the popup
                // right after the launch.
                yulan.putExtra("yiGou", true);  //已购传true
                yulan.putExtra("goodsDataPvw", goodsDataPvw);
                startActivity(yulan);
                window.dismiss();
            }
        });

        //取消
        btn_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }
}
