package com.DaldeRen;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

/**
 * TimePickerDialog in spinner mode, whatever the app theme, that commits a value typed into a
 * spinner before reporting the time: a spinner takes a typed value only when it loses focus, so
 * pressing OK straight after typing would otherwise report the old time.
 */
public class TimePickerDialogFixedNougatSpinner extends TimePickerDialog {

    @SuppressWarnings("deprecation")
    public TimePickerDialogFixedNougatSpinner(Context context, OnTimeSetListener listener, int hourOfDay,
                                              int minute, boolean is24HourView) {
        // The holo dialog theme gives TimePicker its spinner mode.
        super(context, AlertDialog.THEME_HOLO_LIGHT, listener, hourOfDay, minute, is24HourView);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE) {
            TimePicker picker = findTimePicker(getWindow().getDecorView());
            if (picker != null) {
                picker.clearFocus();
            }
        }
        super.onClick(dialog, which);
    }

    private static TimePicker findTimePicker(View view) {
        if (view instanceof TimePicker) {
            return (TimePicker) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TimePicker found = findTimePicker(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
