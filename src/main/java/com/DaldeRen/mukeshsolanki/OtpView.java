/*
 * The constructor reads the configuration once from the styled attributes. Measuring sizes the
 * view from the item count, width, spacing and height, and onDraw lays out each item's background,
 * border and character itself. Text changes, focus changes and attachment all go through
 * restartBlink, which resets the timer that toggles drawCursor. The selection is pinned to the
 * end, so input can only append at or delete from the end. The paint field draws borders and the
 * cursor, while the EditText's own text paint draws the characters.
 */
package com.DaldeRen.mukeshsolanki;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.DaldeRen.R;

/**
 * One-time-code input: an EditText that draws its text one character per item, OtpItemCount items
 * side by side (boxes, lines under each item or nothing, by OtpViewType: 0 rectangle, 1 line,
 * 2 none), with a blinking cursor in the next empty item. It takes at most OtpItemCount
 * characters and calls the OnOtpCompletionListener once the last one is typed.
 * Styleable OtpView: OtpItemCount, OtpItemWidth, OtpItemHeight, OtpItemRadius, OtpItemSpacing,
 * OtpLineWidth, OtpLineColor (a colour state list; OtpState_filled selects the colour of filled
 * items), OtpCursorWidth, OtpCursorColor, OtpHideLineWhenFilled, OtpMaskingChar,
 * OtpRtlTextDirection, android:itemBackground and android:cursorVisible.
 */
public class OtpView extends AppCompatEditText {
    /**
     * These are values of OtpViewType; any value other than these two draws no border in onDraw.
     */
    private static final int VIEW_TYPE_RECTANGLE = 0;
    private static final int VIEW_TYPE_LINE = 1;
    private static final long BLINK_MS = 500;
    /**
     * The item background and the line colours are asked for their look under this state for
     * filled items, and under the empty state for the rest.
     */
    private static final int[] FILLED_STATE = {R.attr.OtpState_filled};
    private static final int[] EMPTY_STATE = {};

    private int otpViewItemCount;
    private int otpViewItemWidth;
    private int otpViewItemHeight;
    private int otpViewItemRadius;
    private int otpViewItemSpacing;
    private int lineWidth;
    private ColorStateList lineColors;
    private int cursorWidth;
    private int cursorColor;
    private boolean isCursorVisible;
    private boolean hideLineWhenFilled;
    private boolean rtlTextDirection;
    private String maskingChar;
    private int viewType;
    private Drawable itemBackground;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF itemRect = new RectF();
    private Runnable blink;
    private boolean drawCursor;
    private OnOtpCompletionListener onOtpCompletionListener;

    public OtpView(Context context) {
        this(context, null);
    }

    public OtpView(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public OtpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Values come from the layout's attributes, then the otpViewStyle theme attribute, then
        // the OtpWidget_OtpView style. The fallbacks given in each call apply only when none of
        // these sets a value.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.OtpView,
                R.attr.otpViewStyle, R.style.OtpWidget_OtpView);
        try {
            viewType = a.getInt(R.styleable.OtpView_OtpViewType, VIEW_TYPE_RECTANGLE);
            // Defaults to 4 items; setMaxLength below caps the text at the same number of
            // characters.
            otpViewItemCount = a.getInt(R.styleable.OtpView_OtpItemCount, 4);
            int itemSize = getResources().getDimensionPixelSize(R.dimen.otp_view_item_size);
            otpViewItemHeight = a.getDimensionPixelSize(R.styleable.OtpView_OtpItemHeight, itemSize);
            otpViewItemWidth = a.getDimensionPixelSize(R.styleable.OtpView_OtpItemWidth, itemSize);
            otpViewItemSpacing = a.getDimensionPixelSize(R.styleable.OtpView_OtpItemSpacing,
                    getResources().getDimensionPixelSize(R.dimen.otp_view_item_spacing));
            otpViewItemRadius = a.getDimensionPixelSize(R.styleable.OtpView_OtpItemRadius,
                    getResources().getDimensionPixelSize(R.dimen.otp_view_item_radius));
            lineWidth = a.getDimensionPixelSize(R.styleable.OtpView_OtpLineWidth,
                    getResources().getDimensionPixelSize(R.dimen.otp_view_item_line_width));
            lineColors = a.getColorStateList(R.styleable.OtpView_OtpLineColor);
            isCursorVisible = a.getBoolean(R.styleable.OtpView_android_cursorVisible, true);
            cursorColor = a.getColor(R.styleable.OtpView_OtpCursorColor, getCurrentTextColor());
            cursorWidth = a.getDimensionPixelSize(R.styleable.OtpView_OtpCursorWidth,
                    getResources().getDimensionPixelSize(R.dimen.otp_view_cursor_width));
            itemBackground = a.getDrawable(R.styleable.OtpView_android_itemBackground);
            hideLineWhenFilled = a.getBoolean(R.styleable.OtpView_OtpHideLineWhenFilled, false);
            rtlTextDirection = a.getBoolean(R.styleable.OtpView_OtpRtlTextDirection, false);
            maskingChar = a.getString(R.styleable.OtpView_OtpMaskingChar);
        } finally {
            // Calling recycle in finally frees the TypedArray even when reading an attribute
            // throws.
            a.recycle();
        }
        if (lineColors == null) {
            // Without OtpLineColor the borders take the EditText's text colours, so onDraw never
            // gets a null colour list.
            lineColors = getTextColors();
        }
        // Stroke style makes the rectangles outlines rather than filled boxes; the cursor line
        // uses the same paint.
        paint.setStyle(Paint.Style.STROKE);
        setMaxLength(otpViewItemCount);
        // The items and the text are drawn by this view, so the EditText's own cursor and
        // selection handles are turned off, and its underline unless the layout sets a background.
        super.setCursorVisible(false);
        setLongClickable(false);
        // A background named in the layout's android namespace is kept; with no attributes at all
        // the default background is removed too.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background") == null) {
            setBackground(null);
        }
    }

    private void setMaxLength(int maxLength) {
        // Replaces any filters set earlier. A negative length leaves no filter and so no limit,
        // while zero accepts no characters.
        setFilters(maxLength >= 0 ? new InputFilter[]{new InputFilter.LengthFilter(maxLength)} : new InputFilter[0]);
    }

    public void setOtpCompletionListener(OnOtpCompletionListener otpCompletionListener) {
        this.onOtpCompletionListener = otpCompletionListener;
    }

    public int getItemCount() {
        return otpViewItemCount;
    }

    /**
     * Sets the number of items, which is also the most characters the view takes.
     */
    public void setItemCount(int count) {
        otpViewItemCount = count;
        setMaxLength(count);
        // The measured width depends on the count, so layout is redone, and onDraw then draws the
        // new number of items.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width;
        int height;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            // For example, 4 items 48px wide with 8px spacing give 3*8 + 4*48 = 216px before
            // padding.
            int boxesWidth = (otpViewItemCount - 1) * otpViewItemSpacing + otpViewItemCount * otpViewItemWidth;
            width = boxesWidth + getPaddingLeft() + getPaddingRight();
            if (otpViewItemSpacing == 0) {
                // touching boxes share their borders
                width -= (otpViewItemCount - 1) * lineWidth;
            }
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            // Height is one item plus vertical padding; the text size plays no part.
            height = otpViewItemHeight + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        restartBlink();
        // Fires each time the text reaches full length, including when it is set in one go or
        // retyped after a delete. Input longer than the count has already been cut by the length
        // filter.
        if (onOtpCompletionListener != null && text.length() == otpViewItemCount) {
            onOtpCompletionListener.onOtpCompleted(text.toString());
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Typing always goes on at the end of the code.
        if (getText() != null && selEnd != getText().length()) {
            // setSelection triggers this method again, but then selEnd equals the length, so the
            // check ends the recursion.
            moveSelectionToEnd();
        }
    }

    private void moveSelectionToEnd() {
        if (getText() != null) {
            setSelection(getText().length());
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            // Focus can arrive with the caret anywhere, so it is moved to the end before blinking
            // restarts.
            moveSelectionToEnd();
        }
        restartBlink();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartBlink();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (blink != null) {
            // Drops the pending blink so the runnable stops reposting itself once the view is off
            // the window.
            removeCallbacks(blink);
        }
    }

    /**
     * The cursor shows at once after each change and then blinks every half second while the view
     * has focus.
     */
    private void restartBlink() {
        if (blink == null) {
            // onTextChanged already runs inside the EditText constructor
            blink = new Runnable() {
                @Override
                public void run() {
                    // Each run flips the cursor and reposts itself, so the blink goes on until
                    // removeCallbacks stops it.
                    drawCursor = !drawCursor;
                    invalidate();
                    postDelayed(this, BLINK_MS);
                }
            };
        }
        // Removing the pending callback first keeps a single blink chain running, however often
        // restartBlink is called.
        removeCallbacks(blink);
        // Without focus, or with android:cursorVisible false, nothing is posted and the cursor
        // stays hidden.
        drawCursor = isCursorVisible && isFocused();
        if (drawCursor) {
            postDelayed(blink, BLINK_MS);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        for (int i = 0; i < otpViewItemCount; i++) {
            // With rtlTextDirection the first character goes to the rightmost slot; with 4 items,
            // character 0 lands in slot 3.
            int slot = rtlTextDirection ? otpViewItemCount - 1 - i : i;
            float left = getPaddingLeft() + slot * (otpViewItemWidth + otpViewItemSpacing);
            if (otpViewItemSpacing == 0 && slot > 0) {
                // Each touching box moves left by one line width for every box before it. Slot 2
                // with line width 2 moves 4px, so neighbouring borders overlap.
                left -= slot * lineWidth;
            }
            float top = getPaddingTop();
            float half = lineWidth / 2f;
            // Insetting by half the stroke keeps the border inside the item, because a stroke is
            // centred on its path.
            itemRect.set(left + half, top + half, left + otpViewItemWidth - half, top + otpViewItemHeight - half);
            // Filled state and the character follow i, counted from the text start, while the
            // position follows slot.
            boolean filled = i < length;
            int[] state = filled ? FILLED_STATE : EMPTY_STATE;

            if (itemBackground != null) {
                itemBackground.setBounds((int) left, (int) top, (int) (left + otpViewItemWidth), (int) (top + otpViewItemHeight));
                itemBackground.setState(state);
                itemBackground.draw(canvas);
            }

            if (!(hideLineWhenFilled && filled)) {
                // Falls back to the list's default colour when no entry matches the state.
                paint.setColor(lineColors.getColorForState(state, lineColors.getDefaultColor()));
                paint.setStrokeWidth(lineWidth);
                if (viewType == VIEW_TYPE_RECTANGLE) {
                    canvas.drawRoundRect(itemRect, otpViewItemRadius, otpViewItemRadius, paint);
                } else if (viewType == VIEW_TYPE_LINE) {
                    canvas.drawLine(itemRect.left, itemRect.bottom, itemRect.right, itemRect.bottom, paint);
                }
            }

            float cx = itemRect.centerX();
            float cy = itemRect.centerY();
            if (filled) {
                // Only the first character of OtpMaskingChar is used; an empty value shows the
                // real characters.
                String shown = maskingChar != null && maskingChar.length() > 0
                        ? maskingChar.substring(0, 1) : String.valueOf(text.charAt(i));
                float textWidth = textPaint.measureText(shown);
                // Subtracting half of descent plus ascent centres the glyphs on cy, because ascent
                // is negative.
                canvas.drawText(shown, cx - textWidth / 2, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
            } else if (i == length && drawCursor) {
                // The cursor is as tall as the text size and centred on the item.
                float cursorHeight = textPaint.getTextSize();
                paint.setColor(cursorColor);
                paint.setStrokeWidth(cursorWidth);
                canvas.drawLine(cx, cy - cursorHeight / 2, cx, cy + cursorHeight / 2, paint);
            }
        }
    }
}
