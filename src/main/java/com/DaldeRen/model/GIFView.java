/*
 * Draws a loading spinner from the system uptime alone, so no frame needs stored state: onMeasure
 * asks for a square 48dp, onDraw fits and draws one arc and then posts the next frame while shown,
 * and onVisibilityChanged restarts that loop.
 */
package com.DaldeRen.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.DaldeRen.R;

/**
 * The animated indicator of the loading dialog: an arc that turns once a second and grows and
 * shrinks as it goes, in the app's purple. It draws new frames only while it is shown.
 */
public class GIFView extends View {
    private static final long TURN_MS = 1000;
    private static final long PULSE_MS = 1500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public GIFView(Context context) {
        super(context);
        init(context);
    }

    public GIFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GIFView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * density);
        paint.setColor(ContextCompat.getColor(context, R.color.color_7D1E9A));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps 48dp unless the parent sets an exact size or a smaller limit; at
        // density 2 that is 96 px.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by half the stroke so the thick line is not clipped: 96 px wide with an 8 px
        // stroke gives side 88 and left (96 - 88) / 2 = 4.
        float inset = paint.getStrokeWidth() / 2;
        float side = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - 2 * inset;
        // Returning here also skips the repost below, so frames stop until something else
        // invalidates the view.
        if (side <= 0) {
            return;
        }
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - side) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - side) / 2;
        oval.set(left, top, left + side, top + side);

        long now = SystemClock.uptimeMillis();
        // When now % 1000 is 250 the arc starts at 90 degrees; at now % 1500 = 375, pulse is 0.25
        // and the sweep is 30 + 240 * 0.5 = 150.
        float start = 360f * (now % TURN_MS) / TURN_MS;
        float pulse = (float) (now % PULSE_MS) / PULSE_MS;
        // sweep goes 30 -> 270 -> 30 degrees over one pulse
        float sweep = 30 + 240 * (pulse < 0.5f ? pulse * 2 : (1 - pulse) * 2);
        canvas.drawArc(oval, start, sweep, false, paint);

        // isShown is false once the view or any ancestor is hidden or detached, which ends the
        // loop instead of redrawing off screen.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Needed because the loop stopped while hidden; invalidate triggers one onDraw, which then
        // keeps posting frames.
        if (visibility == VISIBLE) {
            invalidate();
        }
    }
}
