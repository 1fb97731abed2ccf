/*
 * Binds WoXiaJiaDeActivity's view fields to the views in its layout, routes clicks on
 * ll_title_back to onViewClicked, and undoes both in unbind. Each lookup throws an exception
 * naming the field if the id is absent or the view has the wrong type.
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

public class WoXiaJiaDeActivity_ViewBinding implements Unbinder {
  private WoXiaJiaDeActivity target;

  private View llTitleBackView;

  @UiThread
  public WoXiaJiaDeActivity_ViewBinding(WoXiaJiaDeActivity target) {
    // Uses the activity's decor view as the root for every lookup, so a view anywhere in its
    // window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoXiaJiaDeActivity_ViewBinding(final WoXiaJiaDeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onViewClicked'");
    target.llTitleBack = Utils.castView(view, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    llTitleBackView = view;
    // The debouncing listener ignores a click that arrives right after another before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvTrue = Utils.findRequiredViewAsType(source, R.id.tv_true, "field 'tvTrue'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", SmartRefreshLayout.class);
    target.llPop = Utils.findRequiredViewAsType(source, R.id.ll_pop, "field 'llPop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WoXiaJiaDeActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBack = null;
    target.tvTitleName = null;
    target.tvTrue = null;
    target.recyclerView = null;
    target.easylayout = null;
    target.llPop = null;

    // The listener captures target, so clearing it stops this view from keeping the activity
    // reachable.
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
  }
}
