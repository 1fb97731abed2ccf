/*
 * Base class for the app's activities. onCreate inflates the subclass layout, binds its views and
 * registers the activity with a shared manager. It then builds one instance of each dialog, sets
 * the network base address, and only then calls initView, so subclasses can use the dialogs and
 * the network client inside initView. The dialogs use this activity as their context, and
 * onDestroy dismisses any that are still showing. readyGo opens another activity, and
 * readyGoFinish also finishes this one.
 */
package com.valtaren.jishu.Base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.valtaren.jishu.Dialog.FinishDialog;
import com.valtaren.jishu.Dialog.HuiyuanDialog;
import com.valtaren.jishu.Dialog.LoadingDialog;
import com.valtaren.jishu.Dialog.ShuRuDialog;
import com.valtaren.jishu.Dialog.YinSiZhengCeDialog;
import com.valtaren.jishu.Dialog.ZhiFuDialog;
import com.valtaren.jishu.R;
import com.valtaren.jishu.Utils.CrashHandler;
import com.valtaren.jishu.Utils.FinishActivityManager;
import com.valtaren.jishu.net.RetrofitManager;

/**
 * Activity的基类
 */
public abstract class BaseActivity extends Activity {

    /**
     * 上下文
     */
    public Context context;

    /**
     * The dialog fields are public so subclasses and callers share one instance of each; they stay
     * null until onCreate runs.
     */
    public LoadingDialog loadingdialog;
    public FinishDialog finishdialog;
    public ZhiFuDialog zhifudialog;
    public HuiyuanDialog huiyuanDialog;
    public ShuRuDialog shurudialog;

    public YinSiZhengCeDialog yinsixieyidialog;

    /**
     * Layout resource id passed to setContentView before any view binding happens.
     */
    public abstract int getLayoutId();

    /**
     * 初始化视图方法
     */
    public abstract void initView();

    /**
     * 在onCreate()中首先调用setContentView(getLayoutId())
     * 绑定boundView
     * 当创建该Activity的子类时，会自动调用initView()
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding looks the views up
        // inside it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // crash异常捕获
        CrashHandler crashHandler = CrashHandler.getInstance();
        // The crash handler receives the application context rather than this activity.
        crashHandler.init(getApplicationContext());

        // This is the base context, not the activity; the dialogs below are given this instead,
        // since a dialog window needs an activity's window token.
        context = getBaseContext();
        FinishActivityManager.getManager().addActivity(this);

        yinsixieyidialog = new YinSiZhengCeDialog(this, R.style.dialog);
        loadingdialog = new LoadingDialog(this, R.style.dialog);
        finishdialog = new FinishDialog(this, R.style.dialog);
        zhifudialog = new ZhiFuDialog(this, R.style.dialog);
        huiyuanDialog = new HuiyuanDialog(this, R.style.dialog);
        shurudialog = new ShuRuDialog(this, R.style.dialog);

        loadingdialog.setCanceledOnTouchOutside(false);
        finishdialog.setCanceledOnTouchOutside(false);
        zhifudialog.setCanceledOnTouchOutside(false);
        huiyuanDialog.setCanceledOnTouchOutside(false);
        yinsixieyidialog.setCanceledOnTouchOutside(false);
        // The privacy dialog also ignores the back key, so only its own code can close it.
        yinsixieyidialog.setCancelable(false);
        shurudialog.setCanceledOnTouchOutside(false);

        // Runs before initView so that requests a subclass makes there already see the base
        // address; it runs again on every activity creation.
        initRetrofit();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses each dialog that is still showing, so no dialog window stays attached to the
        // destroyed activity.
        if (yinsixieyidialog.isShowing()){
            yinsixieyidialog.dismiss();
        }
        if (huiyuanDialog.isShowing()) {
            huiyuanDialog.dismiss();
        }
        if (loadingdialog.isShowing()) {
            loadingdialog.dismiss();
        }
        if (finishdialog.isShowing()) {
            finishdialog.dismiss();
        }
        if (zhifudialog.isShowing()){
            zhifudialog.dismiss();
        }
        if (shurudialog.isShowing()){
            shurudialog.dismiss();
        }
    }

    private void initRetrofit(){
        RetrofitManager.init("https://app.example:7142");
    }

    /**
     * 方法描述：
     *
     * @param clz 页面跳转
     */
    protected void readyGo(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }


    /**
     * 方法描述： 页面跳转并finish
     *
     * @param clz 页面跳转
     */

    protected void readyGoFinish(Class<?> clz) {
        // finish runs after startActivity, so the new activity is launched before this one leaves
        // the back stack.
        startActivity(new Intent(this, clz));
        finish();
    }


}
