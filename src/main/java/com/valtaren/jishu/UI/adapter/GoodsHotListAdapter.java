/*
 * Shows each GoodsHotListBean as a single text label holding its name, and reports taps on that
 * label through the adapter's child-click listener.
 */
package com.valtaren.jishu.UI.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtaren.jishu.R;
import com.valtaren.jishu.net.bean.GoodsHotListBean;

import java.util.List;

public class GoodsHotListAdapter extends BaseQuickAdapter<GoodsHotListBean, BaseViewHolder> {

    private Context mContext;

    public GoodsHotListAdapter(int layoutResId, List<GoodsHotListBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsHotListBean item) {
        // Because the click is registered in convert, every bound row, including a recycled one,
        // reports tv_goodhot taps with its current position.
        helper.setText(R.id.tv_goodhot, item.getName())
                .addOnClickListener(R.id.tv_goodhot);
    }
}
