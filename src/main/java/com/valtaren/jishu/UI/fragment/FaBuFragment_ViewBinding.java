/*
 * Connects a FaBuFragment to its inflated view. The constructor looks up four views by id into the
 * fragment's fields and puts a debouncing click listener on ll_fabu that forwards to
 * onViewClicked. unbind reverses this by nulling the fields and detaching the listener. It may run
 * only once; a second call throws IllegalStateException.
 */
package com.valtaren.jishu.UI.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtaren.jishu.R;

public class FaBuFragment_ViewBinding implements Unbinder {
  private FaBuFragment target;

  /**
   * Kept apart from target.llFabu so unbind can still detach the click listener after the
   * fragment's field has been nulled.
   */
  private View llFabuView;

  @UiThread
  public FaBuFragment_ViewBinding(final FaBuFragment target, View source) {
    this.target = target;

    target.llTitleBack = Utils.findRequiredViewAsType(source, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvTrue = Utils.findRequiredViewAsType(source, R.id.tv_true, "field 'tvTrue'", TextView.class);
    View view;
    // A required lookup throws if the id is missing from source, and the quoted text names the
    // field and method in the message.
    view = Utils.findRequiredView(source, R.id.ll_fabu, "field 'llFabu' and method 'onViewClicked'");
    target.llFabu = Utils.castView(view, R.id.ll_fabu, "field 'llFabu'", LinearLayout.class);
    llFabuView = view;
    // The debouncing listener collapses rapid repeated taps into one onViewClicked call, so a
    // double tap does not open two screens.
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
    FaBuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind fail the null check above.
    this.target = null;

    target.llTitleBack = null;
    target.tvTitleName = null;
    target.tvTrue = null;
    target.llFabu = null;

    llFabuView.setOnClickListener(null);
    llFabuView = null;
  }
}
