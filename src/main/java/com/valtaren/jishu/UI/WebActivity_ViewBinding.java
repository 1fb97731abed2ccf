/*
 * Binds WebActivity's web view, back control and title text by id, and sends back-control clicks
 * to onViewClicked. unbind clears those fields and the listener, and it throws if called a second
 * time.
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

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View llTitleBackClickView;

  public WebActivity_ViewBinding(WebActivity target) {
    // Uses the decor view as the search root, so the activity's content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing under source, so all three views must exist
    // there.
    target.wvWebview = Utils.findRequiredViewAsType(source, R.id.wv_webview, "field 'wvWebview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onViewClicked'");
    target.llTitleBack = Utils.castView(view, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    // Stored only so unbind can detach the listener.
    llTitleBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvWebview = null;
    target.llTitleBack = null;
    target.tvTitleName = null;

    llTitleBackClickView.setOnClickListener(null);
    llTitleBackClickView = null;
  }
}
