/*
 * Binds one row per item in a list of the user's own published data entries: cover image, title,
 * member and regular prices, data type and a colored review-status label. The list calls convert
 * for each visible row, recycled rows included, so every view is set from the current item each
 * time.
 */
package com.valtaren.jishu.UI.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtaren.jishu.R;
import com.valtaren.jishu.UI.views.NiceImageView;
import com.valtaren.jishu.net.bean.ShuJuBean;

import java.text.DecimalFormat;
import java.util.List;

public class WoFaBuDeAdapter extends BaseQuickAdapter<ShuJuBean.ListBean, BaseViewHolder> {
    private Context mContext;

    public WoFaBuDeAdapter(int layoutResId, List<ShuJuBean.ListBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper,ShuJuBean.ListBean item) {
        NiceImageView ivPicture=helper.getView(R.id.iv_picture);
        TextView tvContext=helper.getView(R.id.tv_context);
        TextView tvShenhe=helper.getView(R.id.tv_shenhe);
        // Audit status 0, 1 and 2 each pick a label text and a color, and both are set together so
        // they always change as a pair.
        switch (item.getAuditStatus()){
            case (0):
                tvShenhe.setText("待审核");
                tvShenhe.setTextColor(Color.parseColor("#deb38d"));
                break;
            case (1):
                tvShenhe.setText("已通过");
                tvShenhe.setTextColor(Color.GREEN);
                break;
            case (2):
                tvShenhe.setText("已拒绝");
                tvShenhe.setTextColor(Color.RED);
                break;
        }
        Uri uri=Uri.parse("https://pic.example:7142"+item.getCoverImg());
        Glide.with(mContext).load(uri).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivPicture);
        // At least one integer digit and up to eleven fraction digits, with trailing zeros
        // dropped: 12.50 shows as "12.5", 3.0 as "3" and 0.5 as "0.5".
        DecimalFormat decimalFormat=new DecimalFormat("##################0.###########");
        // The more-button area is registered as a child click, so taps there go to the adapter's
        // item-child-click listener rather than the row click.
        helper.setText(R.id.tv_name,item.getTitle())
              .setText(R.id.tv_huiyuanjia,"¥"+decimalFormat.format(item.getVipPrice()))
              .setText(R.id.tv_yuanjia,"¥"+decimalFormat.format(item.getPrice()))
              .addOnClickListener(R.id.ll_gengduo);
        tvContext.setText(item.getDataType());
    }
}
