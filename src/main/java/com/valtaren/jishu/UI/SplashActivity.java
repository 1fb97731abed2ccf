/*
 * Opens LoginActivity through readyGoFinish two seconds after start. If the stored flag holds the
 * value checked at 470, a dialog runs first: yes stores the other value and starts the delay, and
 * no finishes. onDestroy cancels any pending hand-off.
 */
package com.valtaren.jishu.UI;

import android.os.Handler;

import com.valtaren.jishu.Base.BaseActivity;
import com.valtaren.jishu.MyApplication;
import com.valtaren.jishu.R;

public class SplashActivity extends BaseActivity {
    private Handler handler = new Handler();
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            readyGoFinish(LoginActivity.class);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        if (MyApplication.spImp.getYinsixieyi().equals("拒绝")) {
            yinsixieyidialog.show();
            yinsixieyidialog.getWindow().findViewById(R.id.btn_yes).setOnClickListener(view -> {
                MyApplication.spImp.setYinsixieyi("同意");
                handler.postDelayed(task, 2000);
                yinsixieyidialog.cancel();
            });
            yinsixieyidialog.getWindow().findViewById(R.id.btn_no).setOnClickListener(view -> {
                finish();
                yinsixieyidialog.cancel();
            });
        } else {
            handler.postDelayed(task, 2000);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending task, so it cannot run after the activity is destroyed.
        handler.removeCallbacks(task);
    }
}
