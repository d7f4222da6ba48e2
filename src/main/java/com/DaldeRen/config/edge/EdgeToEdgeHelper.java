package com.DaldeRen.config.edge;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps a screen's root view clear of the status bar, the navigation bar, display cutouts and the
 * keyboard by adding their insets to the view's own padding. Each screen calls it once, right
 * after setContentView, with its root view.
 */
public final class EdgeToEdgeHelper {

    private EdgeToEdgeHelper() {
    }

    /**
     * Pads the view on all four sides.
     */
    public static void applyAllSideInsets(View mainCnt) {
        applyInsets(mainCnt, true);
    }

    /**
     * Pads the view at the bottom, left and right only, for screens whose top bar draws under the
     * status bar itself.
     */
    public static void applyBottomAndSideInsets(View view) {
        applyInsets(view, false);
    }

    private static void applyInsets(View view, final boolean withTop) {
        // The padding from the layout is kept and the insets are added on top of it, so repeated
        // inset passes (keyboard shown and hidden) do not accumulate.
        final int left = view.getPaddingLeft();
        final int top = view.getPaddingTop();
        final int right = view.getPaddingRight();
        final int bottom = view.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars()
                    | WindowInsetsCompat.Type.displayCutout()
                    | WindowInsetsCompat.Type.ime());
            v.setPadding(left + bars.left, withTop ? top + bars.top : top,
                    right + bars.right, bottom + bars.bottom);
            return WindowInsetsCompat.CONSUMED;
        });
        ViewCompat.requestApplyInsets(view);
    }
}
