/*
 * Connects TiXianJiLuActivity's title views, record list and refresh layout to the views in its
 * layout. Clicks on the back row are sent to onViewClicked through a debouncing listener, which
 * drops a click that quickly follows another. unbind nulls the activity's bound fields and removes
 * that listener. A second call to unbind throws.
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

public class TiXianJiLuActivity_ViewBinding implements Unbinder {
  private TiXianJiLuActivity target;

  /**
   * The back row is kept here so unbind can remove its listener after the activity's field has
   * been cleared.
   */
  private View viewTitleBack;

  public TiXianJiLuActivity_ViewBinding(TiXianJiLuActivity target) {
    // Searches the window's decor view for every bound id.
    this(target, target.getWindow().getDecorView());
  }

  public TiXianJiLuActivity_ViewBinding(final TiXianJiLuActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onViewClicked'");
    target.llTitleBack = Utils.castView(view, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvTrue = Utils.findRequiredViewAsType(source, R.id.tv_true, "field 'tvTrue'", TextView.class);
    // A missing id makes the lookup fail with the description given, and a view of the wrong type
    // makes the cast fail.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TiXianJiLuActivity target = this.target;
    // A second unbind is reported as an error instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBack = null;
    target.tvTitleName = null;
    target.tvTrue = null;
    target.recyclerView = null;
    target.easylayout = null;

    // Removing the listener stops the back row from calling into the released activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
