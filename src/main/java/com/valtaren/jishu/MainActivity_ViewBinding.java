/*
 * Binds MainActivity's frame container and tab views by resource id, and sends clicks on the three
 * tab rows to target.onViewClicked. The constructor fills the target's fields and keeps the three
 * clickable views so unbind can detach their listeners. unbind then nulls every bound field and
 * may be called only once. Each lookup throws if its view is missing or of the wrong type, naming
 * the field in the message.
 */
package com.valtaren.jishu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this; a null target marks the binding as released.
   */
  private MainActivity target;

  /**
   * The three clickable rows are kept so unbind can remove their click listeners.
   */
  private View view7f090180;

  private View view7f09017f;

  private View view7f090181;

  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit source, views are searched in the activity window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each clickable row: found as a plain View, cast to its field type, stored, then
    // given a listener.
    View view;
    target.fvMain = Utils.findRequiredViewAsType(source, R.id.fv_main, "field 'fvMain'", FrameLayout.class);
    target.ivTabShuju = Utils.findRequiredViewAsType(source, R.id.iv_tab_shuju, "field 'ivTabShuju'", ImageView.class);
    target.tvTabShuju = Utils.findRequiredViewAsType(source, R.id.tv_tab_shuju, "field 'tvTabShuju'", TextView.class);
    // The description names both the field and the method, and appears in the exception if the id
    // is absent.
    view = Utils.findRequiredView(source, R.id.ll_tab_shuju, "field 'llTabShuju' and method 'onViewClicked'");
    target.llTabShuju = Utils.castView(view, R.id.ll_tab_shuju, "field 'llTabShuju'", LinearLayout.class);
    view7f090180 = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three rows share onViewClicked, which has to tell them apart by the view argument
        // p0.
        target.onViewClicked(p0);
      }
    });
    target.ivTabFabu = Utils.findRequiredViewAsType(source, R.id.iv_tab_fabu, "field 'ivTabFabu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_fabu, "field 'llTabFabu' and method 'onViewClicked'");
    target.llTabFabu = Utils.castView(view, R.id.ll_tab_fabu, "field 'llTabFabu'", LinearLayout.class);
    view7f09017f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTabWode = Utils.findRequiredViewAsType(source, R.id.iv_tab_wode, "field 'ivTabWode'", ImageView.class);
    target.tvTabWode = Utils.findRequiredViewAsType(source, R.id.tv_tab_wode, "field 'tvTabWode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_wode, "field 'llTabWode' and method 'onViewClicked'");
    target.llTabWode = Utils.castView(view, R.id.ll_tab_wode, "field 'llTabWode'", LinearLayout.class);
    view7f090181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.tvTabFabu = Utils.findRequiredViewAsType(source, R.id.tv_tab_fabu, "field 'tvTabFabu'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled; the local copy keeps it reachable for
    // the steps below.
    this.target = null;

    target.fvMain = null;
    target.ivTabShuju = null;
    target.tvTabShuju = null;
    target.llTabShuju = null;
    target.ivTabFabu = null;
    target.llTabFabu = null;
    target.ivTabWode = null;
    target.tvTabWode = null;
    target.llTabWode = null;
    target.llTab = null;
    target.tvTabFabu = null;

    // Removing the listeners stops the views from holding a reference back to the target through
    // the click callbacks.
    view7f090180.setOnClickListener(null);
    view7f090180 = null;
    view7f09017f.setOnClickListener(null);
    view7f09017f = null;
    view7f090181.setOnClickListener(null);
    view7f090181 = null;
  }
}
