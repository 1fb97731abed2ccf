/*
 * Finds the publish screen's views by resource id and stores them in the activity's fields. It
 * also routes clicks on six of those views to the activity's single onViewClicked(View) handler
 * through debouncing listeners. The binding is built after the layout exists and is undone once
 * with unbind. unbind clears every field it filled and detaches every listener it added. The
 * private View fields keep the clickable views so unbind can still reach them after the activity's
 * own fields are nulled.
 */
package com.valtaren.jishu.UI;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtaren.jishu.R;

/**
 * Holds the bound activity as target; a null target marks the binding as already released.
 */
public class ShuJuFaBuActivity_ViewBinding implements Unbinder {
  private ShuJuFaBuActivity target;

  /**
   * Each private ...View field keeps the raw view that received a listener, so unbind can remove
   * that listener.
   */
  private View llTitleBackView;

  private View ivFengmianView;

  private View llShujuleixingView;

  private View btnFabuView;

  private View ivAddmoreView;
  private View etShujuleixingView;

  /**
   * Searches from the window's decor view, so it must run after the activity's content view is
   * set; otherwise the first required lookup throws.
   */
  public ShuJuFaBuActivity_ViewBinding(ShuJuFaBuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id throws IllegalStateException naming the field. A view
   * of the wrong class throws from castView. For example, if et_shujuleixing were a plain
   * TextView, the cast to EditText would fail, so the layout and the activity's field types must
   * agree.
   */
  public ShuJuFaBuActivity_ViewBinding(final ShuJuFaBuActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views follow four steps: find untyped, cast into the activity field, keep in a
    // private field, attach a listener. The description string names both the field and the method
    // so a lookup failure reports both uses.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onViewClicked'");
    target.llTitleBack = Utils.castView(view, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    llTitleBackView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier debounced click is still
    // pending, then passes the clicked view on. That view argument lets one handler serve all six
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which finds and casts in one step and
    // attaches no listener.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvTrue = Utils.findRequiredViewAsType(source, R.id.tv_true, "field 'tvTrue'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_fengmian, "field 'ivFengmian' and method 'onViewClicked'");
    target.ivFengmian = Utils.castView(view, R.id.iv_fengmian, "field 'ivFengmian'", ImageView.class);
    ivFengmianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivShujuleixing = Utils.findRequiredViewAsType(source, R.id.iv_shujuleixing, "field 'ivShujuleixing'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_shujuleixing, "field 'llShujuleixing' and method 'onViewClicked'");
    target.llShujuleixing = Utils.castView(view, R.id.ll_shujuleixing, "field 'llShujuleixing'", LinearLayout.class);
    llShujuleixingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etJiage = Utils.findRequiredViewAsType(source, R.id.et_jiage, "field 'etJiage'", EditText.class);
    target.etHuiyuanjiage = Utils.findRequiredViewAsType(source, R.id.et_huiyuanjiage, "field 'etHuiyuanjiage'", EditText.class);
    target.etMiaoshu = Utils.findRequiredViewAsType(source, R.id.et_miaoshu, "field 'etMiaoshu'", EditText.class);
    target.etLiulandizhi = Utils.findRequiredViewAsType(source, R.id.et_liulandizhi, "field 'etLiulandizhi'", EditText.class);
    target.etXiazaidizhi = Utils.findRequiredViewAsType(source, R.id.et_xiazaidizhi, "field 'etXiazaidizhi'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_fabu, "field 'btnFabu' and method 'onViewClicked'");
    target.btnFabu = Utils.castView(view, R.id.btn_fabu, "field 'btnFabu'", Button.class);
    btnFabuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPop = Utils.findRequiredViewAsType(source, R.id.ll_pop, "field 'llPop'", LinearLayout.class);
    target.rvRecycle = Utils.findRequiredViewAsType(source, R.id.rv_recycle, "field 'rvRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_addmore, "field 'ivAddmore' and method 'onViewClicked'");
    target.ivAddmore = Utils.castView(view, R.id.iv_addmore, "field 'ivAddmore'", ImageView.class);
    ivAddmoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // An EditText here gets a click listener like the buttons do, so taps on it reach the same
    // handler.
    view = Utils.findRequiredView(source, R.id.et_shujuleixing, "field 'etShujuleixing' and method 'onViewClicked'");
    target.etShujuleixing = Utils.castView(view, R.id.et_shujuleixing, "field 'etShujuleixing'", EditText.class);
    etShujuleixingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field so the activity's fields can still be
    // nulled. A second call sees null and throws before touching the view fields.
    ShuJuFaBuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these releases the activity's references to views from the layout.
    target.llTitleBack = null;
    target.tvTitleName = null;
    target.tvTrue = null;
    target.etTitle = null;
    target.ivFengmian = null;
    target.ivShujuleixing = null;
    target.llShujuleixing = null;
    target.etJiage = null;
    target.etHuiyuanjiage = null;
    target.etMiaoshu = null;
    target.etLiulandizhi = null;
    target.etXiazaidizhi = null;
    target.btnFabu = null;
    target.llPop = null;
    target.rvRecycle = null;
    target.ivAddmore = null;
    target.etShujuleixing = null;

    // Each anonymous listener captures target, so removing them cuts the path from the views back
    // to the activity. These fields are non-null here because the constructor set every one.
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
    ivFengmianView.setOnClickListener(null);
    ivFengmianView = null;
    llShujuleixingView.setOnClickListener(null);
    llShujuleixingView = null;
    btnFabuView.setOnClickListener(null);
    btnFabuView = null;
    ivAddmoreView.setOnClickListener(null);
    ivAddmoreView = null;
    etShujuleixingView.setOnClickListener(null);
    etShujuleixingView = null;
  }
}
