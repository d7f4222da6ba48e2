/*
 * Touch listener that darkens an ImageView's drawable, or a Button's background, with a
 * translucent black SRC_ATOP filter while pressed, and clears the filter on release or cancel;
 * other actions, such as moves, change nothing.
 */
package com.DaldeRen.config;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class TouchImageView implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (v != null) {
                    // Any other type of view gets no filter, only the redraw.
                    if (v instanceof ImageView) {
                        ((ImageView) v).getDrawable().setColorFilter(0x77000000,
                                PorterDuff.Mode.SRC_ATOP);

                    } else if (v instanceof Button) {
                        v.getBackground().setColorFilter(0x77000000,
                                PorterDuff.Mode.SRC_ATOP);
                    }
                    v.invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (v != null) {
                    if (v instanceof ImageView) {
                        ((ImageView) v).getDrawable().clearColorFilter();

                    } else if (v instanceof Button) {
                        v.getBackground().clearColorFilter();
                    }
                    v.invalidate();
                }
                break;
            }
        }
        // Returning false leaves the event unconsumed, so the view's own press and click handling
        // still runs.
        return false;
    }

}
