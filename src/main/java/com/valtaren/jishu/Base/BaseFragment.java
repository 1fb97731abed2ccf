/*
 * Base class for the app's fragments. onCreateView inflates the layout once and reuses it
 * afterwards, binds views, builds the dialogs and calls initView, then calls lazyLoad on first
 * creation. isCreated also makes lazyLoad run again whenever the fragment is shown after being
 * hidden. onDestroy unbinds the views and dismisses dialogs still showing. readyGo and
 * readyGoFinish launch activities from the fragment's context, and readyGoFinish also finishes the
 * host activity.
 */
package com.valtaren.jishu.Base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valtaren.jishu.Dialog.FinishDialog;
import com.valtaren.jishu.Dialog.LoadingDialog;
import com.valtaren.jishu.Dialog.ShuRuDialog;
import com.valtaren.jishu.Dialog.ZhiFuDialog;
import com.valtaren.jishu.R;
import com.valtaren.jishu.Utils.LogUtils;

/**
 * Fragment 基础类.
 */
public abstract class BaseFragment extends Fragment {

    public Context context;
    public LoadingDialog loadingdialog;
    public FinishDialog finishdialog;
    public ZhiFuDialog zhifudialog;
    public ShuRuDialog shurudialog;

    /**
     * Unbinder from the latest bind in onCreateView; onDestroy releases it.
     */
    private Unbinder bind;

    /**
     * fragment 根视图
     */
    protected View rootView;
    /**
     * fragment 是否已创建
     */
    protected boolean isCreated = false;

    /**
     * @return 布局资源文件
     */
    protected abstract int getLayoutResource();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view survives across onCreateView calls, so returning to the fragment keeps its
        // existing views instead of inflating new ones.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResource(), container, false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A reused root may still be attached to its old container, and a view can have only one
        // parent, so it is detached before being returned.
        if (parent != null) {
            parent.removeView(rootView);
        }
        context = getContext();
        bind = ButterKnife.bind(this, rootView);

        // The dialogs are rebuilt on every onCreateView with the current context, replacing any
        // built for an earlier view.
        loadingdialog = new LoadingDialog(context, R.style.dialog);
        finishdialog = new FinishDialog(context, R.style.dialog);
        zhifudialog = new ZhiFuDialog(context, R.style.dialog);
        shurudialog = new ShuRuDialog(context, R.style.dialog);

        loadingdialog.setCanceledOnTouchOutside(false);
        finishdialog.setCanceledOnTouchOutside(false);
        zhifudialog.setCanceledOnTouchOutside(false);
        shurudialog.setCanceledOnTouchOutside(false);

        initView();
        //第一次启动fragment会走这个方法
        if (!isCreated) {
            // Set before lazyLoad, so later onCreateView calls skip it until onHiddenChanged
            // clears the flag.
            isCreated = true;
            lazyLoad();
        }
        return rootView;
    }

    @Override
    public void onHiddenChanged (boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {//某一个界面重复被显示时也会调用
            isCreated = true;
            lazyLoad();
            LogUtils.e("=============================================1");
        }else {
            // Hiding clears the flag, so if the view is rebuilt while hidden, onCreateView calls
            // lazyLoad again.
            isCreated = false;
        }
    }

    /**
     * 初始化布局
     */
    protected abstract void initView();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreateView; bind is only assigned there, so this relies
        // on the view having been created.
        bind.unbind();
        if (loadingdialog.isShowing()) {
            loadingdialog.dismiss();
        }
        if (finishdialog.isShowing()) {
            finishdialog.dismiss();
        }
        if (zhifudialog.isShowing()) {
            zhifudialog.dismiss();
        }
        if (shurudialog.isShowing()) {
            shurudialog.dismiss();
        }
    }


    protected abstract void lazyLoad();

    /**
     * 方法描述：
     *
     * @param clz 页面跳转
     */
    protected void readyGo(Class<?> clz) {
        startActivity(new Intent(context, clz));
    }


    /**
     * 方法描述： 页面跳转并finish
     *
     * @param clz 页面跳转
     */
    protected void readyGoFinish(Class<?> clz) {
        startActivity(new Intent(context, clz));
        // Finishes the host activity, not just this fragment.
        getActivity().finish();
    }
}
