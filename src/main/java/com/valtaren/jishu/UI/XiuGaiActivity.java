/*
 * Edits one profile field of the logged-in user, chosen by the number extra. "1" fills the text
 * box from the name extra and sends it as nickName; "2" fills it from youxiang and sends it as
 * email. initView reads the extra and fills the box. btn_true sends the trimmed text through
 * updateAppUserInfo, and the screen closes only when the server reports success.
 */
package com.valtaren.jishu.UI;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public class XiuGaiActivity extends BaseActivity {

    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.btn_true)
    Button btn_true;
    @BindView(R.id.et_context)
    EditText etContext;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;

    /**
     * Must be non-null, since initView and onViewClicked both call equals on it. Any value other
     * than "1" or "2" leaves the title and text unset and makes btn_true do nothing.
     */
    String number;
    @Override
    public int getLayoutId() {
        return R.layout.activity_xiugai;
    }

    @Override
    public void initView() {
        number = getIntent().getStringExtra("number");
        if (number.equals("1")){
            tvTitleName.setText("修改昵称");
            etContext.setText(getIntent().getStringExtra("name"));
        }
        if (number.equals("2")){
            tvTitleName.setText("修改邮箱");
            etContext.setText(getIntent().getStringExtra("youxiang"));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.ll_title_back, R.id.btn_true,R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_true:
                // E.g. with number "1" and typed text " abc ", the request carries nickName "abc"
                // and empty email and avatarUrl.
                if (number.equals("1")){
                    updateAppUserInfo(etContext.getText().toString().trim(),"","");
                }
                if (number.equals("2")){
                    updateAppUserInfo("",etContext.getText().toString().trim(),"");
                }
                break;
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.iv_delete:
                // Clears only the text box; nothing is sent until btn_true is pressed.
                etContext.setText("");
                break;
        }
    }

    /**
     * Every call sends all four keys. Fields not being edited go as empty strings, and id comes
     * from the stored user id.
     */
    private void updateAppUserInfo(String nickName,String email,String avatarUrl) {
        HashMap<String, String> map = new HashMap<>();
        map.put("nickName",nickName);
        map.put("email",email);
        map.put("avatarUrl",avatarUrl);
        map.put("id", MyApplication.spImp.getUser_id());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        RetrofitService.updateAppUserInfo(requestBody)
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        // Closing returns to the previous screen. On failure the toast shows the
                        // message and the typed text stays for another try.
                        finish();
                    }
                    @Override
                    public void onFailure(boolean interception, String message) {
                        ToastUtils.showToast(message);
                    }
                });
    }
}
