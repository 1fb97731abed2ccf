/*
 * Form for posting a text request with up to three images, then moving to the success screen.
 * Tapping the add icon asks for camera permission through PermissionGen with request code 100; on
 * success a bottom popup offers camera, gallery or cancel. Two parallel lists hold the choices:
 * file paths for the adapter and picker entries handed back to the picker. They must stay the same
 * length and order, because deletion removes the same index from both. Publishing checks that the
 * text is not empty, shows a loading dialog and calls demand. demand sends the text and the
 * Base64-encoded images as JSON.
 */
package com.valtaren.jishu.UI;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class XuQiuTianJiaActivity extends BaseActivity {

    @BindView(R.id.llPop)
    LinearLayout llPop;
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_true)
    TextView tvTrue;
    @BindView(R.id.et_context)
    EditText etContext;
    @BindView(R.id.iv_addmore)
    ImageView ivAddmore;
    @BindView(R.id.rv_recycle)
    RecyclerView rvRecycle;
    @BindView(R.id.btn_fabu)
    Button btnFabu;

    /**
     * Compressed-image file paths, used as the adapter's data. Index i here matches index i in
     * LocalMedia_list.
     */
    private List<String> FBDTlist=new ArrayList<>();
    private FaBuDuoTuAdapter FBDTadapter;
    /**
     * Picker entries passed back to the picker as selectionData, so the picker opens with the
     * current picks already selected.
     */
    private List<LocalMedia> LocalMedia_list = new ArrayList<>();
    /**
     * Kept in a field so the button listeners created in showPopwindowCamera can dismiss the
     * popup.
     */
    private PopupWindow window;

    @Override
    public int getLayoutId() {
        return R.layout.activity_xuqiutianjia;
    }

    @Override
    public void initView() {
        tvTitleName.setText("需求发布");

        MyLayoutManager layoutManager = new MyLayoutManager();
        layoutManager.setAutoMeasureEnabled(true);
        rvRecycle.setLayoutManager(layoutManager);
        FBDTadapter=new FaBuDuoTuAdapter(R.layout.item_shujufabu,FBDTlist,this);
        rvRecycle.setAdapter(FBDTadapter);


        // The delete icon opens the inherited finishdialog. Its yes and no listeners are set again
        // on each tap, replacing the ones from the previous tap.
        FBDTadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
               if(view.getId()==R.id.iv_delete)
               {
                   finishdialog.deletePicture();

                   finishdialog.getWindow().findViewById(R.id.btn_no).setOnClickListener(v -> finishdialog.cancel());
                   finishdialog.getWindow().findViewById(R.id.btn_yes).setOnClickListener(v -> {
               // position is the row tapped before the dialog opened. Both lists drop that index,
               // so with three images, deleting position 1 leaves the old items 0 and 2 in order.
               FBDTlist.remove(position);
               LocalMedia_list.remove(position);
               FBDTadapter.notifyDataSetChanged();
               finishdialog.cancel();
                   });
               }
            }
        });

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_title_back, R.id.btn_fabu,R.id.iv_addmore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.btn_fabu:
                // Text that is only whitespace counts as empty. Images are optional and are not
                // checked.
                if (etContext.getText().toString().trim().equals(""))
                {
                    ToastUtils.showToast("请输入需求内容");
                    return;
                }
                // The loading dialog is cancelled in both the success and failure callbacks of
                // demand.
                loadingdialog.show();
                demand();
                break;
            case R.id.iv_addmore:
                // Request code 100 links this request to the @PermissionSuccess and
                // @PermissionFail methods below.
                PermissionGen.with(XuQiuTianJiaActivity.this)
                        .addRequestCode(100)
                        .permissions(
                                Manifest.permission.CAMERA
                        )
                        .request();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding the result lets PermissionGen call whichever annotated method matches code
        // 100.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        // The popup opens only after camera permission is granted. A denial runs doFailSomething,
        // which does nothing.
        showPopwindowCamera();
    }

    private void showPopwindowCamera() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.popwindow_touxiang, null);
        window = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        // The popup is anchored to llPop at the bottom of the screen and is as wide as its parent.
        window.showAtLocation(llPop, Gravity.BOTTOM, 0, 0);
        Button btn_xiangji = (Button) view.findViewById(R.id.btn_xiangji);
        Button btn_xiangce = (Button) view.findViewById(R.id.btn_xiangce);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);

        // The camera button is hidden when the stored getVivo value equals "0.01"; the gallery and
        // cancel buttons stay visible either way.
        if (MyApplication.spImp.getVivo().equals("0.01")) {
            btn_xiangji.setVisibility(View.GONE);
        } else {
            btn_xiangji.setVisibility(View.VISIBLE);
        }

        btn_xiangji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is checked before the camera opens. The camera adds one image per
                // shot, so with 2 images one more shot reaches the limit of 3.
                if (FBDTlist.size()>=3){
                    ToastUtils.showToast("最多设置3张图片");
                    return;
                }
                PictureSelector.create(XuQiuTianJiaActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isAndroidQTransform(false)// 是否需要处理Android Q 拷贝至应用沙盒的操作，只针对拍照或保存生效
                        .isEnableCrop(true)// 是否裁剪
                        .isCompress(true)// 是否压缩
                        .selectionMode(PictureConfig.SINGLE)// 单选
                        .selectionData(LocalMedia_list)//保存已经选择图片
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // Single selection mode, so only the first result is used and it
                                // is appended to both lists together.
                                LocalMedia_list.add(result.get(0));
                                FBDTlist.add(result.get(0).getCompressPath());
                                FBDTadapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                // The popup is dismissed right after the picker is launched, without waiting for
                // its result.
                window.dismiss();
            }
        });


        btn_xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 3 images the gallery does not open, so one must first be removed with the
                // delete icon.
                if (FBDTlist.size()>=3){
                    ToastUtils.showToast("最多设置3张图片");
                    return;
                }
                PictureSelector.create(XuQiuTianJiaActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isAndroidQTransform(false)// 是否需要处理Android Q 拷贝至应用沙盒的操作，只针对拍照或保存生效
                        .isEnableCrop(true)// 是否裁剪
                        .isCompress(true)// 是否压缩
                        .selectionMode(PictureConfig.MULTIPLE)// 多选
                        .maxSelectNum(3)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .freeStyleCropEnabled(true)
                        .isDragFrame(true)
                        .selectionData(LocalMedia_list)
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // The gallery opens with the current picks preselected, so its
                                // result is treated as the whole selection. Both lists are rebuilt
                                // from it rather than added to; for example, 2 kept plus 1 new
                                // returns all 3.
                                if (FBDTlist.size() != 0) {
                                    FBDTlist.clear();
                                }
                                if (LocalMedia_list.size() != 0) {
                                    LocalMedia_list.clear();
                                }
                                for (int i = 0; i < result.size(); i++) {
                                    FBDTlist.add(result.get(i).getCompressPath());
                                    LocalMedia_list.add(result.get(i));
                                }
                                FBDTadapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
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
    //注解的权限拒绝方法
    @PermissionFail(requestCode = 100)
    public void doFailSomething() {
    }

    //需求发布
    private void demand(){
        // Stays empty when no image is chosen, and is sent that way in needImgurl.
        String img_one = "";
        if (FBDTlist.size()!=0) {
            for (int i = 0; i < FBDTlist.size(); i++) {
                // Each path is decoded to a bitmap and Base64-encoded by PicturePhoto.
                Bitmap bitmap = BitmapFactory.decodeFile(FBDTlist.get(i));
                if (i == 0) {
                    img_one += PicturePhoto.Base64Image(bitmap);
                } else {
                    // Images are joined with "@" and the first has no separator in front, so two
                    // images give the first encoding, then "@", then the second.
                    img_one += "@" + PicturePhoto.Base64Image(bitmap);
                }
            }
        }

        Map<String, Object> map = new HashMap<>();
        map.put("userId", MyApplication.spImp.getUser_id());
        // The text is sent untrimmed, although the empty check in onViewClicked trims it.
        map.put("needInfo", etContext.getText().toString());
        map.put("needImgurl", img_one);
        String haoma = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), haoma);
        RetrofitService.demand(body).subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                ToastUtils.showToast(msg);
                loadingdialog.cancel();
                // On success the screen moves to XuQiuSuccessActivity through readyGoFinish.
                readyGoFinish(XuQiuSuccessActivity.class);
            }
            @Override
            public void onFailure(boolean isNetWorkError, String msg) {
                ToastUtils.showToast(msg);
                loadingdialog.cancel();
            }
        });

    }



}
