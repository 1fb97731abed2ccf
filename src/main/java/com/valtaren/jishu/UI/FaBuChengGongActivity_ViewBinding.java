/*
 * Binds FaBuChengGongActivity's six view fields from a root view and routes clicks on the back
 * area and tv_go to onViewClicked through DebouncingOnClickListeners. unbind clears the fields and
 * both listeners and can run only once.
 */
package com.valtaren.jishu.UI;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtaren.jishu.R;

public class FaBuChengGongActivity_ViewBinding implements Unbinder {
  private FaBuChengGongActivity target;

  private View llTitleBackClickView;

  private View tvGoClickView;

  public FaBuChengGongActivity_ViewBinding(FaBuChengGongActivity target) {
    // The decor view root means all ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public FaBuChengGongActivity_ViewBinding(final FaBuChengGongActivity target, View source) {
    this.target = target;

    View view;
    // Views with click handlers are found with findRequiredView and then cast, so the same View is
    // both stored in the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onViewClicked'");
    target.llTitleBack = Utils.castView(view, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    llTitleBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without handlers are found and type-checked in one step.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvTrue = Utils.findRequiredViewAsType(source, R.id.tv_true, "field 'tvTrue'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'tvGo' and method 'onViewClicked'");
    target.tvGo = Utils.castView(view, R.id.tv_go, "field 'tvGo'", TextView.class);
    tvGoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FaBuChengGongActivity target = this.target;
    // A null target means unbind already ran, so a second call throws rather than touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBack = null;
    target.tvTitleName = null;
    target.tvTrue = null;
    target.tvTop = null;
    target.tvBottom = null;
    target.tvGo = null;

    // Listeners are removed through the views this class kept, since the activity's fields are
    // already null at this point.
    llTitleBackClickView.setOnClickListener(null);
    llTitleBackClickView = null;
    tvGoClickView.setOnClickListener(null);
    tvGoClickView = null;
  }
}
