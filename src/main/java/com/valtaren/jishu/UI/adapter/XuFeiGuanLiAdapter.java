/*
 * Binds renewal-history rows: the membership period from start time to end time, the price paid
 * and the record's creation time, all set from one item per call of convert.
 */
package com.valtaren.jishu.UI.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtaren.jishu.R;
import com.valtaren.jishu.Utils.TimeUtil;
import com.valtaren.jishu.net.bean.XuFeiGuanLiBean;

import java.text.DecimalFormat;
import java.util.List;

public class XuFeiGuanLiAdapter extends BaseQuickAdapter<XuFeiGuanLiBean.ListBean, BaseViewHolder> {
    private Context mContext;

    public XuFeiGuanLiAdapter(int layoutResId, List<XuFeiGuanLiBean.ListBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, XuFeiGuanLiBean.ListBean item) {
        // No digit is required before the point, so 12.5 shows as "12.5" but 0.5 as ".5", and
        // trailing fraction zeros are dropped.
        DecimalFormat format=new DecimalFormat("###################.###########");
        helper.setText(R.id.tv_title,"会员 : "+ TimeUtil.getStringToDate(item.getVipStartTime())+"-"+TimeUtil.getStringToDate(item.getVipEndTime()))
        .setText(R.id.tv_money,"¥"+format.format(item.getPrice()))
        .setText(R.id.tv_time,item.getCreateTime());
    }
}
