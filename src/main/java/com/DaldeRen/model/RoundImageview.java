/*
 * Circular image view: the clip path is rebuilt whenever the size changes and is applied around
 * the normal ImageView drawing.
 */
package com.DaldeRen.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that shows its image inside the largest circle centred in the view (profile and
 * driver pictures).
 */
public class RoundImageview extends AppCompatImageView {
    private final Path clipPath = new Path();

    public RoundImageview(Context context) {
        super(context);
    }

    public RoundImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        // The radius is half the shorter side; a 200x120 view gets radius 60 centred at (100, 60),
        // so its left and right edges are cropped.
        clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring to the saved count drops the clip, so later drawing on the same canvas is not
        // cut to the circle.
        canvas.restoreToCount(save);
    }
}
