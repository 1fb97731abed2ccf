/*
 * Connects LoginActivity's annotated fields to views found under a source view (the window's decor
 * view by default), and routes clicks on the code link, the login button and the WeChat row to
 * onViewClicked. The three clickable views are kept so that unbind can detach their listeners;
 * unbind also sets the activity's fields to null and throws if it is called a second time.
 */
package com.valtaren.jishu.UI;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtaren.jishu.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvYanzhengmaClickView;

  private View btnLoginClickView;

  private View llWeixinClickView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // findRequiredView throws with the quoted field description when the id is missing from the
    // layout, so every bound id must exist in activity_login.
    view = Utils.findRequiredView(source, R.id.tv_yanzhengma, "field 'tvYanzhengma' and method 'onViewClicked'");
    target.tvYanzhengma = Utils.castView(view, R.id.tv_yanzhengma, "field 'tvYanzhengma'", TextView.class);
    tvYanzhengmaClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin' and method 'onViewClicked'");
    target.llWeixin = Utils.castView(view, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
    llWeixinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared first, so a second unbind finds null and throws instead of touching views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPwd = null;
    target.tvYanzhengma = null;
    target.btnLogin = null;
    target.llWeixin = null;

    // Listeners are detached before the views are dropped, so the views stop holding the activity
    // through these anonymous listeners.
    tvYanzhengmaClickView.setOnClickListener(null);
    tvYanzhengmaClickView = null;
    btnLoginClickView.setOnClickListener(null);
    btnLoginClickView = null;
    llWeixinClickView.setOnClickListener(null);
    llWeixinClickView = null;
  }
}
