/*
 * Connects TiXianActivity's fields to views in its layout. Clicks on the back row, the channel row
 * and the submit button are routed to the activity's onViewClicked. Each listener is a debouncing
 * listener, so a click that quickly follows another is dropped. unbind reverses the work: it nulls
 * the activity's fields and removes the three listeners. A second call to unbind throws.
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

public class TiXianActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a repeated unbind be detected.
   */
  private TiXianActivity target;

  /**
   * The clickable views are kept here, not read back from the activity, so unbind can still remove
   * their listeners after the activity's fields are cleared.
   */
  private View viewTitleBack;

  private View viewTixianqudao;

  private View viewTixian;

  public TiXianActivity_ViewBinding(TiXianActivity target) {
    // The window's decor view is the root searched for every view id.
    this(target, target.getWindow().getDecorView());
  }

  public TiXianActivity_ViewBinding(final TiXianActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the given description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onViewClicked'");
    target.llTitleBack = Utils.castView(view, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    viewTitleBack = view;
    // Each clickable view forwards to the same onViewClicked, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvTrue = Utils.findRequiredViewAsType(source, R.id.tv_true, "field 'tvTrue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tixianqudao, "field 'llTixianqudao' and method 'onViewClicked'");
    target.llTixianqudao = Utils.castView(view, R.id.ll_tixianqudao, "field 'llTixianqudao'", LinearLayout.class);
    viewTixianqudao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tixian, "field 'btnTixian' and method 'onViewClicked'");
    target.btnTixian = Utils.castView(view, R.id.btn_tixian, "field 'btnTixian'", Button.class);
    viewTixian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTixianqudao = Utils.findRequiredViewAsType(source, R.id.et_tixianqudao, "field 'etTixianqudao'", EditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tvYue'", TextView.class);
  }

  @Override
  public void unbind() {
    TiXianActivity target = this.target;
    // Clearing twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBack = null;
    target.tvTitleName = null;
    target.tvTrue = null;
    target.llTixianqudao = null;
    target.btnTixian = null;
    target.etTixianqudao = null;
    target.etMoney = null;
    target.tvYue = null;

    // Removing the listeners stops the views from calling back into the released activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTixianqudao.setOnClickListener(null);
    viewTixianqudao = null;
    viewTixian.setOnClickListener(null);
    viewTixian = null;
  }
}
