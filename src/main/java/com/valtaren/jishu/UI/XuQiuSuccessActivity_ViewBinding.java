/*
 * Links XuQiuSuccessActivity's annotated fields to its layout views and wires five of them to the
 * activity's single onClick handler, which tells them apart by id. The one-argument constructor
 * searches the window's decor view. Each required lookup throws if its id is absent or the view
 * has the wrong type. unbind clears every field and removes each listener it set.
 */
package com.valtaren.jishu.UI;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtaren.jishu.R;

public class XuQiuSuccessActivity_ViewBinding implements Unbinder {
  private XuQiuSuccessActivity target;

  /**
   * Each clickable view gets its own saved reference so unbind can detach that view's listener
   * later.
   */
  private View llTitleBackView;

  private View tvTopView;

  private View tvBottomView;

  private View tvTrueView;

  private View tvGoView;

  @UiThread
  public XuQiuSuccessActivity_ViewBinding(XuQiuSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XuQiuSuccessActivity_ViewBinding(final XuQiuSuccessActivity target, View source) {
    this.target = target;

    View view;
    // The back button is both stored in a field and given a listener, so it is cast and also kept
    // in llTitleBackView.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onClick'");
    target.llTitleBack = Utils.castView(view, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    llTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title view only fills a field and gets no listener, so no reference to it is kept for
    // unbind.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_top, "field 'tvTop' and method 'onClick'");
    target.tvTop = Utils.castView(view, R.id.tv_top, "field 'tvTop'", TextView.class);
    tvTopView = view;
    // Every listener here calls the same target.onClick, so dispatching by id happens in the
    // activity, not in the binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom' and method 'onClick'");
    target.tvBottom = Utils.castView(view, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    tvBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_true, "field 'tvTrue' and method 'onClick'");
    target.tvTrue = Utils.castView(view, R.id.tv_true, "field 'tvTrue'", TextView.class);
    tvTrueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onClick'");
    target.tvGo = Utils.castView(view, R.id.tv_go, "field 'tvGo'", TextView.class);
    tvGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XuQiuSuccessActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared before the listeners are removed; the saved view
    // references are still valid at that point.
    target.llTitleBack = null;
    target.tvTitleName = null;
    target.tvTop = null;
    target.tvBottom = null;
    target.tvTrue = null;
    target.tvGo = null;

    // Each listener is set to null and its reference dropped, so none of the five views keeps a
    // path back to the activity.
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
    tvTopView.setOnClickListener(null);
    tvTopView = null;
    tvBottomView.setOnClickListener(null);
    tvBottomView = null;
    tvTrueView.setOnClickListener(null);
    tvTrueView = null;
    tvGoView.setOnClickListener(null);
    tvGoView = null;
  }
}
