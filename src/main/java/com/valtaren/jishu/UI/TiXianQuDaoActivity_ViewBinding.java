/*
 * Connects TiXianQuDaoActivity's annotated fields to views found by id. Clicks from five of those
 * views go to onViewClicked, which tells them apart by view id. The constructor must run before
 * any field is used. unbind reverses the binding by nulling the fields and detaching the
 * listeners, and it can run only once.
 */
package com.valtaren.jishu.UI;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtaren.jishu.R;

public class TiXianQuDaoActivity_ViewBinding implements Unbinder {
  private TiXianQuDaoActivity target;

  /**
   * Kept only so unbind can remove the click listeners; the activity's own fields are nulled
   * separately.
   */
  private View llTitleBackClickView;
  private View btnWeixinClickView;
  private View btnZhifubaoClickView;
  private View llWeixinClickView;
  private View llZhifubaoClickView;

  /**
   * Searches the whole window through its decor view, so the activity's layout must already be set
   * when this runs.
   */
  public TiXianQuDaoActivity_ViewBinding(TiXianQuDaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TiXianQuDaoActivity_ViewBinding(final TiXianQuDaoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent. A
    // missing view therefore fails at bind time instead of showing up as a null later.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onViewClicked'");
    target.llTitleBack = Utils.castView(view, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    llTitleBackClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. This keeps a double tap from starting
    // two logins or opening two unbind confirmations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTitleName and tvTrue have no click handler, so they are only looked up and cast to
    // TextView.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvTrue = Utils.findRequiredViewAsType(source, R.id.tv_true, "field 'tvTrue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_weixin, "field 'btnWeixin' and method 'onViewClicked'");
    target.btnWeixin = Utils.castView(view, R.id.btn_weixin, "field 'btnWeixin'", Button.class);
    btnWeixinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zhifubao, "field 'btnZhifubao' and method 'onViewClicked'");
    target.btnZhifubao = Utils.castView(view, R.id.btn_zhifubao, "field 'btnZhifubao'", Button.class);
    btnZhifubaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin' and method 'onViewClicked'");
    target.llWeixin = Utils.castView(view, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
    llWeixinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhifubao, "field 'llZhifubao' and method 'onViewClicked'");
    target.llZhifubao = Utils.castView(view, R.id.ll_zhifubao, "field 'llZhifubao'", LinearLayout.class);
    llZhifubaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    target.tvZhifubao = Utils.findRequiredViewAsType(source, R.id.tv_zhifubao, "field 'tvZhifubao'", TextView.class);
    target.tvBangdingWeixin = Utils.findRequiredViewAsType(source, R.id.tv_bangding_weixin, "field 'tvBangdingWeixin'", TextView.class);
    target.tvBangdingZhifubao = Utils.findRequiredViewAsType(source, R.id.tv_bangding_zhifubao, "field 'tvBangdingZhifubao'", TextView.class);
  }

  @Override
  public void unbind() {
    TiXianQuDaoActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBack = null;
    target.tvTitleName = null;
    target.tvTrue = null;
    target.btnWeixin = null;
    target.btnZhifubao = null;
    target.llWeixin = null;
    target.llZhifubao = null;
    target.tvWeixin = null;
    target.tvZhifubao = null;
    target.tvBangdingWeixin = null;
    target.tvBangdingZhifubao = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // handlers, which capture target.
    llTitleBackClickView.setOnClickListener(null);
    llTitleBackClickView = null;
    btnWeixinClickView.setOnClickListener(null);
    btnWeixinClickView = null;
    btnZhifubaoClickView.setOnClickListener(null);
    btnZhifubaoClickView = null;
    llWeixinClickView.setOnClickListener(null);
    llWeixinClickView = null;
    llZhifubaoClickView.setOnClickListener(null);
    llZhifubaoClickView = null;
  }
}
