/*
 * Binds XiuGaiActivity's five view fields and routes clicks on ll_title_back, btn_true and
 * iv_delete to the one onViewClicked method, which tells them apart by view id. unbind reverses
 * all of this. A lookup throws, naming the field, if its id is absent or the view has the wrong
 * type.
 */
package com.valtaren.jishu.UI;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valtaren.jishu.R;

public class XiuGaiActivity_ViewBinding implements Unbinder {
  private XiuGaiActivity target;

  private View llTitleBackView;

  private View btnTrueView;

  private View ivDeleteView;

  @UiThread
  public XiuGaiActivity_ViewBinding(XiuGaiActivity target) {
    // Every lookup starts from the activity's decor view, so views anywhere in its window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiuGaiActivity_ViewBinding(final XiuGaiActivity target, View source) {
    this.target = target;

    View view;
    // The three clickable views are kept in fields of their own because unbind needs them to clear
    // their listeners; the other views are only assigned to target.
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
    view = Utils.findRequiredView(source, R.id.btn_true, "field 'btn_true' and method 'onViewClicked'");
    target.btn_true = Utils.castView(view, R.id.btn_true, "field 'btn_true'", Button.class);
    btnTrueView = view;
    // Each listener is debounced and drops a click that arrives right after another before
    // reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etContext = Utils.findRequiredViewAsType(source, R.id.et_context, "field 'etContext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onViewClicked'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XiuGaiActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind throws rather than silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitleBack = null;
    target.tvTitleName = null;
    target.btn_true = null;
    target.etContext = null;
    target.iv_delete = null;

    // Each listener captures target, so clearing all three stops the views from keeping the
    // activity reachable.
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
    btnTrueView.setOnClickListener(null);
    btnTrueView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
