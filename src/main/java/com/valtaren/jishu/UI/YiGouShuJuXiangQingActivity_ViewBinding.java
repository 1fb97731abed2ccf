/*
 * Connects the layout's views to the detail activity's fields and routes clicks on four of them
 * (back, copy, more, ship) to its single onViewClicked. The constructor looks each view up by id
 * under a root view and keeps the clickable ones so their listeners can be removed later. unbind
 * clears the fields and listeners, and it may run once: a second call throws.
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
import com.youth.banner.Banner;

public class YiGouShuJuXiangQingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private YiGouShuJuXiangQingActivity target;

  /**
   * Holds the ll_title_back view so unbind can remove its listener; view7f090295 holds tv_fuzhi,
   * view7f090171 holds ll_more and view7f090086 holds btn_fahuo.
   */
  private View view7f090182;

  private View view7f090295;

  private View view7f090171;

  private View view7f090086;

  public YiGouShuJuXiangQingActivity_ViewBinding(YiGouShuJuXiangQingActivity target) {
    // Binding to an activity uses its window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public YiGouShuJuXiangQingActivity_ViewBinding(final YiGouShuJuXiangQingActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is missing under the root or the view has another
    // type, so the layout and these fields must stay in step.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onViewClicked'");
    target.llTitleBack = Utils.castView(view, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    view7f090182 = view;
    // Debouncing filters rapid repeat clicks before forwarding; all four clickable views go to
    // onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvZhuangtai = Utils.findRequiredViewAsType(source, R.id.tv_zhuangtai, "field 'tvZhuangtai'", TextView.class);
    target.tvShujuleixing = Utils.findRequiredViewAsType(source, R.id.tv_shujuleixing, "field 'tvShujuleixing'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tvContext'", TextView.class);
    target.tvXiazaidizhi = Utils.findRequiredViewAsType(source, R.id.tv_xiazaidizhi, "field 'tvXiazaidizhi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fuzhi, "field 'tvFuzhi' and method 'onViewClicked'");
    target.tvFuzhi = Utils.castView(view, R.id.tv_fuzhi, "field 'tvFuzhi'", TextView.class);
    view7f090295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fahuo, "field 'btnFahuo' and method 'onViewClicked'");
    target.btnFahuo = Utils.castView(view, R.id.btn_fahuo, "field 'btnFahuo'", Button.class);
    view7f090086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPricetax = Utils.findRequiredViewAsType(source, R.id.tv_pricetax, "field 'tvPricetax'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    view7f090171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPop = Utils.findRequiredViewAsType(source, R.id.ll_pop, "field 'llPop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YiGouShuJuXiangQingActivity target = this.target;
    // target is read into a local first, so the check and all the clearing below use the same
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null again, so any later use of them fails.
    target.banner = null;
    target.llTitleBack = null;
    target.tvTitleName = null;
    target.tvPrice = null;
    target.tvZhuangtai = null;
    target.tvShujuleixing = null;
    target.tvTime = null;
    target.tvName = null;
    target.tvContext = null;
    target.tvXiazaidizhi = null;
    target.tvFuzhi = null;
    target.btnFahuo = null;
    target.tvPricetax = null;
    target.llMore = null;
    target.llPop = null;

    // Removing the listeners drops the references from the views back to the activity.
    view7f090182.setOnClickListener(null);
    view7f090182 = null;
    view7f090295.setOnClickListener(null);
    view7f090295 = null;
    view7f090086.setOnClickListener(null);
    view7f090086 = null;
    view7f090171.setOnClickListener(null);
    view7f090171 = null;
  }
}
