/*
 * Lists membership plans, each as a title and a price after the yen sign. The price is formatted
 * through DecimalFormat so that trailing zeros are dropped.
 */
package com.valtaren.jishu.UI.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtaren.jishu.R;
import com.valtaren.jishu.net.bean.KaiTongHuiYuanBean;

import java.text.DecimalFormat;
import java.util.List;

public class HuiYuanAdapter extends BaseQuickAdapter<KaiTongHuiYuanBean.ListBean, BaseViewHolder> {
    private Context mContext;

    public HuiYuanAdapter(int layoutResId, List<KaiTongHuiYuanBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, KaiTongHuiYuanBean.ListBean item) {

        // This pattern drops trailing fraction zeros and uses no grouping: 30.0 shows as "30",
        // 12.50 as "12.5", and at most 11 fraction digits are kept.
        DecimalFormat df = new DecimalFormat("###################.###########");

        helper.setText(R.id.tv_item_title, item.getName())
                .setText(R.id.tv_item_jinqian, "¥" + df.format(item.getPrice()))
        ;

    }
}
