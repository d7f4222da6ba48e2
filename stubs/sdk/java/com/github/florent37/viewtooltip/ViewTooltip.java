// Stand-in for the tooltip library (com.github.florent37.viewtooltip.ViewTooltip): the library is not
// served. show() puts the text in a small bubble (a PopupWindow) just below the anchor view;
// TooltipView.close() removes it.
package com.github.florent37.viewtooltip;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class ViewTooltip {

    private final Activity activity;
    private final View anchor;
    private String text = "";

    private ViewTooltip(Activity activity, View anchor) {
        this.activity = activity;
        this.anchor = anchor;
    }

    public static ViewTooltip on(Activity activity, View anchor) {
        return new ViewTooltip(activity, anchor);
    }

    public ViewTooltip text(String text) {
        this.text = text;
        return this;
    }

    public TooltipView show() {
        TooltipView tooltipView = new TooltipView(activity, text);
        tooltipView.showBelow(anchor);
        return tooltipView;
    }

    /** The bubble; it is shown (isShown()) while its popup is open. */
    public static class TooltipView extends FrameLayout {

        private final PopupWindow popupWindow;

        TooltipView(Context context, String text) {
            super(context);
            int padding = dp(context, 8);
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTextColor(Color.WHITE);
            textView.setPadding(padding, padding, padding, padding);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#E6333333"));
            background.setCornerRadius(dp(context, 6));
            textView.setBackground(background);
            addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The bubble is a plain rounded box with no arrow toward the anchor, unlike the
            // library's tooltip, which draws one.
            popupWindow = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            popupWindow.setOutsideTouchable(false);
        }

        void showBelow(View anchor) {
            popupWindow.showAsDropDown(anchor);
        }

        /** Removes the bubble. */
        public void close() {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }

        private static int dp(Context context, int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
        }
    }
}
