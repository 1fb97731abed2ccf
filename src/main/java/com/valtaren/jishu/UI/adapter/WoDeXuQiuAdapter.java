/*
 * Binds requirement records to rows with up to three thumbnails, an audit status label, a creation
 * time and text. On each call, convert rebuilds a shared path list from the item's image string
 * and prefixes every part with a fixed server base. It then passes the first one to three entries
 * to Glide with center crop and rounded corners. The picture strip is hidden when the image string
 * is empty. Clicks on the row's "more" control go to the adapter's child-click listener.
 */
package com.valtaren.jishu.UI.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class WoDeXuQiuAdapter extends BaseQuickAdapter<XuQiuBean.ListBean, BaseViewHolder> {

    private Context mContext;

    public WoDeXuQiuAdapter(int layoutResId, List<XuQiuBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;

    }

    /**
     * Scratch list shared by every convert call; each call empties it before adding paths, so
     * afterwards it holds only the current row's images.
     */
    private List<String> list_path = new ArrayList<>();

    @Override
    protected void convert(BaseViewHolder helper, XuQiuBean.ListBean item) {
        ImageView iv_xuqiu1 = helper.getView(R.id.iv_xuqiu1);
        ImageView iv_xuqiu2 = helper.getView(R.id.iv_xuqiu2);
        ImageView iv_xuqiu3 = helper.getView(R.id.iv_xuqiu3);
        TextView tv_shenhe = helper.getView(R.id.tv_shenhe);
        LinearLayout llXuqiuAllpic = helper.getView(R.id.llXuqiuAllpic);

        // Clearing first stops the previous row's paths from adding to this row's count.
        if (list_path.size() != 0) {
            list_path.clear();
        }


        // Made visible again here because a recycled row may have been hidden while it showed an
        // item with no images.
        llXuqiuAllpic.setVisibility(View.VISIBLE);
        // image paths are joined with '@'
        if (!item.getNeedImgurl().equals("")) {
            if (item.getNeedImgurl().contains("@")) {
                String[] ss = item.getNeedImgurl().split("@");
                for (int i = 0; i < ss.length; i++) {

                    list_path.add("https://app-server.example:7142" + ss[i]);
                }
            } else {
                list_path.add("https://app-server.example:7142" + item.getNeedImgurl());
            }
        } else {
            // With an empty string the list stays empty, so no slot gets a load request below.
            llXuqiuAllpic.setVisibility(View.GONE);
        }


        // Only counts of 1 to 3 load images. Four or more paths load none, since no case matches.
        // All three slots are cleared first, so a recycled row keeps no earlier item's images.
        Glide.with(mContext).clear(iv_xuqiu1);
        Glide.with(mContext).clear(iv_xuqiu2);
        Glide.with(mContext).clear(iv_xuqiu3);
        switch (list_path.size()) {
            case 1:
                // Each case builds the same options: center crop first, then corners rounded with
                // radius 20.
                RequestOptions req = RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(20, 0)));
                Glide.with(mContext).load(list_path.get(0)).apply(req).into(iv_xuqiu1);
                break;
            case 2:
                RequestOptions req2 = RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(20, 0)));
                Glide.with(mContext).load(list_path.get(0)).apply(req2).into(iv_xuqiu1);
                Glide.with(mContext).load(list_path.get(1)).apply(req2).into(iv_xuqiu2);
                break;
            case 3:
                RequestOptions req3 = RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(20, 0)));
                Glide.with(mContext).load(list_path.get(0)).apply(req3).into(iv_xuqiu1);
                Glide.with(mContext).load(list_path.get(1)).apply(req3).into(iv_xuqiu2);
                Glide.with(mContext).load(list_path.get(2)).apply(req3).into(iv_xuqiu3);
                break;


        }


        /*
        1、待审核，2、已通过，3、已拒绝
         */
        switch (item.getStatus()) {
            // Status is an int code here. Any value other than 1, 2 or 3 leaves the label's text
            // and colour as they were.
            case 1:
                tv_shenhe.setText("待审核");
                tv_shenhe.setTextColor(Color.parseColor("#deb38d"));
                break;
            case 2:
                tv_shenhe.setText("已通过");
                tv_shenhe.setTextColor(Color.GREEN);
                break;
            case 3:
                tv_shenhe.setText("已拒绝");
                tv_shenhe.setTextColor(Color.RED);
                break;

        }


        // Registering ll_gengduo in convert sends its clicks to the adapter's child-click listener
        // with this row's position.
        helper.setText(R.id.tv_time, item.getCreateTime())
                .setText(R.id.tv_context, item.getNeedInfo())
                .addOnClickListener(R.id.ll_gengduo);
    }
}
