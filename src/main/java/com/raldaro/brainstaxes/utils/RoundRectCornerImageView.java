/*
 * Clips the drawn image to rounded corners sized in density-independent pixels.
 */
package com.raldaro.brainstaxes.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView whose picture is clipped to a rectangle with rounded corners.
 */
public class RoundRectCornerImageView extends AppCompatImageView {
    private final Path path = new Path();

    public RoundRectCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 8 dp in pixels: a density of 2.0 gives a 16 px corner radius.
        float radius = 8 * getResources().getDisplayMetrics().density;
        // The path is reused across draws, so it must be reset first or each draw would add
        // another rounded rectangle to it.
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // The clip must be set before the image draws for the corners to be cut.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
