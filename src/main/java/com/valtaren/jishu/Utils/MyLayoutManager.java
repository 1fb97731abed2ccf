/*
 * Lays out every adapter item in one pass, filling rows left to right within the padding. When the
 * next item would cross the right edge, a new row starts below the tallest item of the current
 * row.
 */
package com.valtaren.jishu.Utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 流式布局：子项从左到右排列，一行放不下时换行（热门搜索、搜索历史、多图）。
 * 不滚动，配合 setAutoMeasureEnabled(true) 由内容撑开高度。
 */
public class MyLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Items without their own layout params get wrap-content size, so each takes its measured
        // width.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All current children go to scrap, so each pass re-adds and places every item from
        // scratch.
        detachAndScrapAttachedViews(recycler);
        int right = getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        // Every item is placed, including ones off screen, since this manager does not scroll.
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // 放不下且本行已有子项时换行
            if (x + w > right && x > left) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, y, x + w, y + h);
            x += w;
            // The next row starts below the tallest item of this one.
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
