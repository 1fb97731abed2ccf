/*
 * Shows search history strings one per row and sends taps on each row's delete control to the
 * adapter's child-click listener, which receives the row position.
 */
package com.valtaren.jishu.UI.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtaren.jishu.R;

import java.util.List;

public class LiShiSouSuoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public LiShiSouSuoAdapter(int layoutResId, List<String> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {


        helper.setText(R.id.tv_title, item)
                .addOnClickListener(R.id.tv_delete);
    }
}
