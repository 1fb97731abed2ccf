/*
 * Looks up each view of XuQiuXiangQingActivity by id under a source view, checks its type and
 * stores it in the matching field of the activity. Clicks on the title-back layout and on the send
 * button go to the activity's onViewClicked through debouncing listeners. The one-argument
 * constructor searches the window's decor view, so it only works once the activity's content view
 * is in place. unbind undoes all of it by nulling the fields and detaching both listeners, and it
 * may run only once per binding.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valtaren.jishu.R;

public class XuQiuXiangQingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it, and a null value is how a second unbind is detected.
   */
  private XuQiuXiangQingActivity target;

  /**
   * Kept only so unbind can detach the listener set on the title-back view.
   */
  private View llTitleBackClickView;

  /**
   * Kept only so unbind can detach the listener set on the send button.
   */
  private View btnSendClickView;

  public XuQiuXiangQingActivity_ViewBinding(XuQiuXiangQingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XuQiuXiangQingActivity_ViewBinding(final XuQiuXiangQingActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is absent, with a message naming the field and the
    // click method that need it.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onViewClicked'");
    target.llTitleBack = Utils.castView(view, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    llTitleBackClickView = view;
    // Debouncing drops clicks that arrive before a reset posted to the main thread runs, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share this handler. The activity receives the clicked view and can
        // tell the two apart by its id.
        target.onViewClicked(p0);
      }
    });
    // Each lookup throws during construction if the id is missing or the view has a different
    // type.
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.ivTouxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'ivTouxiang'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tvContext'", TextView.class);
    target.llXuqiuAllpic = Utils.findRequiredViewAsType(source, R.id.ll_xuqiuAllpic, "field 'llXuqiuAllpic'", LinearLayout.class);
    target.ivXuqiu1 = Utils.findRequiredViewAsType(source, R.id.iv_xuqiu1, "field 'ivXuqiu1'", ImageView.class);
    target.ivXuqiu2 = Utils.findRequiredViewAsType(source, R.id.iv_xuqiu2, "field 'ivXuqiu2'", ImageView.class);
    target.ivXuqiu3 = Utils.findRequiredViewAsType(source, R.id.iv_xuqiu3, "field 'ivXuqiu3'", ImageView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", SmartRefreshLayout.class);
    target.rvRecycle = Utils.findRequiredViewAsType(source, R.id.rv_recycle, "field 'rvRecycle'", RecyclerView.class);
    target.etReply = Utils.findRequiredViewAsType(source, R.id.et_reply, "field 'etReply'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XuQiuXiangQingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.llTitleBack = null;
    target.tvTitleName = null;
    target.ivTouxiang = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContext = null;
    target.llXuqiuAllpic = null;
    target.ivXuqiu1 = null;
    target.ivXuqiu2 = null;
    target.ivXuqiu3 = null;
    target.easylayout = null;
    target.rvRecycle = null;
    target.etReply = null;
    target.btnSend = null;

    // The listeners capture target, so detaching them removes the views' references back to the
    // activity through those listeners.
    llTitleBackClickView.setOnClickListener(null);
    llTitleBackClickView = null;
    btnSendClickView.setOnClickListener(null);
    btnSendClickView = null;
  }
}
