/*
 * Privacy consent dialog. The constructor sets a fixed notice text and turns its two bracketed
 * titles into coloured links, each of which opens WebActivity with a document address and page
 * name as extras. The link ranges are fixed character offsets into that text, so any change to the
 * wording means recounting them. Its show and cancel ignore calls that would not change the shown
 * state.
 */
package com.valtaren.jishu.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.valtaren.jishu.R;
import com.valtaren.jishu.UI.WebActivity;

public class YinSiZhengCeDialog extends Dialog {

    //定义dialog的view
    public View view;

    private final TextView tv_title;
    private final TextView btn_no;
    private final TextView btn_yes;

    public YinSiZhengCeDialog(Context context, int theme) {
        super(context, theme);
        //绑定V对象
        view = View.inflate(context, R.layout.dialog_yinsizhengce, null);
        setContentView(view);

        //初始化控件
        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_no = (TextView) findViewById(R.id.btn_no);
        btn_yes = (TextView) findViewById(R.id.btn_yes);

        tv_title.setText("欢迎使用本产品,为了更好的保障您的个人权益," +
                "请认真阅读《隐私政策》和《用户协议》内的所有条款");

        // Built from the plain text so spans can be attached; the offsets below count chars of
        // this string.
        SpannableStringBuilder builder = new SpannableStringBuilder(tv_title.getText().toString());

            //创建一个特殊文本处理器
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Starts the page from the dialog's context, passing the address as HomeUrl
                    // and the title as homeName.
                    Intent intent = new Intent(getContext(), WebActivity.class);
                    intent.putExtra("HomeUrl", "https://app.example:7142/web/appdoc/privacy.html");
                    intent.putExtra("homeName", "隐私政策");
                    getContext().startActivity(intent);
                }
            };

            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(getContext(), WebActivity.class);
                    intent.putExtra("HomeUrl", "https://app.example:7142/web/appdoc/protocol.html");
                    intent.putExtra("homeName", "用户协议");
                    getContext().startActivity(intent);
                }
            };

            // 参数start表示起始位置（包括），end表示结束位置（不包括）,  flag  属性设置为Spannable.SPAN_EXCLUSIVE_EXCLUSIVE，表示前后都不包括。
            builder.setSpan(clickableSpan, 27, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Offsets count chars from 0: 《 of 《隐私政策》 sits at 27 and 》 at 32, so [27,33) covers
            // it; 和 is at 33, and [34,40) covers 《用户协议》 from 34 to 39.
            builder.setSpan(clickableSpan2, 34, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Each range needs its own span object, since attaching one span instance again moves
            // it rather than copying it.
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#e49f3b"));
            ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#e49f3b"));

            // 设置Span样式,这里设置颜色
            builder.setSpan(span, 27, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(span2, 34, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            //检测到TextView内容是Spannable.Factory.getInstance().newSpannable()类型的话才能触发点击，所以加上LinkMovementMethod和setText
            tv_title.setMovementMethod(LinkMovementMethod.getInstance());
            // The builder carrying the spans replaces the plain text; with the movement method set
            // above, taps on the ranges reach the ClickableSpans.
            tv_title.setText(builder);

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

    public void setView(View view) {
        this.view = view;
        setContentView(view);
    }

    public View getView() {
        return view;
    }

}
