/*
 * Binds GongGaoActivity's back bar, title text, the tv_true text view and a WebView to the
 * activity's fields, and sends clicks on the back bar alone to onViewClicked. unbind nulls those
 * fields, removes the listener and may run only once.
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

public class GongGaoActivity_ViewBinding implements Unbinder {
    private GongGaoActivity target;
    private View titleBackClick;

    public GongGaoActivity_ViewBinding(GongGaoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The back bar is the only clickable view, so titleBackClick is the only view this binding
     * must detach in unbind.
     */
    public GongGaoActivity_ViewBinding(final GongGaoActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onViewClicked'");
        target.llTitleBack = Utils.castView(view, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
        this.titleBackClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.tvTrue = Utils.findRequiredViewAsType(source, R.id.tv_true, "field 'tvTrue'", TextView.class);
        // The WebView is only bound; what it loads is decided by the activity.
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        GongGaoActivity target = this.target;
        // A null target means unbind already ran, so a second call throws rather than clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.llTitleBack = null;
        target.tvTitleName = null;
        target.tvTrue = null;
        target.webview = null;
        this.titleBackClick.setOnClickListener(null);
        this.titleBackClick = null;
    }
}
