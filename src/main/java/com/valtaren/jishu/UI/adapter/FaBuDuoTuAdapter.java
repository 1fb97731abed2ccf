/*
 * Lists image strings as center-cropped, rounded thumbnails loaded by Glide. Each row has a delete
 * control whose clicks go to the adapter's child-click listener.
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

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class FaBuDuoTuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public FaBuDuoTuAdapter(int layoutResId, List<String> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;

    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView iv_picture = helper.getView(R.id.iv_picture);
        helper.addOnClickListener(R.id.iv_delete);
        // Center crop runs first, then the corners are rounded with radius 20 and margin 0, so the
        // rounding is applied to the cropped bitmap.
        RequestOptions req = RequestOptions.bitmapTransform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(20, 0)));
        Glide.with(mContext).load(item).apply(req).into(iv_picture);
    }

}
