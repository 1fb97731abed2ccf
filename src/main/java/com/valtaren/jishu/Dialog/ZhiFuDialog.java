/*
 * Payment dialog: the constructor inflates the payment layout and hides the agreement row, and
 * showDialog labels the pay button with the given price before showing it. show and cancel ignore
 * calls that would not change the shown state.
 */
package com.valtaren.jishu.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtaren.jishu.R;

public class ZhiFuDialog extends Dialog {

    //定义dialog的view
    public View view;

    private final Button btn_fukuan;
    private final LinearLayout ll_huiyuanxieyi;
    private final CheckBox CB_huiyuanxieyi;
    private final TextView tv_huiyuanxieyi;
    private Context c;

    public ZhiFuDialog(Context context, int theme) {
        super(context, theme);
        c=context;
        //绑定V对象
        view = View.inflate(context, R.layout.dialog_zhifu, null);
        setContentView(view);

        //初始化控件
        btn_fukuan = (Button) findViewById(R.id.btn_fukuan);
        ll_huiyuanxieyi = (LinearLayout) findViewById(R.id.ll_huiyuanxieyi);
        CB_huiyuanxieyi = (CheckBox) findViewById(R.id.CB_huiyuanxieyi);
        tv_huiyuanxieyi = (TextView) findViewById(R.id.tv_huiyuanxieyi);

        // The agreement row is hidden once at construction; no method here makes it visible again.
        ll_huiyuanxieyi.setVisibility(View.GONE);
    }
    public void showDialog(String price){
        // A null or empty price leaves the bare label; otherwise the price is appended after a
        // colon as given, so "9.9" gives 立即支付 : 9.9.
        if("".equals(price)||price==null){
            btn_fukuan.setText("立即支付");
        }else{
            btn_fukuan.setText("立即支付 : " + price);
        }
        show();
    }


    @Override
    public void cancel() {
        if (!isShowing()) {
            return;
        }
        super.cancel();
    }

    @Override
    public void show() {
        // A second showDialog while visible still relabels the button but does not show again.
        if (isShowing()) {
            return;
        }
        super.show();
    }

    public void setView(View view) {
        this.view = view;
        setContentView(view);
    }

    public View getView() {
        return view;
    }

}
