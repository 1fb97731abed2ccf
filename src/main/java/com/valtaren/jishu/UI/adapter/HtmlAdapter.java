/*
 * Binds each HtmlBean.ListBean to a row with a banner image, a name and a remark. The item's
 * banner path is appended to a fixed server base before Glide loads it.
 */
package com.valtaren.jishu.UI.adapter;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtaren.jishu.R;
import com.valtaren.jishu.UI.views.NiceImageView;
import com.valtaren.jishu.net.bean.HtmlBean;

import java.util.List;

public class HtmlAdapter extends BaseQuickAdapter<HtmlBean.ListBean, BaseViewHolder> {

    private Context mContext;
    public HtmlAdapter(int layoutResId, List<HtmlBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.mContext=context;


    }

    @Override
    protected void convert(BaseViewHolder helper, HtmlBean.ListBean item) {


        NiceImageView img_html=helper.getView(R.id.img_html);

        // getBannerUrl is appended directly after the port, so it has to begin with "/" to form a
        // valid path.
        Uri imageurl = Uri.parse("https://app-server.example:7142" + item.getBannerUrl());
        // DiskCacheStrategy.ALL keeps both the original and the transformed image on disk, so
        // binding the row again avoids a new download.
        Glide.with(mContext).load(imageurl).
                diskCacheStrategy(DiskCacheStrategy.ALL).into(img_html);
        helper.setText(R.id.tv_htmlname,item.getHomeName())
                .setText(R.id.tv_htmltext,item.getRemark());
    }
}
