/*
 * Connects YulanActivity's annotated fields to views found under a source view, and routes clicks
 * on the back row and the confirm button to its onClick. The constructor looks up each required
 * view by id and casts it to the field's type. It keeps the two clickable views so that unbind can
 * detach their listeners. unbind nulls every field and listener and may run only once.
 */
package com.valtaren.jishu.UI;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtaren.jishu.R;

public class YulanActivity_ViewBinding implements Unbinder {
  private YulanActivity target;

  private View llTitleBackView;

  private View tvTrueView;

  public YulanActivity_ViewBinding(YulanActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public YulanActivity_ViewBinding(final YulanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onClick'");
    target.llTitleBack = Utils.castView(view, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    llTitleBackView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before delegating to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_true, "field 'tvTrue' and method 'onClick'");
    target.tvTrue = Utils.castView(view, R.id.tv_true, "field 'tvTrue'", TextView.class);
    tvTrueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.webview = Utils.findRequiredViewAsType(source, R.id.web, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    YulanActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBack = null;
    target.tvTitleName = null;
    target.tvTrue = null;
    target.webview = null;

    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
    tvTrueView.setOnClickListener(null);
    tvTrueView = null;
  }
}
