/*
 * Wires QianBaoActivity's views: each id is found under a root view, cast to the field's type and
 * written into the activity's fields. The back, channel, record and withdraw rows get debouncing
 * listeners that forward to onViewClicked. Those four views are kept in the View fields so unbind
 * can detach their listeners. unbind may run once; it nulls every bound field and listener.
 */
package com.valtaren.jishu.UI;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtaren.jishu.R;

public class QianBaoActivity_ViewBinding implements Unbinder {
  private QianBaoActivity target;

  private View view7f090182;

  private View view7f090185;

  private View view7f090184;

  private View view7f090183;

  /**
   * The decor view is the root, so the activity's content must be set first, or the required
   * lookups fail.
   */
  public QianBaoActivity_ViewBinding(QianBaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QianBaoActivity_ViewBinding(final QianBaoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onViewClicked'");
    target.llTitleBack = Utils.castView(view, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    view7f090182 = view;
    // Each click is passed on with the clicked view, whose id onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTitleName, tvTrue, tvMoney and tvTixian are display-only, so they get typed lookups and no
    // listeners.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvTrue = Utils.findRequiredViewAsType(source, R.id.tv_true, "field 'tvTrue'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tixianqudao, "field 'llTixianqudao' and method 'onViewClicked'");
    target.llTixianqudao = Utils.castView(view, R.id.ll_tixianqudao, "field 'llTixianqudao'", LinearLayout.class);
    view7f090185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tixianjilu, "field 'llTixianjilu' and method 'onViewClicked'");
    target.llTixianjilu = Utils.castView(view, R.id.ll_tixianjilu, "field 'llTixianjilu'", LinearLayout.class);
    view7f090184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tixian, "field 'llTixian' and method 'onViewClicked'");
    target.llTixian = Utils.castView(view, R.id.ll_tixian, "field 'llTixian'", LinearLayout.class);
    view7f090183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTixian = Utils.findRequiredViewAsType(source, R.id.tv_tixian, "field 'tvTixian'", TextView.class);
  }

  @Override
  public void unbind() {
    QianBaoActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBack = null;
    target.tvTitleName = null;
    target.tvTrue = null;
    target.tvMoney = null;
    target.llTixianqudao = null;
    target.llTixianjilu = null;
    target.llTixian = null;
    target.tvTixian = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the activity.
    view7f090182.setOnClickListener(null);
    view7f090182 = null;
    view7f090185.setOnClickListener(null);
    view7f090185 = null;
    view7f090184.setOnClickListener(null);
    view7f090184 = null;
    view7f090183.setOnClickListener(null);
    view7f090183 = null;
  }
}
