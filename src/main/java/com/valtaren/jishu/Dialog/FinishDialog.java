/*
 * One confirmation dialog reused for many prompts. Each public prompt method rewrites the title
 * and button labels, sets which controls are visible, and shows the dialog. Because the same views
 * persist between prompts, every method sets btn_yes visibility itself: ShuJuShow and ShowExit
 * hide it for a single-button notice, and the others show it for a yes/no question. show and
 * cancel do nothing when the dialog is already in the requested state.
 */
package com.valtaren.jishu.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valtaren.jishu.R;

public class FinishDialog extends Dialog {

    //定义dialog的view
    public View view;

    /**
     * Views looked up once from the inflated layout and rewritten by each prompt method.
     */
    private final TextView tv_title;
    private final TextView btn_no;
    private final TextView btn_yes;
    private final View line;

    public FinishDialog(Context context, int theme) {
        super(context, theme);
        //绑定V对象
        view = View.inflate(context, R.layout.dialog_finish, null);
        setContentView(view);
        //初始化控件
        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_no = (TextView) findViewById(R.id.btn_no);
        btn_yes = (TextView) findViewById(R.id.btn_yes);
        // Divider between the buttons; every prompt method hides it.
        line = findViewById(R.id.line);

    }

    /**
     * Single-button notice: btn_yes and the divider are hidden, so only btn_no remains.
     */
    public void ShuJuShow() {
        tv_title.setText("您未开通会员");
        btn_yes.setVisibility(View.GONE);
        line.setVisibility(View.GONE);

        btn_no.setText("我知道了");
        show();
    }

    public void ShowPhone(String Mobile) {
        // The number appears two line breaks below the question; for example, ShowPhone("123")
        // puts 123 two lines under the prompt.
        tv_title.setText("是否拨打电话？ \n\n" + Mobile);
        line.setVisibility(View.GONE);
        btn_no.setText("取消");
        btn_yes.setText("确定");
        // Restores btn_yes in case an earlier single-button prompt hid it.
        btn_yes.setVisibility(View.VISIBLE);
        show();
    }

    public void ShowExit() {
        tv_title.setText("当前账号已被禁用");
        line.setVisibility(View.GONE);
        btn_yes.setVisibility(View.GONE);
        // Only btn_no is visible here; btn_yes gets the same label but stays hidden.
        btn_no.setText("退出");
        btn_yes.setText("退出");
        show();
    }

    public void deletePicture() {
        tv_title.setText("是否删除图片");
        line.setVisibility(View.GONE);
        btn_no.setText("取消");
        btn_yes.setText("确定");
        btn_yes.setVisibility(View.VISIBLE);
        show();
    }
    public void deleteGoods() {
        tv_title.setText("是否删除商品");
        line.setVisibility(View.GONE);
        btn_no.setText("取消");
        btn_yes.setText("确定");
        btn_yes.setVisibility(View.VISIBLE);
        show();
    }
    public void deleteXuQiu() {
        tv_title.setText("是否删除需求");
        line.setVisibility(View.GONE);
        btn_no.setText("取消");
        btn_yes.setText("确定");
        btn_yes.setVisibility(View.VISIBLE);
        show();
    }
    public void xiajiaGoods() {
        tv_title.setText("是否下架商品");
        line.setVisibility(View.GONE);
        btn_no.setText("取消");
        btn_yes.setText("确定");
        btn_yes.setVisibility(View.VISIBLE);
        show();
    }
    public void shangjiaGoods() {
        tv_title.setText("是否上架商品");
        line.setVisibility(View.GONE);
        btn_no.setText("取消");
        btn_yes.setText("确定");
        btn_yes.setVisibility(View.VISIBLE);
        show();
    }

    public void shouhuo_dialog() {
        tv_title.setText("是否确认收货");
        line.setVisibility(View.GONE);
        btn_no.setText("取消");
        btn_yes.setText("确定");
        btn_yes.setVisibility(View.VISIBLE);
        show();
    }

    public void tixian_dialog() {
        tv_title.setText("是否申请提现,审核通过后到账");
        line.setVisibility(View.GONE);
        btn_no.setText("取消");
        btn_yes.setText("确定");
        btn_yes.setVisibility(View.VISIBLE);
        show();
    }
    public void bangding() {
        tv_title.setText("是否解除绑定");
        line.setVisibility(View.GONE);
        btn_no.setText("取消");
        btn_yes.setText("确定");
        btn_yes.setVisibility(View.VISIBLE);
        show();
    }

    @Override
    public void cancel() {
        // Does nothing when the dialog is not showing, so callers may cancel unconditionally.
        if (!isShowing()) {
            return;
        }
        super.cancel();
    }

    @Override
    public void show() {
        // Does nothing when already visible; the prompt methods update the text before calling
        // show, so a second prompt while showing changes the content in place.
        if (isShowing()) {
            return;
        }
        super.show();
    }

    /**
     * Replaces the whole content view; the cached title and button fields still refer to views of
     * the layout inflated in the constructor.
     */
    public void setView(View view) {
        this.view = view;
        setContentView(view);
    }

    public View getView() {
        return view;
    }

}
