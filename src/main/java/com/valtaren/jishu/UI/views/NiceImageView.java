/*
 * Image view that clips everything it draws to a rounded rectangle covering the whole view, with a
 * corner radius fixed at construction.
 */
package com.valtaren.jishu.UI.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片：绘制时按圆角路径裁剪（列表里的商品封面等）
 */
public class NiceImageView extends AppCompatImageView {

    /**
     * In pixels: 5dp times the screen density, e.g. 15px at density 3.0.
     */
    private final float cornerRadius;
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 默认圆角 5dp
        cornerRadius = 5 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Path and rect are reused on every draw. reset clears the previous outline, so the clip
        // follows any change in view size.
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        // save and restore limit the clip to this view's own drawing.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
