/*
 * Dialog whose whole content is the input layout; show and cancel ignore calls made while it is
 * already shown or hidden.
 */
package com.valtaren.jishu.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.valtaren.jishu.R;

public class ShuRuDialog extends Dialog {

    //定义dialog的view
    public View view;

    private Context c;

    public ShuRuDialog(Context context, int theme) {
        super(context, theme);
        c=context;
        //绑定V对象
        view = View.inflate(context, R.layout.dialog_shuru, null);
        setContentView(view);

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
        if (isShowing()) {
            return;
        }
        super.show();
    }

    /**
     * Replaces the content view and keeps the public view field in step with it.
     */
    public void setView(View view) {
        this.view = view;
        setContentView(view);
    }

    public View getView() {
        return view;
    }

}
