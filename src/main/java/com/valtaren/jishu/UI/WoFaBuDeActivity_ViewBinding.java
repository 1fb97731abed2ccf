/*
 * Attaches WoFaBuDeActivity's annotated view fields and its onViewClicked method to views found
 * under a root view, and detaches them again in unbind. The one-argument constructor uses the
 * activity's decor view as that root. The two views that are both fields and click targets get a
 * listener that forwards to onViewClicked, and they are kept here so unbind can remove those
 * listeners.
 */
package com.valtaren.jishu.UI;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valtaren.jishu.R;

public class WoFaBuDeActivity_ViewBinding implements Unbinder {
  private WoFaBuDeActivity target;

  private View llTitleBackView;

  private View tvTrueView;

  @UiThread
  public WoFaBuDeActivity_ViewBinding(WoFaBuDeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoFaBuDeActivity_ViewBinding(final WoFaBuDeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onViewClicked'");
    target.llTitleBack = Utils.castView(view, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    llTitleBackView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_true, "field 'tvTrue' and method 'onViewClicked'");
    target.tvTrue = Utils.castView(view, R.id.tv_true, "field 'tvTrue'", TextView.class);
    tvTrueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", SmartRefreshLayout.class);
    target.llPop = Utils.findRequiredViewAsType(source, R.id.ll_pop, "field 'llPop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoFaBuDeActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBack = null;
    target.tvTitleName = null;
    target.tvTrue = null;
    target.recyclerView = null;
    target.easylayout = null;
    target.llPop = null;

    // Clearing the listeners stops these views from keeping the activity reachable through the
    // forwarding listeners.
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
    tvTrueView.setOnClickListener(null);
    tvTrueView = null;
  }
}
