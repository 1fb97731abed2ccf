/*
 * Binds data items to rows that show a cover image, a title, a member price, an original price and
 * the data type. The cover path is appended to a fixed server base and loaded by Glide with full
 * disk caching. Both prices go through one DecimalFormat and carry the yen sign.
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
import com.valtaren.jishu.net.bean.ShuJuBean;

import java.text.DecimalFormat;
import java.util.List;

public class ShuJuAdapter extends BaseQuickAdapter<ShuJuBean.ListBean, BaseViewHolder> {
    private Context mContext;
    public ShuJuAdapter(int layoutResId, List<ShuJuBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.mContext=context;


    }

    @Override
    protected void convert(BaseViewHolder helper, ShuJuBean.ListBean item) {

         NiceImageView iv_picture=helper.getView(R.id.iv_picture);
         TextView tv_context=helper.getView(R.id.tv_context);

        Uri imageurl = Uri.parse("https://app-server.example:7142" + item.getCoverImg());
        Glide.with(mContext).load(imageurl).
                diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_picture);
        // The 0 before the point keeps a leading zero, so 0.5 shows as "0.5", while 20.00 shows as
        // "20" because trailing fraction zeros are dropped.
        DecimalFormat df=new DecimalFormat("##################0.###########");
        helper.setText(R.id.tv_name,item.getTitle())
                .setText(R.id.tv_huiyuanjia,"¥"+df.format(item.getVipPrice()))
                .setText(R.id.tv_yuanjia,"¥"+df.format(item.getPrice()))
        ;
        // The data type follows a fixed Chinese label that means data type.
        tv_context.setText("数据类型 : "+item.getDataType()
               );


    }
}
