/*
 * Connects BangDingActivity's fields to views under a given root. Each required view is looked up
 * by id, checked against the field type and stored in the activity. The back area, code button and
 * bind button get DebouncingOnClickListeners that forward to onViewClicked. unbind reverses this
 * by nulling the fields and detaching the three listeners, and a second unbind throws
 * IllegalStateException.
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

public class BangDingActivity_ViewBinding implements Unbinder {
  private BangDingActivity target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * activity's fields are nulled.
   */
  private View llTitleBackClickView;

  private View tvYanzhengmaClickView;

  private View btnBangdingClickView;

  public BangDingActivity_ViewBinding(BangDingActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public BangDingActivity_ViewBinding(final BangDingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent; the description text names the field and method
    // for that error.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onViewClicked'");
    target.llTitleBack = Utils.castView(view, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    llTitleBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvTrue = Utils.findRequiredViewAsType(source, R.id.tv_true, "field 'tvTrue'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_yanzhengma, "field 'tvYanzhengma' and method 'onViewClicked'");
    target.tvYanzhengma = Utils.castView(view, R.id.tv_yanzhengma, "field 'tvYanzhengma'", TextView.class);
    tvYanzhengmaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bangding, "field 'btnBangding' and method 'onViewClicked'");
    target.btnBangding = Utils.castView(view, R.id.btn_bangding, "field 'btnBangding'", Button.class);
    btnBangdingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BangDingActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBack = null;
    target.tvTitleName = null;
    target.tvTrue = null;
    target.etPhone = null;
    target.etPwd = null;
    target.tvYanzhengma = null;
    target.btnBangding = null;

    llTitleBackClickView.setOnClickListener(null);
    llTitleBackClickView = null;
    tvYanzhengmaClickView.setOnClickListener(null);
    tvYanzhengmaClickView = null;
    btnBangdingClickView.setOnClickListener(null);
    btnBangdingClickView = null;
  }
}
