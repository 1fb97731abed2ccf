/*
 * Lists withdrawal records with the time, the amount, an audit status label in a matching colour
 * and an icon for the payout channel. Status and channel arrive as strings and are matched against
 * the codes noted in the comments.
 */
package com.valtaren.jishu.UI.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtaren.jishu.R;
import com.valtaren.jishu.net.bean.TiXianJiLuBean;

import java.text.DecimalFormat;
import java.util.List;

public class TiXianJiLuAdapter extends BaseQuickAdapter<TiXianJiLuBean.ListBean, BaseViewHolder> {
    private Context mContext;

    public TiXianJiLuAdapter(int layoutResId, List<TiXianJiLuBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;


    }

    @Override
    protected void convert(BaseViewHolder helper, TiXianJiLuBean.ListBean item) {

        //1、支付宝 ，2、微信

        DecimalFormat df = new DecimalFormat("###################.###########");
        ImageView iv_picture = helper.getView(R.id.iv_picture);
        TextView tv_zhuangtai = helper.getView(R.id.tv_zhuangtai);
        // The amount format drops trailing zeros: 100.0 becomes "¥100" and 8.5 stays "¥8.5".
        helper.setText(R.id.tv_time, item.getCreateTime())
                .setText(R.id.tv_money, "¥" + df.format(item.getPrice()));

//0、待审核，1、已审核，2、已拒绝

        switch (item.getAuditStatus()) {

            // Switching on a String throws NullPointerException if getAuditStatus returns null.
            // Any code other than the three listed leaves the label's text and colour as they
            // were.
            case "0":
                tv_zhuangtai.setText("待审核");
                tv_zhuangtai.setTextColor(Color.parseColor("#deb38d"));
                break;

            case "1":
                tv_zhuangtai.setText("已审核");
                tv_zhuangtai.setTextColor(Color.GREEN);
                break;
            case "2":
                tv_zhuangtai.setText("已拒绝");
                tv_zhuangtai.setTextColor(Color.RED);
                break;

        }





        // The channel icon is set as the view's background, not its image source. An unlisted code
        // leaves whatever background the view already had.
        switch (item.getChannelType()){

            case "1":
                iv_picture.setBackgroundResource(R.mipmap.img_zhifu_zhifubao);
                break;

            case "2":
                iv_picture.setBackgroundResource(R.mipmap.img_zhifu_weixin);
                break;

        }

    }
}
