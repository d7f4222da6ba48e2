package com.DaldeRen;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;

import java.text.ParseException;

/**
 * Date picker dialog (layout date_picker: a DatePicker with OK and Cancel buttons). The callback
 * hears every change of the picker while it is open, and the chosen date when OK is pressed.
 */
public class Dpicker {

    private final Activity act;

    public Dpicker(Activity act) {
        this.act = act;
    }

    /**
     * Months are zero-based, as DatePicker reports them.
     */
    public interface DateCallBack {
        void onDateSelected(DatePicker dp, int selYear, int selMonth, int selDay) throws ParseException;

        void onDateChangedd(DatePicker dp, int selYear, int selMonth, int selDay);
    }

    /**
     * Opens the dialog preset to the given date. With flag set, dates before today cannot be
     * picked.
     */
    public void setDateCallBack(final DateCallBack listener, int dCYear, int dCMonth, int dCDay, boolean flag) {
        final Dialog dialog = new Dialog(act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.date_picker);
        final DatePicker dp = dialog.findViewById(R.id.date_picker);
        if (flag) {
            dp.setMinDate(System.currentTimeMillis() - 1000);
        }
        dp.init(dCYear, dCMonth, dCDay, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                listener.onDateChangedd(view, year, monthOfYear, dayOfMonth);
            }
        });
        dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value typed into the spinner is committed only when it loses focus.
                dp.clearFocus();
                dialog.dismiss();
                try {
                    listener.onDateSelected(dp, dp.getYear(), dp.getMonth(), dp.getDayOfMonth());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (!act.isFinishing()) {
            dialog.show();
        }
    }
}
