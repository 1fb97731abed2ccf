/*
 * Connects WoDeXuQiuActivity's view fields and its back-button handler to views looked up by id
 * under a root view. unbind reverses this. The constructor assigns each required view, casts it to
 * the field's type and routes clicks on ll_title_back to onViewClicked. unbind clears those fields
 * and the click listener, and it may run only once.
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

public class WoDeXuQiuActivity_ViewBinding implements Unbinder {
  private WoDeXuQiuActivity target;

  private View llTitleBackView;

  public WoDeXuQiuActivity_ViewBinding(WoDeXuQiuActivity target) {
    // The window's decor view is used as the root, so any id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public WoDeXuQiuActivity_ViewBinding(final WoDeXuQiuActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws, and the description names the field and method in the error message.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onViewClicked'");
    target.llTitleBack = Utils.castView(view, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    llTitleBackView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", SmartRefreshLayout.class);
    target.llPop = Utils.findRequiredViewAsType(source, R.id.ll_pop, "field 'llPop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WoDeXuQiuActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBack = null;
    target.tvTitleName = null;
    target.recyclerView = null;
    target.easylayout = null;
    target.llPop = null;

    // The listener is removed so that the view no longer holds a reference back to the activity.
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
  }
}
