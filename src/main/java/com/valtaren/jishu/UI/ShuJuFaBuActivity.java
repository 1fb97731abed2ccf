/*
 * Runs the screen that publishes a new data listing or edits an existing one. A listing has a
 * title, description, data type, download and preview addresses, price, member price, one cover
 * image and up to eight description images. The intent extra "name" picks the mode: "添加" means
 * add, and any other value means edit, which fills the fields from intent extras and loads the
 * cover and description images from remote paths. After the camera permission is granted, images
 * come from the camera or gallery through PictureSelector and arrive in onActivityResult. On
 * submit, add mode encodes every image to Base64 and calls goods. Edit mode encodes local images
 * at once, downloads remote ones on background threads, joins the results in the EventBus handler
 * on the main thread, and then calls updateGoods.
 */
package com.valtaren.jishu.UI;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.valtaren.jishu.Base.BaseActivity;
import com.valtaren.jishu.MyApplication;
import com.valtaren.jishu.R;
import com.valtaren.jishu.UI.adapter.FaBuDuoTuAdapter;
import com.valtaren.jishu.Utils.GlideEngine;
import com.valtaren.jishu.Utils.MyLayoutManager;
import com.valtaren.jishu.Utils.PicturePhoto;
import com.valtaren.jishu.Utils.ToastUtils;
import com.valtaren.jishu.net.BaseObserver;
import com.valtaren.jishu.net.RetrofitService;
import com.valtaren.jishu.net.bean.EventBean;
import com.valtaren.jishu.net.bean.getDictItemBean;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 数据发布
 */
public class ShuJuFaBuActivity extends BaseActivity {

    @BindView(R.id.iv_fengmian)
    ImageView ivFengmian;
    @BindView(R.id.iv_addmore)
    ImageView ivAddmore;
    @BindView(R.id.rv_recycle)
    RecyclerView rvRecycle;
    @BindView(R.id.btn_fabu)
    Button btnFabu;
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_true)
    TextView tvTrue;
    @BindView(R.id.ll_pop)
    LinearLayout llPop;
    /**
     * Created again on each showPopwindowCamera call; onActivityResult dismisses it, since every
     * picker request is launched from one of its buttons.
     */
    private PopupWindow window;//相册相机的PopupWindow
    @BindView(R.id.et_shujuleixing)
    EditText etShujuleixing;
    @BindView(R.id.iv_shujuleixing)
    ImageView ivShujuleixing;
    @BindView(R.id.ll_shujuleixing)
    LinearLayout llShujuleixing;
    /**
     * Grid adapter over FBDTlist; every change to that list is followed by notifyDataSetChanged on
     * it.
     */
    private FaBuDuoTuAdapter FBDTadapter;
    /**
     * Paths of the description images in display and upload order. In add mode these are only
     * compressed local paths. In edit mode remote URLs and local paths are mixed, and the
     * "/storage/" prefix is the only thing that tells them apart at submit.
     */
    private List<String> FBDTlist = new ArrayList<>();
    /**
     * Picker entries for locally chosen description images, passed back as selectionData so the
     * gallery shows earlier picks as selected; in add mode it stays parallel to FBDTlist index for
     * index.
     */
    private List<LocalMedia> LocalMedia_list = new ArrayList<>();
    /**
     * Created on the first showListPopupWindow call and reused after that.
     */
    private ListPopupWindow listPopupWindow = null;
    /**
     * Null means the data type popup must build a new adapter on its next open; getDictItem resets
     * it after each non-empty reply.
     */
    private SortAadapter adapter = null;
    /**
     * Data type dictionary items from getDictItem, read only when a new SortAadapter is built.
     */
    private List<getDictItemBean> DIlist = new ArrayList<>();
    /**
     * Edit-mode working list with one slot per FBDTlist entry, holding Base64 text for local
     * images and the URL for remote ones until their download replaces it.
     */
    private List<String> Base64_list = new ArrayList<>();
    /**
     * Mode taken from the intent extra; compared with "添加" throughout to choose add or edit
     * behaviour.
     */
    private String name;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_jiage)
    EditText etJiage;
    @BindView(R.id.et_huiyuanjiage)
    EditText etHuiyuanjiage;
    @BindView(R.id.et_miaoshu)
    EditText etMiaoshu;
    @BindView(R.id.et_xiazaidizhi)
    EditText etXiazaidizhi;
    @BindView(R.id.et_liulandizhi)
    EditText etLiulandizhi;
    /**
     * "@"-joined Base64 description images that updateGoods sends; both edit paths rebuild it from
     * empty just before calling updateGoods.
     */
    private String Base64More = "";
    /**
     * Remote description images still downloading for the current edit submit; set in
     * onViewClicked and counted down by events with what 200.
     */
    private int number = 0;
    /**
     * Cover bitmap sent as coverImg; while it is null the submit button refuses with a toast.
     */
    private Bitmap fengmian_photo;
    /**
     * Written by the cover download thread and again by the what 100 event handler.
     */
    Bitmap fengmian_bitmap;
    /**
     * Target of the pending picker (1 cover, 2 description images), kept in a field because the
     * permission result arrives later in doSomething.
     */
    private int mun;
    /**
     * Listing id sent by updateGoods; set only in edit mode.
     */
    private String id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fabushuju;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register in initView, so downloads that end later reach no closed screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        //注册EventBus事件
        EventBus.getDefault().register(this);
        //将该活动保存到MyApplication中
        MyApplication.getInstance();
        MyApplication.addActivity(ShuJuFaBuActivity.this);
        // Starts the data type request at once so the list is usually loaded before the user opens
        // the popup.
        getDictItem();
        name = getIntent().getStringExtra("name");
        if (name.equals("添加")) {
            btnFabu.setText("发布");
            tvTitleName.setText("数据发布");
            fengmian_photo = null;
            // Only a placeholder is shown; fengmian_photo stays null, so a cover must be picked
            // before publishing.
            ivFengmian.setBackgroundResource(R.mipmap.img_fabu_addpicture);
        } else {
            tvTitleName.setText("数据修改");
            btnFabu.setText("修改");
            // No grouping and up to eleven fraction digits with trailing zeros dropped, so a price
            // of 12.50 shows as "12.5" and 3.0 as "3".
            DecimalFormat df = new DecimalFormat("##################0.###########");
            id = getIntent().getStringExtra("id");
            String title = getIntent().getStringExtra("title");
            etTitle.setText(title);
            String detail = getIntent().getStringExtra("detail");
            etMiaoshu.setText(detail);
            String dataType = getIntent().getStringExtra("dataType");
            etShujuleixing.setText(dataType);
            String dataAddr = getIntent().getStringExtra("dataAddr");
            etXiazaidizhi.setText(dataAddr);
            String dataPvw = getIntent().getStringExtra("dataPvw");
            etLiulandizhi.setText(dataPvw);
            String price = getIntent().getStringExtra("price");
            // The price and vipPrice extras must parse as doubles for the edit screen to open.
            etJiage.setText(df.format(Double.parseDouble(price)));
            String vipPrice = getIntent().getStringExtra("vipPrice");
            etHuiyuanjiage.setText(df.format(Double.parseDouble(vipPrice)));
            // The extra holds a server path, which is appended to a fixed server base to form the
            // full URL.
            String coverImg = "https://media-server.example:7142" + getIntent().getStringExtra("coverImg");
            //先把传来的封面加载到ivFengmian上
            Glide.with(this).load(coverImg)
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(20, 0))))
                    .into(ivFengmian);
            //同时把传来封面的图片地址转为Bitmap并放入fengmian_bitmap,Bitmap类型的fengmian_photo在封面完成加载后赋值
            returnBitMap(coverImg);
            // Description image paths arrive joined by "@"; for example "/a.jpg@/b.jpg" splits
            // into two entries, each made into a full URL.
            String detailImg = getIntent().getStringExtra("detailImg");
            String[] split = detailImg.split("@");
            //将传来的描述图片的地址放入FBDTlist中
            for (int i = 0; i < split.length; i++) {
                // These URLs never start with "/storage/", so the submit and delete logic treats
                // them as remote images.
                FBDTlist.add("https://media-server.example:7142" + split[i]);
            }
        }
        //价格限制两位小数
        setPricePoint(etJiage);
        setPricePoint(etHuiyuanjiage);
        tvTrue.setVisibility(View.GONE);//隐藏头部“确定”按钮
        MyLayoutManager myLayoutManager = new MyLayoutManager();
        // Lets the grid measure itself from its items rather than from the space it is given.
        myLayoutManager.setAutoMeasureEnabled(true);
        rvRecycle.setLayoutManager(myLayoutManager);
        FBDTadapter = new FaBuDuoTuAdapter(R.layout.item_shujufabu, FBDTlist, ShuJuFaBuActivity.this);
        rvRecycle.setAdapter(FBDTadapter);
        // Handles only the delete icon inside each grid item; other child clicks fall through.
        FBDTadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    // The confirm dialog comes from the base class; its no button only closes it,
                    // and its yes button removes the picture.
                    finishdialog.deletePicture();
                    finishdialog.getWindow().findViewById(R.id.btn_no).setOnClickListener(v -> {
                        finishdialog.cancel();
                    });
                    finishdialog.getWindow().findViewById(R.id.btn_yes).setOnClickListener(v -> {
                        // In add mode both lists hold the same images in the same order, so one
                        // position removes from both.
                        if (name.equals("添加")) {
                            FBDTlist.remove(position);
                            LocalMedia_list.remove(position);
                            FBDTadapter.notifyDataSetChanged();
                            finishdialog.cancel();
                        } else {
                            // With no local picks the tapped entry must be a remote URL, so only
                            // FBDTlist loses it.
                            if (LocalMedia_list.size() == 0) {
                                FBDTlist.remove(position);
                                FBDTadapter.notifyDataSetChanged();
                                finishdialog.cancel();
                            } else {
                                //100表示该图片不是本地新选的图片
                                int index = 100;
                                for (int i = 0; i < LocalMedia_list.size(); i++) {
                                    // A local entry is found by its compressed path; for example,
                                    // if the tapped entry is the second local pick, index becomes
                                    // 1 and both lists drop that image.
                                    if (FBDTlist.get(position).equals(LocalMedia_list.get(i).getCompressPath())) {
                                        index = i;
                                    }
                                }
                                if (index == 100) {
                                    FBDTlist.remove(position);
                                    FBDTadapter.notifyDataSetChanged();
                                    finishdialog.cancel();
                                } else {
                                    FBDTlist.remove(position);
                                    LocalMedia_list.remove(index);
                                    FBDTadapter.notifyDataSetChanged();
                                    finishdialog.cancel();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionGen, which calls the method annotated for request code 100
        // that matches the outcome.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        // Opens the camera/gallery popup for the target that mun recorded before the request.
        showPopwindowCamera(mun);
    }

    /**
     * A denied camera permission does nothing, so the popup never opens.
     */
    @PermissionFail(requestCode = 100)
    public void doFailSomething() {
    }

    @OnClick({R.id.ll_title_back, R.id.iv_fengmian, R.id.iv_addmore, R.id.btn_fabu, R.id.ll_shujuleixing, R.id.et_shujuleixing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.iv_fengmian:
                // Recorded before requesting permission because the popup is opened later, from
                // doSomething.
                mun = 1;
                PermissionGen.with(ShuJuFaBuActivity.this)
                        .addRequestCode(100)
                        .permissions(Manifest.permission.CAMERA)
                        .request();
                break;
            case R.id.iv_addmore:
                // The limit of eight counts remote and local description images together.
                if (FBDTlist.size() >= 8) {
                    ToastUtils.showToast("最多设置8张描述图片");
                } else {
                    mun = 2;
                    PermissionGen.with(ShuJuFaBuActivity.this)
                            .addRequestCode(100)
                            .permissions(Manifest.permission.CAMERA)
                            .request();
                }
                break;
            case R.id.btn_fabu:
                // Checks run in order and stop at the first empty field with its toast; the
                // download and preview addresses are not required.
                if (etTitle.getText().toString().equals("")) {
                    ToastUtils.showToast("请输入标题");
                } else if (fengmian_photo == null) {
                    ToastUtils.showToast("请设置封面图片");
                } else if (etShujuleixing.getText().toString().equals("")) {
                    ToastUtils.showToast("请选择数据类型");
                } else if (etJiage.getText().toString().equals("")) {
                    ToastUtils.showToast("请输入价格");
                } else if (etHuiyuanjiage.getText().toString().equals("")) {
                    ToastUtils.showToast("请输入会员价格");
                } else if (etMiaoshu.getText().toString().equals("")) {
                    ToastUtils.showToast("请输入描述内容");
                } else if (FBDTlist.size() == 0) {
                    ToastUtils.showToast("请设置描述图片");
                } else {
                    loadingdialog.show();
                    if (name.equals("添加")) {
                        goods();
                    } else {
                        // Emptied so slots from an earlier tap do not mix with this one.
                        if (Base64_list.size() != 0) {
                            Base64_list.clear();
                        }
                        //本地图片直接转Base64,网络图片下载完成后在onEventMainThread中转换,全部完成后再提交
                        number = 0;
                        for (int i = 0; i < FBDTlist.size(); i++) {
                            // Picker results are local file paths under "/storage/"; every other
                            // entry is a remote URL.
                            if (FBDTlist.get(i).startsWith("/storage/")) {
                                Bitmap bitmap = BitmapFactory.decodeFile(FBDTlist.get(i));
                                String str = PicturePhoto.Base64Image(bitmap);
                                Base64_list.add(str);
                            } else {
                                // The URL holds the image's place until its download replaces it.
                                Base64_list.add(FBDTlist.get(i));
                            }
                        }
                        // Counting all remote entries before any download starts matters:
                        // downloads post to the main thread, where the handler cannot run until
                        // this click handler returns, so number already holds the full total when
                        // the first event is counted down.
                        for (int i = 0; i < FBDTlist.size(); i++) {
                            if (!FBDTlist.get(i).startsWith("/storage/")) {
                                number++;
                            }
                        }
                        for (int i = 0; i < FBDTlist.size(); i++) {
                            if (!FBDTlist.get(i).startsWith("/storage/")) {
                                returnBitMap2(FBDTlist.get(i));
                            }
                        }
                        // With no remote images every slot already holds Base64, so the list is
                        // joined and sent at once; three slots A, B, C become "A@B@C".
                        if (number == 0) {
                            Base64More = "";
                            for (int i = 0; i < Base64_list.size(); i++) {
                                if (i == 0) {
                                    Base64More = Base64More + Base64_list.get(i);
                                } else {
                                    Base64More = Base64More + "@" + Base64_list.get(i);
                                }
                            }
                            updateGoods();
                        }
                    }
                }
                break;
            case R.id.ll_shujuleixing:
                // Tapping either the row or the field opens the same data type popup.
                showListPopupWindow(etShujuleixing);
                break;
            case R.id.et_shujuleixing:
                showListPopupWindow(etShujuleixing);
                break;
        }
    }

    /**
     * Builds the add request as a JSON body from the form fields, the Base64 cover and the
     * "@"-joined Base64 description images, then posts it; on success it opens
     * FaBuChengGongActivity and closes this screen.
     */
    private void goods() {
        Map<String, Object> map = new HashMap<>();
        // The publisher is the logged-in user held in the app's stored preferences.
        map.put("publisherId", MyApplication.spImp.getUser_id());
        map.put("title", etTitle.getText().toString());
        map.put("detail", etMiaoshu.getText().toString());
        map.put("dataType", etShujuleixing.getText().toString());
        map.put("dataAddr", etXiazaidizhi.getText().toString());
        map.put("dataPvw", etLiulandizhi.getText().toString());
        String str = PicturePhoto.Base64Image(fengmian_photo);
        map.put("coverImg", str);
        // A local string, separate from the Base64More field that the edit flow uses.
        String Base64More = "";
        for (int i = 0; i < FBDTlist.size(); i++) {
            // Add mode only ever puts local compressed paths in FBDTlist, so each entry decodes
            // straight from disk.
            Bitmap bitmap = BitmapFactory.decodeFile(FBDTlist.get(i));
            if (i == 0) {
                Base64More = Base64More + PicturePhoto.Base64Image(bitmap);
            } else {
                Base64More = Base64More + "@" + PicturePhoto.Base64Image(bitmap);
            }
        }
        map.put("detailImg", Base64More);
        map.put("price", etJiage.getText().toString());
        map.put("vipPrice", etHuiyuanjiage.getText().toString());
        // Only the add request carries the device field.
        map.put("device", "android");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        RetrofitService.goods(body)
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String o, String s) {
                        // The loading dialog shown on submit is cancelled on both success and
                        // failure.
                        loadingdialog.cancel();
                        readyGo(FaBuChengGongActivity.class);
                        finish();
                    }

                    @Override
                    public void onFailure(boolean isNetWorkError, String message) {
                        loadingdialog.cancel();
                        ToastUtils.showToast("发布失败");
                        // The generic failure toast is followed by the message the observer
                        // received.
                        ToastUtils.showToast(message);
                    }
                });
    }

    /**
     * Sends the edit request with the listing id, form fields, cover as Base64 and the prejoined
     * Base64More; both callers finish building Base64More before calling it.
     */
    private void updateGoods() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("title", etTitle.getText().toString());
        map.put("detail", etMiaoshu.getText().toString());
        map.put("dataType", etShujuleixing.getText().toString());
        map.put("dataAddr", etXiazaidizhi.getText().toString());
        map.put("dataPvw", etLiulandizhi.getText().toString());
        String str = PicturePhoto.Base64Image(fengmian_photo);
        map.put("coverImg", str);
        // Mixes no URLs in: every remote slot has been replaced by Base64 before this point.
        map.put("detailImg", Base64More);
        map.put("price", etJiage.getText().toString());
        map.put("vipPrice", etHuiyuanjiage.getText().toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        RetrofitService.updateGoods(body)
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String o, String s) {
                        loadingdialog.cancel();
                        ToastUtils.showToast("修改成功");
                        MyApplication.finishActivity();
                    }

                    @Override
                    public void onFailure(boolean isNetWorkError, String message) {
                        loadingdialog.cancel();
                        ToastUtils.showToast(message);
                    }
                });
    }

    /**
     * Fetches the items of the "datatype" dictionary into DIlist for the data type popup.
     */
    private void getDictItem() {
        Map<String, Object> map = new HashMap<>();
        map.put("dictCode", "datatype");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        RetrofitService.getDictItem(body)
                .subscribe(new BaseObserver<List<getDictItemBean>>() {
                    @Override
                    public void onSuccess(List<getDictItemBean> o, String s) {
                        // An empty reply leaves the previous list and adapter as they were.
                        if (o.size() != 0) {
                            if (DIlist.size() != 0) {
                                DIlist.clear();
                            }
                            DIlist.addAll(o);
                            // Forces the next popup open to build an adapter from the new list.
                            adapter = null;
                        }
                    }

                    @Override
                    public void onFailure(boolean isNetWorkError, String message) {
                        ToastUtils.showToast(message);
                    }
                });
    }

    /**
     * Creates the popup once and wires its adapter and listeners only when the adapter is new. On
     * each call it anchors the popup to the given view with the same width and a 5 dp drop, then
     * turns the arrow icon 90 degrees, which the dismiss listener turns back.
     */
    public void showListPopupWindow(View view) {
        if (listPopupWindow == null) {
            listPopupWindow = new ListPopupWindow(this);
        }
        if (adapter == null) {
            // The adapter copies the item names when constructed, so it is built again on the first
            // open after each dictionary reply.
            adapter = new SortAadapter(this, android.R.layout.simple_list_item_1, DIlist);
            listPopupWindow.setAdapter(adapter);
            listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> popup, View view, int position, long id) {
                    // The chosen item name goes into the read-only looking field that the submit
                    // check requires.
                    etShujuleixing.setText(adapter.getItem(position));
                    listPopupWindow.dismiss();
                }
            });
            listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ivShujuleixing.animate().setDuration(500).rotation(0f).start();
                }
            });
        }
        listPopupWindow.setAnchorView(view);
        // A 5 dp gap between the field and the list, scaled to the screen's density.
        int offset = dip2px(this, 5);
        listPopupWindow.setVerticalOffset(offset);
        listPopupWindow.setWidth(view.getWidth());
        listPopupWindow.setModal(true);
        listPopupWindow.show();
        ivShujuleixing.animate().setDuration(500).rotation(90f).start();
    }

    /**
     * Shows a fixed snapshot of the dictionary item names, one centred black line each on a light
     * grey row.
     */
    private class SortAadapter extends ArrayAdapter {

        private LayoutInflater inflater;
        private int res;
        private String[] strs = null;

        public SortAadapter(Context context, int resource, List<getDictItemBean> list) {
            // Built without a backing list; getCount and getItem below read the strs copy instead
            // of the superclass storage.
            super(context, resource);
            inflater = LayoutInflater.from(context);
            res = resource;
            strs = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                strs[i] = list.get(i).getItemName();
            }
        }

        @Override
        public int getCount() {
            // Zero when the dictionary has not loaded yet, so the popup shows no rows.
            return strs.length;
        }

        @Override
        public String getItem(int position) {
            return strs[position];
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given and inflates a new one otherwise.
            if (convertView == null) {
                convertView = inflater.inflate(res, null);
            }
            TextView text = (TextView) convertView.findViewById(android.R.id.text1);
            text.setText(getItem(position));
            text.setTextColor(Color.BLACK);
            text.setTextSize(14);
            text.setGravity(Gravity.CENTER);
            convertView.setBackgroundColor(Color.parseColor("#e9e9e9"));
            return convertView;
        }
    }

    /**
     * 把dip值转换成px值
     */
    public static int dip2px(Context context, float dipValue) {
        // Rounds to the nearest pixel; at density 2.75, 5 dp gives 5 * 2.75 + 0.5 = 14.25, which
        // becomes 14.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Shows a bottom popup with camera, gallery and cancel buttons. num 1 targets the cover and
     * any other value targets the description images. The picker request codes are 1 (camera
     * cover), 2 (camera description), 3 (gallery cover) and 4 (gallery description), which
     * onActivityResult handles.
     */
    private void showPopwindowCamera(final int num) {
        View contentView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwindow_touxiang, null);
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setAnimationStyle(R.style.mypopwindow_anim_style); //设置动画
        window.showAtLocation(llPop, Gravity.BOTTOM, 0, 0);
        Button btn_xiangji = contentView.findViewById(R.id.btn_xiangji);
        Button btn_xiangce = contentView.findViewById(R.id.btn_xiangce);
        Button btn_cancel = contentView.findViewById(R.id.btn_cancel);
        // The camera button is hidden when the stored value equals "0.01" and shown for any other
        // value.
        if (MyApplication.spImp.getVivo().equals("0.01")) {
            btn_xiangji.setVisibility(View.GONE);
        } else {
            btn_xiangji.setVisibility(View.VISIBLE);
        }
        btn_xiangji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //相机
                if (num == 1) {
                    // The cover is a single cropped, compressed image with a crop frame that
                    // starts at 1:1 and can be resized.
                    PictureSelector.create(ShuJuFaBuActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .isAndroidQTransform(false)// 是否需要处理Android Q 拷贝至应用沙盒的操作，只针对compress(false); && enableCrop(false);有效,默认处理
                            .isEnableCrop(true)//是否剪裁
                            .isCompress(true)//是否压缩
                            .withAspectRatio(1, 1)
                            .freeStyleCropEnabled(true)
                            .showCropFrame(true)
                            .isDragFrame(true)
                            .selectionMode(PictureConfig.SINGLE)
                            .forResult(1);
                } else {
                    if (name.equals("添加")) {
                        // The count is checked again because the list may have changed since the
                        // add button was tapped.
                        if (FBDTlist.size() >= 8) {
                            ToastUtils.showToast("最多设置8张描述图片");
                            return;
                        } else {
                            PictureSelector.create(ShuJuFaBuActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .isAndroidQTransform(false)// 是否需要处理Android Q 拷贝至应用沙盒的操作，只针对compress(false); && enableCrop(false);有效,默认处理
                                    .isEnableCrop(true)//是否剪裁
                                    .isCompress(true)//是否压缩
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .forResult(2);
                        }
                    } else {
                        if (FBDTlist.size() >= 8) {
                            ToastUtils.showToast("最多设置8张描述图片");
                            return;
                        } else {
                            PictureSelector.create(ShuJuFaBuActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .isAndroidQTransform(false)// 是否需要处理Android Q 拷贝至应用沙盒的操作，只针对compress(false); && enableCrop(false);有效,默认处理
                                    .isEnableCrop(true)//是否剪裁
                                    .isCompress(true)//是否压缩
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .forResult(2);
                        }
                    }
                }
                // Skipped by the early returns above, so the popup stays open after the limit
                // toast.
                window.dismiss();
            }
        });
        btn_xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //相册
                if (num == 1) {
                    PictureSelector.create(ShuJuFaBuActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .imageEngine(GlideEngine.createGlideEngine())
                            .isAndroidQTransform(false)// 是否需要处理Android Q 拷贝至应用沙盒的操作，只针对compress(false); && enableCrop(false);有效,默认处理
                            .isEnableCrop(true)//是否剪裁
                            .isCompress(true)//是否压缩
                            .imageSpanCount(4)
                            .selectionMode(PictureConfig.SINGLE)
                            .freeStyleCropEnabled(true)
                            .showCropFrame(true)
                            .isDragFrame(true)
                            .forResult(3);
                } else {
                    if (name.equals("添加")) {
                        if (FBDTlist.size() >= 8) {
                            ToastUtils.showToast("最多设置8张描述图片");
                            return;
                        } else {
                            PictureSelector.create(ShuJuFaBuActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .isAndroidQTransform(false)// 是否需要处理Android Q 拷贝至应用沙盒的操作，只针对compress(false); && enableCrop(false);有效,默认处理
                                    .isEnableCrop(true)//是否剪裁
                                    .isCompress(true)//是否压缩
                                    .maxSelectNum(8)
                                    .minSelectNum(1)
                                    .imageSpanCount(4)
                                    .selectionData(LocalMedia_list)
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .forResult(4);
                        }
                    } else {
                        if (FBDTlist.size() >= 8) {
                            ToastUtils.showToast("最多设置8张描述图片");
                            return;
                        } else {
                            PictureSelector.create(ShuJuFaBuActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .isAndroidQTransform(false)// 是否需要处理Android Q 拷贝至应用沙盒的操作，只针对compress(false); && enableCrop(false);有效,默认处理
                                    .isEnableCrop(true)//是否剪裁
                                    .isCompress(true)//是否压缩
                                    .maxSelectNum(8 - FBDTlist.size() + LocalMedia_list.size())
                                    .minSelectNum(1)
                                    .imageSpanCount(4)
                                    .selectionData(LocalMedia_list)
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .forResult(4);
                        }
                    }
                }
                // Also skipped by the early returns above.
                window.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                window.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing and leaves the popup as it is.
        if (resultCode == RESULT_OK) {
            window.dismiss();
            switch (requestCode) {
                case 1:
                    List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);
                    //把封面图片显示在ivFengmian上
                    Glide.with(this).load(Uri.fromFile(new File(selectList1.get(0).getCompressPath()))).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(20, 0)))).into(ivFengmian);
                    // This decoded bitmap, not the one Glide displays, is what gets encoded and
                    // sent as the cover.
                    fengmian_photo = BitmapFactory.decodeFile(selectList1.get(0).getCompressPath());
                    break;
                case 2:
                    List<LocalMedia> selectListCamera = PictureSelector.obtainMultipleResult(data);
                    // The camera returns one image, which is appended to both lists.
                    LocalMedia_list.add(selectListCamera.get(0));
                    FBDTlist.add(selectListCamera.get(0).getCompressPath());
                    FBDTadapter.notifyDataSetChanged();
                    break;
                case 3:
                    List<LocalMedia> selectList3 = PictureSelector.obtainMultipleResult(data);
                    //把封面图片显示在ivFengmian上
                    Glide.with(this).load(Uri.fromFile(new File(selectList3.get(0).getCompressPath()))).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(20, 0)))).into(ivFengmian);
                    fengmian_photo = BitmapFactory.decodeFile(selectList3.get(0).getCompressPath());
                    break;
                case 4:
                    // Add mode: the gallery result is the full new selection, so both lists are
                    // replaced.
                    if (name.equals("添加")) {
                        if (FBDTlist.size() != 0) {
                            FBDTlist.clear();
                        }
                        if (LocalMedia_list.size() != 0) {
                            LocalMedia_list.clear();
                        }
                        List<LocalMedia> selectList4 = PictureSelector.obtainMultipleResult(data);
                        for (int i = 0; i < selectList4.size(); i++) {
                            FBDTlist.add(selectList4.get(i).getCompressPath());
                            LocalMedia_list.add(selectList4.get(i));
                        }
                        FBDTadapter.notifyDataSetChanged();
                    } else {
                        List<LocalMedia> selectList4 = PictureSelector.obtainMultipleResult(data);
                        // Edit mode: all local entries are dropped and remote URLs kept in place,
                        // then the new local selection is appended, so remote images stay ahead of
                        // local ones. The iterator's remove allows deleting while looping.
                        for (Iterator<String> it = FBDTlist.iterator(); it.hasNext(); ) {
                            String value = it.next();
                            if (value.startsWith("/storage/")) {
                                it.remove();
                            }
                        }
                        if (LocalMedia_list.size() != 0) {
                            LocalMedia_list.clear();
                        }
                        for (int i = 0; i < selectList4.size(); i++) {
                            FBDTlist.add(selectList4.get(i).getCompressPath());
                            LocalMedia_list.add(selectList4.get(i));
                        }
                        FBDTadapter.notifyDataSetChanged();
                    }
                    break;
            }

        }
    }

    /**
     * Downloads the cover on a new thread and posts it as an event with what 100. The value
     * returned is whatever fengmian_bitmap holds at the moment of the call; the downloaded image
     * arrives only through the event.
     */
    public Bitmap returnBitMap(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL urls = null;
                try {
                    urls = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) urls.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // Written from the background thread; the main thread sets it again from the
                    // event.
                    fengmian_bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    EventBean eventBean = new EventBean();
                    eventBean.setData(fengmian_bitmap);
                    eventBean.setWhat(100);
                    // Posted from the download thread; the MAIN subscriber below receives it on
                    // the main thread.
                    EventBus.getDefault().post(eventBean);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return fengmian_bitmap;
    }

    /**
     * Downloads one description image off the main thread and posts it with its URL with what 200,
     * or what 201 when it cannot be had; the caller counts the 200 events in number.
     */
    public Bitmap returnBitMap2(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL urls = null;
                try {
                    urls = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) urls.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    EventBean eventBean = new EventBean();
                    // The URL travels with the bitmap so the handler can find the slot that this
                    // image replaces.
                    eventBean.setData(new Object[]{url, bitmap});
                    eventBean.setWhat(200);
                    EventBus.getDefault().post(eventBean);
                } catch (IOException e) {
                    e.printStackTrace();
                    EventBean eventBean = new EventBean();
                    eventBean.setWhat(201);
                    EventBus.getDefault().post(eventBean);
                }
            }
        }).start();
        return fengmian_bitmap;
    }

    /**
     * Runs on the main thread, so number, Base64_list and fengmian_photo are changed only there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBean event) {
        int what = event.getWhat();
        switch (what) {
            case 100:
                // In edit mode the cover check in btn_fabu passes only after this download has
                // finished or a cover has been picked, because fengmian_photo stays null until
                // then; a cover picked first is kept.
                if (fengmian_photo == null) {
                    fengmian_photo = (Bitmap) event.getData();
                }
                // Always updated, whether or not a picked cover is kept.
                fengmian_bitmap = (Bitmap) event.getData();
                break;
            case 200:
                // number counts the remote images still downloading; each event with what 200 is
                // one finished download, and only the last one joins the list and submits, so
                // updateGoods runs once per tap. Each remote image takes the place its URL holds,
                // so the images keep the order shown.
                Object[] image = (Object[]) event.getData();
                number--;
                if (number != 0) {
                    // replaceAll puts the Base64 text into the slot whose value equals this URL,
                    // keeping the display order.
                    Collections.replaceAll(Base64_list, (String) image[0], PicturePhoto.Base64Image((Bitmap) image[1]));
                } else {
                    Base64More = "";
                    Collections.replaceAll(Base64_list, (String) image[0], PicturePhoto.Base64Image((Bitmap) image[1]));
                    for (int j = 0; j < Base64_list.size(); j++) {
                        if (j == 0) {
                            Base64More = Base64More + Base64_list.get(j);
                        } else {
                            Base64More = Base64More + "@" + Base64_list.get(j);
                        }
                    }
                    updateGoods();
                }
                break;
            case 201:
                // A failed download never counts down number, so nothing is submitted this tap.
                loadingdialog.cancel();
                ToastUtils.showToast("修改失败");
                break;
        }
    }

    /**
     * Keeps a price field to a plain decimal with at most two fraction digits. It cuts extra
     * digits, turns a lone "." into "0.", turns a leading zero followed by a digit into "0", and
     * drops a trailing "." when focus leaves. Each setText fires the watcher again with text that
     * passes every check, so the change settles after one round.
     */
    public void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Counts the digits after the point: for "12.345" that is 6 - 1 - 2 = 3, more
                    // than two, so the text is cut to "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                // Matches only when the whole trimmed text is a single ".", which becomes "0."
                // with the cursor after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }
                // A leading zero may be followed only by "."; "05" becomes "0".
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // On focus loss an unfinished value such as "12." is stored as "12".
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String str = editText.getText().toString();
                    if (str.endsWith(".")) {
                        str = str.substring(0, str.length() - 1);
                        editText.setText(str);
                    }
                }
            }
        });
    }
}
