/*
 * Connects XuQiuTianJiaActivity's annotated fields to views found under a source view (the
 * window's decor view by default). llPop, tvTitleName, tvTrue, etContext and rvRecycle are only
 * looked up, while clicks on the back row, the add-more image and the publish button are routed to
 * onViewClicked. Those three clickable views are kept so that unbind can remove their listeners
 * after setting the activity's fields to null.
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

public class XuQiuTianJiaActivity_ViewBinding implements Unbinder {
  private XuQiuTianJiaActivity target;

  private View llTitleBackClickView;

  private View ivAddmoreClickView;

  private View btnFabuClickView;

  public XuQiuTianJiaActivity_ViewBinding(XuQiuTianJiaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XuQiuTianJiaActivity_ViewBinding(final XuQiuTianJiaActivity target, View source) {
    this.target = target;

    View view;
    // This field is looked up by R.id.llPop, unlike the ll_pop form used on other screens, so the
    // layout must use exactly that id.
    target.llPop = Utils.findRequiredViewAsType(source, R.id.llPop, "field 'llPop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onViewClicked'");
    target.llTitleBack = Utils.castView(view, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    llTitleBackClickView = view;
    // Each click listener debounces rapid repeats before calling the activity's single
    // onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvTrue = Utils.findRequiredViewAsType(source, R.id.tv_true, "field 'tvTrue'", TextView.class);
    target.etContext = Utils.findRequiredViewAsType(source, R.id.et_context, "field 'etContext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_addmore, "field 'ivAddmore' and method 'onViewClicked'");
    target.ivAddmore = Utils.castView(view, R.id.iv_addmore, "field 'ivAddmore'", ImageView.class);
    ivAddmoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvRecycle = Utils.findRequiredViewAsType(source, R.id.rv_recycle, "field 'rvRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_fabu, "field 'btnFabu' and method 'onViewClicked'");
    target.btnFabu = Utils.castView(view, R.id.btn_fabu, "field 'btnFabu'", Button.class);
    btnFabuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XuQiuTianJiaActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of writing null to the fields of
    // an activity that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPop = null;
    target.llTitleBack = null;
    target.tvTitleName = null;
    target.tvTrue = null;
    target.etContext = null;
    target.ivAddmore = null;
    target.rvRecycle = null;
    target.btnFabu = null;

    // Listeners are removed before the view references are dropped, so the back row, image and
    // button no longer hold the activity through the anonymous listeners.
    llTitleBackClickView.setOnClickListener(null);
    llTitleBackClickView = null;
    ivAddmoreClickView.setOnClickListener(null);
    ivAddmoreClickView = null;
    btnFabuClickView.setOnClickListener(null);
    btnFabuClickView = null;
  }
}
