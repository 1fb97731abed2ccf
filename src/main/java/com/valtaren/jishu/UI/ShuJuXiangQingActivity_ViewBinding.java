/*
 * Finds the detail screen's views by resource id, fills the activity's fields with them, and sends
 * clicks on four views to the activity's onViewClicked(View). The constructor binds and unbind
 * releases, and the two must run in that order exactly once each. unbind nulls every activity
 * field, then strips listeners through the private view fields kept for that purpose.
 */
package com.valtaren.jishu.UI;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtaren.jishu.R;
import com.youth.banner.Banner;

/**
 * target stays non-null from construction until unbind; null means the bindings are gone.
 */
public class ShuJuXiangQingActivity_ViewBinding implements Unbinder {
  private ShuJuXiangQingActivity target;

  /**
   * These four fields hold the only views given listeners, so unbind can clear exactly those.
   */
  private View llTitleBackView;

  private View llMoreView;

  private View llYuanjiagoumaiView;

  private View llHuiyuangoumaiView;

  /**
   * Uses the decor view as the search root, which requires the content view to be inflated first.
   */
  public ShuJuXiangQingActivity_ViewBinding(ShuJuXiangQingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShuJuXiangQingActivity_ViewBinding(final ShuJuXiangQingActivity target, View source) {
    this.target = target;

    View view;
    // The banner is cast to the Banner class from the imported com.youth.banner library. A layout
    // element of another class under this id makes construction throw.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onViewClicked'");
    target.llTitleBack = Utils.castView(view, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    llTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvHuiyuanjia = Utils.findRequiredViewAsType(source, R.id.tv_huiyuanjia, "field 'tvHuiyuanjia'", TextView.class);
    target.tvYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_yuanjia, "field 'tvYuanjia'", TextView.class);
    target.tvYishou = Utils.findRequiredViewAsType(source, R.id.tv_yishou, "field 'tvYishou'", TextView.class);
    target.tvGeshi = Utils.findRequiredViewAsType(source, R.id.tv_geshi, "field 'tvGeshi'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tvContext'", TextView.class);
    target.svScrollview = Utils.findRequiredViewAsType(source, R.id.sv_scrollview, "field 'svScrollview'", ScrollView.class);
    target.tvTrue = Utils.findRequiredViewAsType(source, R.id.tv_true, "field 'tvTrue'", TextView.class);
    target.llGoumai = Utils.findRequiredViewAsType(source, R.id.ll_goumai, "field 'llGoumai'", LinearLayout.class);
    // llMore, llYuanjiagoumai and llHuiyuangoumai are bound like llTitleBack: found, cast, kept,
    // then given a debounced listener forwarding the clicked view.
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llPop is cast to RelativeLayout here, so the layout's ll_pop must be a RelativeLayout. Any
    // other class throws from the cast.
    target.llPop = Utils.findRequiredViewAsType(source, R.id.ll_pop, "field 'llPop'", RelativeLayout.class);
    target.tvYuanjiagoumai = Utils.findRequiredViewAsType(source, R.id.tv_yuanjiagoumai, "field 'tvYuanjiagoumai'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_yuanjiagoumai, "field 'llYuanjiagoumai' and method 'onViewClicked'");
    target.llYuanjiagoumai = Utils.castView(view, R.id.ll_yuanjiagoumai, "field 'llYuanjiagoumai'", LinearLayout.class);
    llYuanjiagoumaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHuiyuangoumai = Utils.findRequiredViewAsType(source, R.id.tv_huiyuangoumai, "field 'tvHuiyuangoumai'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_huiyuangoumai, "field 'llHuiyuangoumai' and method 'onViewClicked'");
    target.llHuiyuangoumai = Utils.castView(view, R.id.ll_huiyuangoumai, "field 'llHuiyuangoumai'", LinearLayout.class);
    llHuiyuangoumaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets fields be cleared after this.target is nulled. A repeated unbind throws
    // IllegalStateException.
    ShuJuXiangQingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the view tree be released even if the activity
    // object lives on.
    target.banner = null;
    target.llTitleBack = null;
    target.tvTitleName = null;
    target.tvHuiyuanjia = null;
    target.tvYuanjia = null;
    target.tvYishou = null;
    target.tvGeshi = null;
    target.tvTitle = null;
    target.tvContext = null;
    target.svScrollview = null;
    target.tvTrue = null;
    target.llGoumai = null;
    target.llMore = null;
    target.llPop = null;
    target.tvYuanjiagoumai = null;
    target.llYuanjiagoumai = null;
    target.tvHuiyuangoumai = null;
    target.llHuiyuangoumai = null;

    // The anonymous listeners capture target, so they are removed to break the link from each view
    // back to the activity.
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    llYuanjiagoumaiView.setOnClickListener(null);
    llYuanjiagoumaiView = null;
    llHuiyuangoumaiView.setOnClickListener(null);
    llHuiyuangoumaiView = null;
  }
}
