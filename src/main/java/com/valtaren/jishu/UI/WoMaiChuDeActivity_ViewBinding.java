/*
 * Connects WoMaiChuDeActivity's bound fields to views found by id in a source view, and routes
 * back-button clicks to onViewClicked. unbind reverses this once: it nulls the fields and detaches
 * the click listener.
 */
package com.valtaren.jishu.UI;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valtaren.jishu.R;

public class WoMaiChuDeActivity_ViewBinding implements Unbinder {
  private WoMaiChuDeActivity target;

  /**
   * The back-button view is kept so unbind can remove the listener from the same view.
   */
  private View llTitleBackView;

  public WoMaiChuDeActivity_ViewBinding(WoMaiChuDeActivity target) {
    // Uses the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WoMaiChuDeActivity_ViewBinding(final WoMaiChuDeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent, naming both the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onViewClicked'");
    target.llTitleBack = Utils.castView(view, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    llTitleBackView = view;
    // The debouncing listener ignores repeat clicks in quick succession, so a double tap reaches
    // finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WoMaiChuDeActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBack = null;
    target.tvTitleName = null;
    target.recyclerView = null;
    target.easylayout = null;

    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
  }
}
