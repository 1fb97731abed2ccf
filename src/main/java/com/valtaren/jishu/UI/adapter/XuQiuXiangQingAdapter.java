/*
 * Binds reply rows on a demand's detail view: the replier's avatar, center-cropped and rounded
 * with radius 90, plus the reply name, creation time and content text. Each convert call sets
 * every view from the one item, so recycled rows show no leftover data.
 */
package com.valtaren.jishu.UI.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtaren.jishu.R;
import com.valtaren.jishu.net.bean.XuQiuXiangQingBean;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class XuQiuXiangQingAdapter extends BaseQuickAdapter<XuQiuXiangQingBean.ListBean, BaseViewHolder> {
    private Context mContext;
    private List<String> list_path=new ArrayList<>();
    public XuQiuXiangQingAdapter(int layoutResId, List<XuQiuXiangQingBean.ListBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, XuQiuXiangQingBean.ListBean item) {
        ImageView ivTouxiang=helper.getView(R.id.iv_touxiang);
        // The item's path is appended directly to the base address with no separator added, so it
        // must carry whatever separator the address needs, exactly as the item holds it.
        Glide.with(mContext).load("https://pic.example:7142"+item.getReplyUrl())
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),new RoundedCornersTransformation(90,0))))
                .into(ivTouxiang);
        helper.setText(R.id.tv_name,item.getReplyName())
               .setText(R.id.tv_huiyuan,item.getCreateTime())
               .setText(R.id.tv_context,item.getDemandContent());
    }
}
