/*
 * Links XuFeiGuanLiActivity's annotated fields to views in its layout and sends back-button clicks
 * to onViewClicked; unbind reverses all of it. The one-argument constructor searches the activity
 * window's decor view. The two-argument constructor looks up each id and throws if a required view
 * is missing or has the wrong type.
 */
package com.valtaren.jishu.UI;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valtaren.jishu.R;

public class XuFeiGuanLiActivity_ViewBinding implements Unbinder {
  private XuFeiGuanLiActivity target;

  /**
   * The back view is kept here only so unbind can remove the click listener set on it.
   */
  private View llTitleBackView;

  @UiThread
  public XuFeiGuanLiActivity_ViewBinding(XuFeiGuanLiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XuFeiGuanLiActivity_ViewBinding(final XuFeiGuanLiActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method; it appears in the exception raised when
    // the id is not found.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onViewClicked'");
    target.llTitleBack = Utils.castView(view, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    llTitleBackView = view;
    // ButterKnife's debouncing listener filters out rapid repeated clicks before calling the
    // activity's handler.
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
    XuFeiGuanLiActivity target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBack = null;
    target.tvTitleName = null;
    target.recyclerView = null;
    target.easylayout = null;

    // Removing the listener stops the view from holding a reference back to the activity.
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
  }
}
