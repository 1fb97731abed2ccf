/*
 * Draws the whole content of a ScrollView, including parts scrolled out of view, onto a white
 * bitmap. A resource image scaled to the same width is added below it, and the combined bitmap is
 * returned.
 */
package com.valtaren.jishu.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.ScrollView;

/**
 * 合成图片：详情页 ScrollView 的全部内容截图，下面拼上一张图片，用于分享
 */
public class HeChengTuPian {

    /**
     * @param scrollView 要截图的 ScrollView（包括未显示在屏幕上的部分）
     * @param resId      拼在截图下方的图片
     * @return 合成后的图片
     */
    public static Bitmap onCreant(ScrollView scrollView, int resId, Context context) {
        // Must run after layout: a zero width gives a zero-width bitmap, which createBitmap
        // rejects.
        int width = scrollView.getWidth();
        int contentHeight = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            contentHeight += scrollView.getChildAt(i).getHeight();
        }
        // 底部图片按截图宽度等比缩放
        Bitmap bottom = BitmapFactory.decodeResource(context.getResources(), resId);
        // Integer arithmetic keeps the aspect ratio: a 750 × 200 image under a 1080-wide capture
        // gets 200 × 1080 / 750 = 288 pixels of height.
        int bottomHeight = bottom.getHeight() * width / bottom.getWidth();

        Bitmap bitmap = Bitmap.createBitmap(width, contentHeight + bottomHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            View child = scrollView.getChildAt(i);
            canvas.save();
            // Each child is shifted down by the heights of the children drawn before it.
            canvas.translate(0, top);
            child.draw(canvas);
            canvas.restore();
            top += child.getHeight();
        }
        canvas.drawBitmap(bottom, null, new Rect(0, contentHeight, width, contentHeight + bottomHeight), null);
        // Only the decoded resource is freed here; the caller owns the returned bitmap.
        bottom.recycle();
        return bitmap;
    }
}
