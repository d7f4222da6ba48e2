/*
 * Draws an endless busy spinner: a full ring with a 90-degree arc whose position comes from the
 * uptime clock, so no animation state is kept between frames. The constructor reads the styled
 * attributes over built-in defaults and sets up four paints. onMeasure makes the view square, and
 * onSizeChanged fits the ring inside it and scales both text sizes from the ring's inner diameter.
 * onDraw paints one frame and then asks for the next.
 */
package com.DaldeRen.journey;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.DaldeRen.R;

/**
 * Busy ring of the reopen-car screen (styleable CircularProgressBar, cpb_* attributes): a ring in
 * cpb_backgroundColor with an arc in cpb_progressColor turning round it, optionally shadowed,
 * and cpb_title/cpb_subtitle centred inside in their colours. It draws new frames only while it
 * is shown.
 */
public class CircularProgressBar extends View {
    /**
     * One full turn of the arc takes this many milliseconds; onDraw maps uptime modulo this value
     * onto 0 to 360 degrees.
     */
    private static final long TURN_MS = 1200;
    /**
     * Length of the turning arc in degrees, drawn on top of the full background ring.
     */
    private static final float ARC_DEGREES = 90;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint subtitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();
    private String title = "";
    private String subtitle = "";
    private float strokeWidth;
    private boolean hasShadow;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Used to turn the default sizes from dp into pixels, so they look the same on every
        // screen density.
        float density = context.getResources().getDisplayMetrics().density;
        int backgroundColor = Color.LTGRAY;
        int progressColor = Color.DKGRAY;
        int titleColor = Color.DKGRAY;
        int subtitleColor = Color.GRAY;
        // Default stroke is 10 dp, for example 20 px at density 2; cpb_strokeWidth replaces it.
        strokeWidth = 10 * density;
        hasShadow = false;
        // Each attribute read below falls back to the default set just above; the array is
        // recycled in finally even if a read throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressBar, defStyleAttr, 0);
        try {
            backgroundColor = a.getColor(R.styleable.CircularProgressBar_cpb_backgroundColor, backgroundColor);
            progressColor = a.getColor(R.styleable.CircularProgressBar_cpb_progressColor, progressColor);
            titleColor = a.getColor(R.styleable.CircularProgressBar_cpb_titleColor, titleColor);
            subtitleColor = a.getColor(R.styleable.CircularProgressBar_cpb_subtitleColor, subtitleColor);
            strokeWidth = a.getDimension(R.styleable.CircularProgressBar_cpb_strokeWidth, strokeWidth);
            hasShadow = a.getBoolean(R.styleable.CircularProgressBar_cpb_hasShadow, hasShadow);
            // A missing title keeps "", which onDraw treats as no title to draw.
            String t = a.getString(R.styleable.CircularProgressBar_cpb_title);
            if (t != null) {
                title = t;
            }
            String s = a.getString(R.styleable.CircularProgressBar_cpb_subtitle);
            if (s != null) {
                subtitle = s;
            }
        } finally {
            a.recycle();
        }

        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(backgroundColor);

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        // Round caps give the moving arc rounded ends instead of square ones.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(progressColor);
        if (hasShadow) {
            // shadows on shapes need software drawing before API 28
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            // Shadow blurs over 3 dp and sits 1 dp below the arc, in semi-transparent black.
            progressPaint.setShadowLayer(3 * density, 0, density, 0x55000000);
        }

        titlePaint.setColor(titleColor);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        subtitlePaint.setColor(subtitleColor);
        subtitlePaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Both sides take the smaller measured size, so a 300 x 200 offer gives a 200 x 200 view
        // and the arc bounds stay a circle.
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // room for half the stroke and for the shadow
        float inset = strokeWidth / 2 + (hasShadow ? strokeWidth / 2 : 0);
        // With a 20 px stroke and no shadow the inset is 10, so a 200 px view gets bounds 10..190
        // and the stroke's outer edge touches the view's edge; with a shadow the inset is 20.
        circleBounds.set(inset, inset, w - inset, h - inset);
        // Space inside the stroke: bounds 180 wide minus a 20 px stroke gives 160, so the title is
        // 32 px and the subtitle 16 px.
        float inner = circleBounds.width() - strokeWidth;
        titlePaint.setTextSize(inner / 5);
        subtitlePaint.setTextSize(inner / 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(circleBounds, 0, 360, false, backgroundPaint);
        // The -90 puts the start of a turn at the top, because canvas angle 0 points right; at
        // uptime 1500 ms, 1500 % 1200 = 300 gives 90 - 90 = 0, the arc starting at three o'clock.
        float start = 360f * (SystemClock.uptimeMillis() % TURN_MS) / TURN_MS - 90;
        canvas.drawArc(circleBounds, start, ARC_DEGREES, false, progressPaint);

        float cx = circleBounds.centerX();
        float cy = circleBounds.centerY();
        // A title on its own is centred vertically: ascent is negative, so subtracting half of
        // descent + ascent moves the baseline down by half the text height.
        if (!title.isEmpty()) {
            // the title sits just above the centre line, the subtitle just below it
            float titleY = subtitle.isEmpty() ? cy - (titlePaint.descent() + titlePaint.ascent()) / 2 : cy;
            canvas.drawText(title, cx, titleY, titlePaint);
        }
        if (!subtitle.isEmpty()) {
            // Under a title, the subtitle baseline sits below the centre by its ascent height plus
            // its descent; on its own it is centred the same way as the title.
            float subtitleY = title.isEmpty() ? cy - (subtitlePaint.descent() + subtitlePaint.ascent()) / 2
                    : cy - subtitlePaint.ascent() + subtitlePaint.descent();
            canvas.drawText(subtitle, cx, subtitleY, subtitlePaint);
        }

        // postInvalidateOnAnimation schedules another onDraw for the next display frame, which
        // keeps the arc turning; once the view is hidden the loop stops until something redraws
        // it.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
