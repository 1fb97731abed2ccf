/*
 * Looks up SouSuoActivity's views by id, assigns them to its fields, and sends clicks on the back,
 * search and clear views to onViewClicked. The one-argument constructor uses the activity's decor
 * view as the search root. unbind clears the fields and detaches the three click listeners, so it
 * can run only once per binding.
 */
package com.valtaren.jishu.UI;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valtaren.jishu.R;

public class SouSuoActivity_ViewBinding implements Unbinder {
  private SouSuoActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View llTitleBackView;

  private View tvSousuoView;

  private View tvClearView;

  public SouSuoActivity_ViewBinding(SouSuoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SouSuoActivity_ViewBinding(final SouSuoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onViewClicked'");
    target.llTitleBack = Utils.castView(view, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    llTitleBackView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etEdittext = Utils.findRequiredViewAsType(source, R.id.et_edittext, "field 'etEdittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sousuo, "field 'tvSousuo' and method 'onViewClicked'");
    target.tvSousuo = Utils.castView(view, R.id.tv_sousuo, "field 'tvSousuo'", TextView.class);
    tvSousuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", SmartRefreshLayout.class);
    target.rvRecisousuo = Utils.findRequiredViewAsType(source, R.id.rv_recisousuo, "field 'rvRecisousuo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvLishijilu = Utils.findRequiredViewAsType(source, R.id.rv_lishijilu, "field 'rvLishijilu'", RecyclerView.class);
    target.llGoodhot = Utils.findRequiredViewAsType(source, R.id.ll_goodhot, "field 'llGoodhot'", LinearLayout.class);
    target.llNull = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'llNull'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SouSuoActivity target = this.target;
    // A second call throws because target is set to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBack = null;
    target.etEdittext = null;
    target.tvSousuo = null;
    target.recyclerView = null;
    target.easylayout = null;
    target.rvRecisousuo = null;
    target.tvClear = null;
    target.rvLishijilu = null;
    target.llGoodhot = null;
    target.llNull = null;

    // Removing the listeners stops these views from holding the activity through the target
    // captured by each listener.
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
    tvSousuoView.setOnClickListener(null);
    tvSousuoView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
