/*
 * Binds rows of purchased goods: cover image, title, amount paid, an order-status label, and the
 * goods' data type after a fixed prefix. Each row is set from its item on every convert call.
 */
package com.valtaren.jishu.UI.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtaren.jishu.R;
import com.valtaren.jishu.UI.views.NiceImageView;
import com.valtaren.jishu.net.bean.YiGouShangPinBean;

import java.text.DecimalFormat;
import java.util.List;

public class YiGouShuJuAdapter extends BaseQuickAdapter<YiGouShangPinBean.ListBean, BaseViewHolder> {
    private Context mContext;
    private String text;

    public YiGouShuJuAdapter(int layoutResId, List<YiGouShangPinBean.ListBean> data, Context mContext, String text) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.text = text;
    }

    @Override
    protected void convert(BaseViewHolder helper, YiGouShangPinBean.ListBean item) {
        // At least one integer digit and up to eleven fraction digits, with trailing zeros
        // dropped: 99.00 shows as "¥99" and 0.5 as "¥0.5".
        DecimalFormat decimalFormat=new DecimalFormat("##################0.###########");
        NiceImageView ivPicture=helper.getView(R.id.iv_picture);
        TextView tvZhuangtai=helper.getView(R.id.tv_zhuangtai);
        TextView tvContext=helper.getView(R.id.tv_context);
        Uri uri= Uri.parse("https://pic.example:7142"+item.getGoodsCoverImg());
        // DiskCacheStrategy.ALL keeps both the fetched data and the decoded image on disk, so a
        // row scrolled back into view can load from cache.
        Glide.with(mContext).load(uri).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivPicture);
        helper.setText(R.id.tv_name,item.getGoodsTitle())
              .setText(R.id.tv_shifukuan,"¥"+decimalFormat.format(item.getPrice()));
        // Order status 0, 1 and 2 each pick a shipping-state label. Only the text changes; the
        // color is never set here, so it stays as the layout gives it.
        switch (item.getOrderStatus()){
            case (0):
                tvZhuangtai.setText("待发货");
                break;
            case (1):
                tvZhuangtai.setText("已发货");
                break;
            case (2):
                tvZhuangtai.setText("已收货");
                break;
        }
        tvContext.setText("数据类型 : "+item.getGoodsDataType());
    }
}
