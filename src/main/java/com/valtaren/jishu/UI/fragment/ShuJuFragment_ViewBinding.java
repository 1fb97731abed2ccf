/*
 * Wires ShuJuFragment to its inflated view. Six views are looked up by id into the fragment's
 * fields. ll_sousuo and ll_fabu each get a debouncing click listener that calls the same
 * onViewClicked, which tells them apart by view id. Both clickable views are also kept in fields
 * of this class, so unbind can detach their listeners after the fragment's references are nulled.
 * unbind may run once; a second call throws IllegalStateException.
 */
package com.valtaren.jishu.UI.fragment;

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
import com.youth.banner.Banner;

public class ShuJuFragment_ViewBinding implements Unbinder {
  private ShuJuFragment target;

  /**
   * Held only so unbind can remove the click listener; the fragment's own llSousuo field is nulled
   * before that.
   */
  private View llSousuoView;

  private View llFabuView;

  @UiThread
  public ShuJuFragment_ViewBinding(final ShuJuFragment target, View source) {
    this.target = target;

    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", SmartRefreshLayout.class);
    View view;
    // The message text names both the field and the method because this one view serves both; a
    // missing id throws with that text.
    view = Utils.findRequiredView(source, R.id.ll_sousuo, "field 'llSousuo' and method 'onViewClicked'");
    target.llSousuo = Utils.castView(view, R.id.ll_sousuo, "field 'llSousuo'", LinearLayout.class);
    llSousuoView = view;
    // Debounced so a quick double tap opens SouSuoActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The banner gets no listener here; its click handling is set in banner_style.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.ll_fabu, "field 'llFabu' and method 'onViewClicked'");
    target.llFabu = Utils.castView(view, R.id.ll_fabu, "field 'llFabu'", LinearLayout.class);
    llFabuView = view;
    // Wired the same way as ll_sousuo; onViewClicked switches on the view id to choose the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShuJuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail the check above.
    this.target = null;

    target.tvTitleName = null;
    target.recyclerView = null;
    target.easylayout = null;
    target.llSousuo = null;
    target.banner = null;
    target.llFabu = null;

    // Detaching the listeners stops clicks from reaching a fragment whose view fields are now
    // null.
    llSousuoView.setOnClickListener(null);
    llSousuoView = null;
    llFabuView.setOnClickListener(null);
    llFabuView = null;
  }
}
