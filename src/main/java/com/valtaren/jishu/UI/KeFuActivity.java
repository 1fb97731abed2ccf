/*
 * Shows a support phone number and lets the user dial it. initView fills in the title, shows the
 * back bar, shows the last saved number and calls getContact, which posts to the server. A
 * successful reply saves and shows the new number and makes it tappable. A tap opens a confirm
 * dialog; confirming asks for CALL_PHONE under request code 100, and PermissionGen then calls
 * doSomething, which opens the dialer. Views are bound in onCreate after super.onCreate.
 */
package com.valtaren.jishu.UI;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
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
import com.valtaren.jishu.net.bean.GetContactBean;

import java.util.HashMap;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class KeFuActivity extends BaseActivity {
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;

    @Override
    public void initView() {
        this.tvTitleName.setText("联系客服");
        this.llTitleBack.setVisibility(View.VISIBLE);
        // The saved number is shown at once so the field is filled while the request runs; it is
        // replaced once the server replies.
        this.tvPhone.setText(MyApplication.spImp.getkefu_phone());
        getContact();
    }

    private void getContact() {
        // The body is an empty JSON object, since Gson turns an empty HashMap into "{}".
        RetrofitService.getContact( RequestBody.create( MediaType.parse("application/json; charset=utf-8" ), new Gson().toJson( new HashMap() ) ) )
                .subscribe( new BaseObserver<GetContactBean>() {
                    @Override
                    public void onSuccess(GetContactBean getContactBean, String Message) {
                        // The loading dialog is closed on both success and failure.
                        loadingdialog.cancel();
                        // Saving the number means the next opening of this screen shows it before
                        // the request finishes.
                        MyApplication.spImp.setkefu_phone( getContactBean.getTelephone() );
                        tvPhone.setText( getContactBean.getTelephone() );
                        // The tap handler is only installed after a successful reply, so if the
                        // request fails the cached number is shown but tapping it does nothing.
                        tvPhone.setOnClickListener( view -> {
                            // The number is read from tvPhone at tap time, and both dialog buttons
                            // are given listeners again on each tap.
                            finishdialog.ShowPhone(tvPhone.getText().toString());
                            finishdialog.getWindow().findViewById( R.id.btn_no ).setOnClickListener( view1 ->
                                    finishdialog.cancel());
                            finishdialog.getWindow().findViewById( R.id.btn_yes ).setOnClickListener( view1 -> {
                                finishdialog.cancel();
                                // Request code 100 must match the codes on doSomething and
                                // doFailSomething, which is how PermissionGen picks the method to
                                // call.
                                PermissionGen.with(KeFuActivity.this)
                                        .addRequestCode(100)
                                        .permissions(
                                                Manifest.permission.CALL_PHONE)
                                        .request();
                            } );
                        } );
                    }

                    @Override
                    public void onFailure(boolean b, String Message) {
                        loadingdialog.cancel();
                        ToastUtils.showToast(Message);
                    }
                } );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionGen, which calls the method in this activity annotated
        // with the matching request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        // ACTION_DIAL opens the dialer with the number filled in; the user still starts the call
        // there.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:"+tvPhone.getText().toString()));
        startActivity(intent);
    }

    @PermissionFail(requestCode = 100)
    public void doFailSomething() {
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_kefu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and links the @OnClick method; the views are null before this
        // call.
        ButterKnife.bind(this);
    }


    /**
     * Only the back bar is routed here, and it closes the screen.
     */
    @OnClick({R.id.ll_title_back })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
        }
    }
}
