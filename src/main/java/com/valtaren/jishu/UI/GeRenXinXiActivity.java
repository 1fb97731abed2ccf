/*
 * Shows the signed-in user's profile and lets the user change the avatar or open the edit and bind
 * screens. onResume calls getAppUserInfo, which posts the stored user id as JSON and fills the
 * views and the name, email, phone and unionId fields. The click handler reads those fields to
 * decide whether a bind screen opens. Tapping the avatar requests camera permission through
 * PermissionGen; when it is granted, a bottom popup offers camera or gallery. The picked image
 * comes back to touxiangResult, is Base64-encoded and sent by updateAppUserInfo, which reloads the
 * profile on success.
 */
package com.valtaren.jishu.UI;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.valtaren.jishu.Base.BaseActivity;
import com.valtaren.jishu.MyApplication;
import com.valtaren.jishu.R;
import com.valtaren.jishu.Utils.GlideEngine;
import com.valtaren.jishu.Utils.PicturePhoto;
import com.valtaren.jishu.Utils.TimeUtil;
import com.valtaren.jishu.Utils.ToastUtils;
import com.valtaren.jishu.net.BaseObserver;
import com.valtaren.jishu.net.RetrofitService;
import com.valtaren.jishu.net.bean.UserBean;

import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 个人信息：头像、昵称、邮箱、微信/手机号绑定、注册时间、会员和版本号。
 * 每次回到本页（修改昵称邮箱、绑定之后）重新获取用户信息。
 */
public class GeRenXinXiActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.ll_youxiang)
    LinearLayout llYouxiang;
    @BindView(R.id.iv_touxiang)
    ImageView ivTouxiang;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_youxiang)
    TextView tvYouxiang;
    @BindView(R.id.tv_weixinhao)
    TextView tvWeixinhao;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_pop)
    LinearLayout llPop;
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.iv_weixinhao)
    ImageView ivWeixinhao;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.ll_weixinhao)
    LinearLayout llWeixinhao;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_huiyuan)
    TextView tvHuiyuan;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.ll_name2)
    LinearLayout llName2;
    @BindView(R.id.iv_huiyuan)
    ImageView ivHuiyuan;
    @BindView(R.id.tv_version_id)
    TextView tvVersionId;

    /**
     * These hold the last values from getAppUserInfo, each turned to "" when the server returns
     * null, so the equals("") checks here and in the bind-row logic never see null; they stay ""
     * until the first response arrives.
     */
    private String name = "";
    private String email = "";
    private String phone = "";
    private String unionId = "";
    /**
     * The avatar-source popup is kept as a field so the button listeners created in
     * showPopwindowCamera can dismiss it.
     */
    private PopupWindow window;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gerenxinxi;
    }

    @Override
    public void initView() {
        tvTitleName.setText("个人信息");
        llTitleBack.setVisibility(View.VISIBLE);
        // The label becomes "V" plus the installed versionName; if the package lookup fails, the
        // label keeps its layout text.
        try {
            tvVersionId.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of in initView makes the page refresh after returning from the
        // edit or bind screens, as well as on first show, since onResume follows creation.
        getAppUserInfo();
    }

    @OnClick({R.id.ll_title_back, R.id.iv_touxiang, R.id.ll_name2, R.id.ll_youxiang, R.id.ll_weixinhao, R.id.ll_phone})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.iv_touxiang:
                // Request code 100 ties this request to doSomething and doFailSomething below, so
                // the popup opens only after the camera permission is granted.
                PermissionGen.with(GeRenXinXiActivity.this)
                        .addRequestCode(100)
                        .permissions(Manifest.permission.CAMERA)
                        .request();
                break;
            case R.id.ll_name2:
                // XiuGaiActivity gets its mode as the string extra "number": "1" with the current
                // name here, "2" with the current email under the "youxiang" key below.
                intent = new Intent(this, XiuGaiActivity.class);
                intent.putExtra("number", "1");
                intent.putExtra("name", name);
                startActivity(intent);
                break;
            case R.id.ll_youxiang:
                intent = new Intent(this, XiuGaiActivity.class);
                intent.putExtra("number", "2");
                intent.putExtra("youxiang", email);
                startActivity(intent);
                break;
            case R.id.ll_weixinhao:
                // 手机号登录且未绑定微信时去绑定微信（绑定页按 login_style 选择模式）
                if (MyApplication.spImp.getlogin_style().equals("手机登录") && unionId.equals("")) {
                    intent = new Intent(this, BangDingActivity.class);
                    intent.putExtra("phone", phone);
                    startActivity(intent);
                }
                break;
            case R.id.ll_phone:
                // 微信登录且未绑定手机号时去绑定手机号
                if (MyApplication.spImp.getlogin_style().equals("微信登录") && phone.equals("")) {
                    // No phone extra is passed, because this branch runs only while phone is
                    // empty.
                    startActivity(new Intent(this, BangDingActivity.class));
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionGen needs the system result forwarded to it so that it can dispatch to the
        // method annotated with the matching request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        showPopwindowCamera();
    }

    /**
     * A denial leaves the page as it is: no popup and no message.
     */
    @PermissionFail(requestCode = 100)
    public void doFailSomething() {
    }

    private void showPopwindowCamera() {
        View contentView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwindow_touxiang, null);
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        window.showAtLocation(llPop, Gravity.BOTTOM, 0, 0);
        Button btn_xiangji = contentView.findViewById(R.id.btn_xiangji);
        Button btn_xiangce = contentView.findViewById(R.id.btn_xiangce);
        Button btn_cancel = contentView.findViewById(R.id.btn_cancel);
        // When the stored getVivo value is exactly "0.01", only the gallery and cancel buttons are
        // offered; any other value also shows the camera button.
        if (MyApplication.spImp.getVivo().equals("0.01")) {
            btn_xiangji.setVisibility(View.GONE);
        } else {
            btn_xiangji.setVisibility(View.VISIBLE);
        }
        btn_xiangji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //相机
                PictureSelector.create(GeRenXinXiActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isAndroidQTransform(false)
                        .isEnableCrop(true)
                        .isCompress(true)
                        .withAspectRatio(1, 1)
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(touxiangResult);
                // Both picker options use a 1:1 crop with compression and single selection and
                // report to the same touxiangResult; the popup closes as soon as the picker is
                // launched.
                window.dismiss();
            }
        });
        btn_xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //相册
                PictureSelector.create(GeRenXinXiActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isAndroidQTransform(false)
                        .isEnableCrop(true)
                        .isCompress(true)
                        .withAspectRatio(1, 1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(touxiangResult);
                window.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

    //选好的头像转成 Base64 上传
    private OnResultCallbackListener<LocalMedia> touxiangResult = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(List<LocalMedia> result) {
            // The method reads the compressed file of the first item, which relies on
            // isCompress(true) and single selection above; the loading dialog shown here is
            // cancelled in both callbacks of updateAppUserInfo.
            Bitmap bitmap = BitmapFactory.decodeFile(result.get(0).getCompressPath());
            loadingdialog.show();
            updateAppUserInfo(PicturePhoto.Base64Image(bitmap));
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * 与修改页相同的请求体，只填头像（昵称、邮箱传空串）
     */
    private void updateAppUserInfo(String avatarUrl) {
        // Only avatarUrl and id carry data; id is the user id that LoginActivity saved after
        // login.
        HashMap<String, String> map = new HashMap<>();
        map.put("nickName", "");
        map.put("email", "");
        map.put("avatarUrl", avatarUrl);
        map.put("id", MyApplication.spImp.getUser_id());
        // Gson turns the map into a flat JSON object of four string keys: nickName and email as
        // "", avatarUrl as the Base64 text, and id.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        RetrofitService.updateAppUserInfo(requestBody)
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        loadingdialog.cancel();
                        ToastUtils.showToast(message);
                        // After a successful upload the profile is reloaded, so the avatar shown
                        // comes back from the server instead of from the local file.
                        getAppUserInfo();
                    }

                    @Override
                    public void onFailure(boolean interception, String message) {
                        loadingdialog.cancel();
                        ToastUtils.showToast(message);
                    }
                });
    }

    /**
     * 获取用户信息
     */
    private void getAppUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", MyApplication.spImp.getUser_id());
        RetrofitService.getAppUserInfo(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map)))
                .subscribe(new BaseObserver<UserBean>() {
                    @Override
                    public void onSuccess(UserBean userBean, String msg) {
                        // Null values become "" here; createTime is shown as received, and
                        // avatarUrl is handled separately below.
                        name = userBean.getNickName() == null ? "" : userBean.getNickName();
                        email = userBean.getEmail() == null ? "" : userBean.getEmail();
                        phone = userBean.getPhone() == null ? "" : userBean.getPhone();
                        unionId = userBean.getUnionId() == null ? "" : userBean.getUnionId();
                        tvName.setText(name);
                        tvName2.setText(name);
                        tvYouxiang.setText(email);
                        tvTime.setText(userBean.getCreateTime());
                        // 头像在 /upload/ 下的是服务器上的相对路径
                        String touxiang = userBean.getAvatarUrl() == null ? "" : userBean.getAvatarUrl();
                        // A path containing /upload/ is made absolute by prefixing the server
                        // address; any other value, including a full URL or "", reaches Glide
                        // unchanged.
                        if (touxiang.contains("/upload/")) {
                            touxiang = "https://app-server.example:7142" + touxiang;
                        }
                        // The image is center-cropped first and then given a corner radius of 90
                        // with no margin.
                        Glide.with(GeRenXinXiActivity.this).load(touxiang)
                                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(90, 0)))).into(ivTouxiang);
                        // The WeChat row shows only bound or unbound, while a bound phone shows
                        // the number itself.
                        if (unionId.equals("")) {
                            tvWeixinhao.setText("未绑定");
                        } else {
                            tvWeixinhao.setText("已绑定");
                        }
                        if (phone.equals("")) {
                            tvPhone.setText("未绑定");
                        } else {
                            tvPhone.setText(phone);
                        }
                        // 只有能绑定的一行显示箭头
                        ivWeixinhao.setVisibility(MyApplication.spImp.getlogin_style().equals("手机登录") && unionId.equals("") ? View.VISIBLE : View.GONE);
                        ivPhone.setVisibility(MyApplication.spImp.getlogin_style().equals("微信登录") && phone.equals("") ? View.VISIBLE : View.GONE);
                        // A status of 0 hides the member icon and shows the no-membership text;
                        // any other status shows the icon and the expiry from vipValidTime,
                        // formatted by TimeUtil.getStringToDate.
                        if (userBean.getStatus() == 0) {
                            ivHuiyuan.setVisibility(View.GONE);
                            tvHuiyuan.setText("未开通会员");
                        } else {
                            ivHuiyuan.setVisibility(View.VISIBLE);
                            tvHuiyuan.setText("会员有效期至 : " + TimeUtil.getStringToDate(userBean.getVipValidTime()));
                        }
                    }

                    @Override
                    public void onFailure(boolean isNetWorkError, String message) {
                        // On failure only a toast appears, so the views keep their previous
                        // contents, or the layout defaults on first load.
                        ToastUtils.showToast(message);
                    }
                });
    }
}
