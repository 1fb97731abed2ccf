/*
 * Binds KeFuActivity's back bar, title text and phone text to the activity's fields, and sends
 * back-bar clicks to onViewClicked. The phone text gets no listener here, because the activity
 * adds its own. unbind nulls the fields, removes the back-bar listener and throws if called twice.
 */
package com.valtaren.jishu.UI;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtaren.jishu.R;

public class KeFuActivity_ViewBinding implements Unbinder {
    private KeFuActivity target;
    private View titleBackClick;

    public KeFuActivity_ViewBinding(KeFuActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public KeFuActivity_ViewBinding(final KeFuActivity target, View source) {
        this.target = target;
        // findRequiredView keeps the untyped View so it can receive the listener and be stored for
        // unbind, as well as being cast to LinearLayout.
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
        // Only the field is set; the tap handler on tvPhone is added by the activity after its
        // server reply and is not removed by unbind.
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        KeFuActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes a repeated unbind hit the exception above.
        this.target = null;
        target.llTitleBack = null;
        target.tvTitleName = null;
        target.tvPhone = null;
        this.titleBackClick.setOnClickListener(null);
        this.titleBackClick = null;
    }
}
