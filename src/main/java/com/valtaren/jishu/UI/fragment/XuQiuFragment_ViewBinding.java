/*
 * Binds the title, list and refresh layout fields of XuQiuFragment from its inflated layout and
 * sends clicks on ll_xuqiu to onViewClicked, which branches on the view id. unbind clears the four
 * fields and the listener once.
 */
package com.valtaren.jishu.UI.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valtaren.jishu.R;

public class XuQiuFragment_ViewBinding implements Unbinder {
  private XuQiuFragment target;

  private View llXuqiuView;

  public XuQiuFragment_ViewBinding(final XuQiuFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    // The row is also kept as a plain View in llXuqiuView so unbind can remove its listener after
    // the typed field is cleared.
    view = Utils.findRequiredView(source, R.id.ll_xuqiu, "field 'llXuqiu' and method 'onViewClicked'");
    target.llXuqiu = Utils.castView(view, R.id.ll_xuqiu, "field 'llXuqiu'", LinearLayout.class);
    llXuqiuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    XuQiuFragment target = this.target;
    // Clearing this.target first makes any later unbind fail here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.llXuqiu = null;
    target.recyclerView = null;
    target.easylayout = null;

    llXuqiuView.setOnClickListener(null);
    llXuqiuView = null;
  }
}
