/*
 * Loading indicator dialog whose message is set on each showDialog call; show and cancel ignore
 * calls that would not change the shown state.
 */
package com.valtaren.jishu.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valtaren.jishu.R;

public class LoadingDialog extends Dialog {

    //定义dialog的view
    public View view;

    private TextView main_textview;
    private Context c;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        c=context;
        //绑定V对象
        view = View.inflate(context, R.layout.dialog_loading, null);
        setContentView(view);
        //初始化控件
        main_textview = (TextView) findViewById(R.id.main_textview);

    }
    public void showDialog(String str){
        // "".equals(str) cannot throw on null, and both null and empty fall back to the default
        // text; for example, showDialog(null) shows 加载中..., while showDialog("x") shows x.
        if("".equals(str)||str==null){
            main_textview.setText("加载中...");
        }else{
            main_textview.setText(str);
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
        // When already visible, the message set above still changes the text of the running
        // dialog.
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
