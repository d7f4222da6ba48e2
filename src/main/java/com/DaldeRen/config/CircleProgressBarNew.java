package com.DaldeRen.config;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.DaldeRen.R;

/**
 * Ring that fills clockwise from the top with the progress between min and max (styleable
 * CircleProgressBar: max, min, progress, progressBarThickness, progressbarColor). The unfilled
 * part of the ring shows the same colour, faint. Used as the press-and-hold ring of the car
 * lock/unlock screens, which move it by 20 every second.
 */
public class CircleProgressBarNew extends View {
    private static final long ANIMATION_MS = 1000;

    private float min = 0;
    private float max = 100;
    private float progress = 0;
    private float strokeWidth;
    private int color = Color.DKGRAY;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();
    private ValueAnimator animator;

    public CircleProgressBarNew(Context context) {
        this(context, null);
    }

    public CircleProgressBarNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = 4 * context.getResources().getDisplayMetrics().density;
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, 0, 0);
        try {
            strokeWidth = a.getDimension(R.styleable.CircleProgressBar_progressBarThickness, strokeWidth);
            progress = a.getFloat(R.styleable.CircleProgressBar_progress, progress);
            color = a.getColor(R.styleable.CircleProgressBar_progressbarColor, color);
            min = a.getFloat(R.styleable.CircleProgressBar_min, min);
            max = a.getFloat(R.styleable.CircleProgressBar_max, max);
        } finally {
            a.recycle();
        }
        backgroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeCap(Paint.Cap.ROUND);
        applyPaints();
    }

    private void applyPaints() {
        backgroundPaint.setStrokeWidth(strokeWidth);
        foregroundPaint.setStrokeWidth(strokeWidth);
        foregroundPaint.setColor(color);
        // the track is the ring colour at 30 % opacity
        backgroundPaint.setColor(Color.argb(Math.round(Color.alpha(color) * 0.3f),
                Color.red(color), Color.green(color), Color.blue(color)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float half = strokeWidth / 2;
        rectF.set(half, half, w - half, h - half);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawOval(rectF, backgroundPaint);
        float range = max - min;
        float fraction = range > 0 ? (progress - min) / range : 0;
        fraction = Math.max(0, Math.min(1, fraction));
        canvas.drawArc(rectF, -90, 360 * fraction, false, foregroundPaint);
    }

    /**
     * Sets the ring colour.
     */
    public void setColor(int color) {
        this.color = color;
        applyPaints();
        invalidate();
    }

    /**
     * Jumps to the given progress at once.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Moves from the current progress to the given one over one second.
     */
    public void setProgressWithAnimation(int progress) {
        stopAnimation();
        animator = ValueAnimator.ofFloat(this.progress, progress);
        animator.setDuration(ANIMATION_MS);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> setProgress((float) animation.getAnimatedValue()));
        animator.start();
    }

    /**
     * Stops a running setProgressWithAnimation where it is.
     */
    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
