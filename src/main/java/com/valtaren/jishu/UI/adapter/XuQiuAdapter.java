/*
 * Binds rows of a demand list: avatar, name, time, text and up to three attached pictures. For
 * each row, convert rebuilds the list of picture addresses from an "@"-joined string held by the
 * item. It then loads the first paths into three fixed image slots, and hides the picture strip
 * when the item has none. The path list is one field shared by every row, so each call empties and
 * refills it before use.
 */
package com.valtaren.jishu.UI.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtaren.jishu.R;
import com.valtaren.jishu.net.bean.XuQiuBean;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class XuQiuAdapter extends BaseQuickAdapter<XuQiuBean.ListBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Scratch list of full picture addresses for the row being bound; after convert refills it, it
     * holds only the current item's paths.
     */
    private List<String> list_path=new ArrayList<>();
    public XuQiuAdapter(int layoutResId, List<XuQiuBean.ListBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, XuQiuBean.ListBean item) {
        // The avatar is center-cropped and then given corners of radius 90 with margin 0;
        // MultiTransformation applies the two transforms in that order.
        ImageView ivTouxiang=helper.getView(R.id.iv_touxiang);Glide.with(mContext).load("https://pic.example:7142"+item.getDemandUrl())
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),new RoundedCornersTransformation(90,0))))
                .into(ivTouxiang);
        LinearLayout llXuqiuAllpic=helper.getView(R.id.ll_xuqiuAllpic);
        ImageView ivXuqiu1=helper.getView(R.id.iv_xuqiu1);
        ImageView ivXuqiu2=helper.getView(R.id.iv_xuqiu2);
        ImageView ivXuqiu3=helper.getView(R.id.iv_xuqiu3);
        // The same list object served the previous row, so it is emptied here. Without this, paths
        // would pile up across rows and the count switch below would see the wrong size.
        if (list_path.size()!=0){
            list_path.clear();
        }
        // Visibility is reset to visible first, because a recycled row may have had the strip
        // hidden while it showed an earlier item with no pictures.
        llXuqiuAllpic.setVisibility(View.VISIBLE);
        if (!item.getNeedImgurl().equals("")){
            // several image paths are joined with "@"
            if (item.getNeedImgurl().contains("@")){
                // Each piece gets the fixed base address prepended: "/a.jpg@/b.jpg" yields two
                // addresses, so the switch below takes the count-2 case.
                String[] replys=item.getNeedImgurl().split("@");
                for (int i=0;i<replys.length;i++){
                    list_path.add("https://pic.example:7142"+replys[i]);
                }
            }
            else {
                list_path.add("https://pic.example:7142"+item.getNeedImgurl());
            }
        }
        else {
            llXuqiuAllpic.setVisibility(View.GONE);
        }
        // Counts 1 to 3 fill that many slots from left to right; slots beyond the count are
        // cleared, so a recycled row keeps no earlier item's pictures.
        Glide.with(mContext).clear(ivXuqiu1);
        Glide.with(mContext).clear(ivXuqiu2);
        Glide.with(mContext).clear(ivXuqiu3);
        // Every loaded picture is center-cropped and then rounded with corner radius 20 and margin
        // 0.
        switch (list_path.size()){
            case (1):
                Glide.with(mContext).load(list_path.get(0))
                        .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),new RoundedCornersTransformation(20,0))))
                        .into(ivXuqiu1);
                break;
            case (2):
                Glide.with(mContext).load(list_path.get(0))
                        .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),new RoundedCornersTransformation(20,0))))
                        .into(ivXuqiu1);
                Glide.with(mContext).load(list_path.get(1))
                        .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),new RoundedCornersTransformation(20,0))))
                        .into(ivXuqiu2);
                break;
            case (3):
                Glide.with(mContext).load(list_path.get(0))
                        .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),new RoundedCornersTransformation(20,0))))
                        .into(ivXuqiu1);
                Glide.with(mContext).load(list_path.get(1))
                        .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),new RoundedCornersTransformation(20,0))))
                        .into(ivXuqiu2);
                Glide.with(mContext).load(list_path.get(2))
                        .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),new RoundedCornersTransformation(20,0))))
                        .into(ivXuqiu3);
                break;
        }
        helper.setText(R.id.tv_name,item.getDemandName())
               .setText(R.id.tv_huiyuan,item.getCreateTime())
               .setText(R.id.tv_context,item.getNeedInfo());
    }
}
