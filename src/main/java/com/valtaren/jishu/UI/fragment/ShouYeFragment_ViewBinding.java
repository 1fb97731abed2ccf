/*
 * Fills ShouYeFragment's four view fields from the inflated view by id and clears them again in
 * unbind. No click listeners are attached here; ShouYeFragment adds its listeners itself in
 * lazyLoad. A second unbind throws IllegalStateException.
 */
package com.valtaren.jishu.UI.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valtaren.jishu.R;

public class ShouYeFragment_ViewBinding implements Unbinder {
  private ShouYeFragment target;

  @UiThread
  public ShouYeFragment_ViewBinding(ShouYeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, so a layout
    // mismatch fails here rather than as a later null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", SmartRefreshLayout.class);
    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouYeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any further unbind fail the check above.
    this.target = null;

    target.recyclerView = null;
    target.easylayout = null;
    target.llTitleBack = null;
    target.tvTitleName = null;
  }
}
