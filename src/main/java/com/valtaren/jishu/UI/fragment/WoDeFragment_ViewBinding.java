/*
 * Binds the views of a WoDeFragment layout to that fragment's fields and sends clicks on ten
 * LinearLayout rows to its onViewClicked method. The constructor looks up each id in the given
 * root view and stores the view in the target. For each clickable row it also keeps a private
 * reference and sets a debounced listener. unbind reverses this: it clears the eighteen target
 * fields, detaches the ten listeners and drops the private references. An instance is single use,
 * and a second unbind throws.
 */
package com.valtaren.jishu.UI.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtaren.jishu.R;

public class WoDeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null at the start of unbind, which is how a repeated unbind is detected.
   */
  private WoDeFragment target;

  /**
   * Each of these fields keeps a raw clickable view, so unbind can remove its listener after the
   * matching typed field on the target has been nulled.
   */
  private View llHuiyuanView;
  private View llGerenxinxiView;
  private View llLianxikefuView;
  private View llWofabudeView;
  private View llWomaichudeView;
  private View llWomaidaodeView;
  private View llQianbaoView;
  private View llShezhiView;
  private View llZhankaiView;
  private View llWodexuqiuView;

  /**
   * Every lookup runs against source, so it must be the inflated root that holds every id used
   * here. A missing id makes the lookup throw, and the fields bound before it stay set.
   */
  public WoDeFragment_ViewBinding(final WoDeFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is missing or the view
    // has a different type.
    target.ivTouxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'ivTouxiang'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvHuiyuan = Utils.findRequiredViewAsType(source, R.id.tv_huiyuan, "field 'tvHuiyuan'", TextView.class);
    // A clickable row is looked up untyped first because the same view is needed as a LinearLayout
    // for the field and as a plain View for the listener and the private reference.
    view = Utils.findRequiredView(source, R.id.ll_huiyuan, "field 'llHuiyuan' and method 'onViewClicked'");
    target.llHuiyuan = Utils.castView(view, R.id.ll_huiyuan, "field 'llHuiyuan'", LinearLayout.class);
    llHuiyuanView = view;
    // Every listener passes the clicked view to the same onViewClicked, so that method must tell
    // the rows apart itself. DebouncingOnClickListener filters rapid repeat clicks before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rvRecycle is only bound here; no listener or adapter is set on it.
    target.rvRecycle = Utils.findRequiredViewAsType(source, R.id.rv_recycle, "field 'rvRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_gerenxinxi, "field 'llGerenxinxi' and method 'onViewClicked'");
    target.llGerenxinxi = Utils.castView(view, R.id.ll_gerenxinxi, "field 'llGerenxinxi'", LinearLayout.class);
    llGerenxinxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lianxikefu, "field 'llLianxikefu' and method 'onViewClicked'");
    target.llLianxikefu = Utils.castView(view, R.id.ll_lianxikefu, "field 'llLianxikefu'", LinearLayout.class);
    llLianxikefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wofabude, "field 'llWofabude' and method 'onViewClicked'");
    target.llWofabude = Utils.castView(view, R.id.ll_wofabude, "field 'llWofabude'", LinearLayout.class);
    llWofabudeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_womaichude, "field 'llWomaichude' and method 'onViewClicked'");
    target.llWomaichude = Utils.castView(view, R.id.ll_womaichude, "field 'llWomaichude'", LinearLayout.class);
    llWomaichudeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_womaidaode, "field 'llWomaidaode' and method 'onViewClicked'");
    target.llWomaidaode = Utils.castView(view, R.id.ll_womaidaode, "field 'llWomaidaode'", LinearLayout.class);
    llWomaidaodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMaichu = Utils.findRequiredViewAsType(source, R.id.tv_maichu, "field 'tvMaichu'", TextView.class);
    target.tvMaidao = Utils.findRequiredViewAsType(source, R.id.tv_maidao, "field 'tvMaidao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_qianbao, "field 'llQianbao' and method 'onViewClicked'");
    target.llQianbao = Utils.castView(view, R.id.ll_qianbao, "field 'llQianbao'", LinearLayout.class);
    llQianbaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shezhi, "field 'llShezhi' and method 'onViewClicked'");
    target.llShezhi = Utils.castView(view, R.id.ll_shezhi, "field 'llShezhi'", LinearLayout.class);
    llShezhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivZhankai is bound separately from llZhankai, which is the row that takes the click.
    target.ivZhankai = Utils.findRequiredViewAsType(source, R.id.iv_zhankai, "field 'ivZhankai'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhankai, "field 'llZhankai' and method 'onViewClicked'");
    target.llZhankai = Utils.castView(view, R.id.ll_zhankai, "field 'llZhankai'", LinearLayout.class);
    llZhankaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wodexuqiu, "field 'llWodexuqiu' and method 'onViewClicked'");
    target.llWodexuqiu = Utils.castView(view, R.id.ll_wodexuqiu, "field 'llWodexuqiu'", LinearLayout.class);
    llWodexuqiuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHuiyuan = Utils.findRequiredViewAsType(source, R.id.iv_huiyuan, "field 'ivHuiyuan'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before any other work, so a second unbind call
    // sees null and throws instead of repeating the teardown.
    WoDeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, fragment code that reads them gets null.
    target.ivTouxiang = null;
    target.tvName = null;
    target.tvHuiyuan = null;
    target.llHuiyuan = null;
    target.rvRecycle = null;
    target.llGerenxinxi = null;
    target.llLianxikefu = null;
    target.llWofabude = null;
    target.llWomaichude = null;
    target.llWomaidaode = null;
    target.tvMaichu = null;
    target.tvMaidao = null;
    target.llQianbao = null;
    target.llShezhi = null;
    target.ivZhankai = null;
    target.llZhankai = null;
    target.llWodexuqiu = null;
    target.ivHuiyuan = null;

    // Removing each listener drops its anonymous class, which holds the target through the
    // captured constructor parameter.
    llHuiyuanView.setOnClickListener(null);
    llHuiyuanView = null;
    llGerenxinxiView.setOnClickListener(null);
    llGerenxinxiView = null;
    llLianxikefuView.setOnClickListener(null);
    llLianxikefuView = null;
    llWofabudeView.setOnClickListener(null);
    llWofabudeView = null;
    llWomaichudeView.setOnClickListener(null);
    llWomaichudeView = null;
    llWomaidaodeView.setOnClickListener(null);
    llWomaidaodeView = null;
    llQianbaoView.setOnClickListener(null);
    llQianbaoView = null;
    llShezhiView.setOnClickListener(null);
    llShezhiView = null;
    llZhankaiView.setOnClickListener(null);
    llZhankaiView = null;
    llWodexuqiuView.setOnClickListener(null);
    llWodexuqiuView = null;
  }
}
