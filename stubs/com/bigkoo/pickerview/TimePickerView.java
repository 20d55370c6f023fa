// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview), which is not on Maven
// Central: a dialog of wheels for year, month, day, hour and minute, opening on the present
// moment. 确定 hands the chosen time to the listener with the view the picker was shown for.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private final Context mContext;
    private final OnTimeSelectListener mListener;

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * Unlike the library's picker, which draws its own wheel views in a pop-up and lets callers
     * set the year range and which fields show, this builds an AlertDialog of platform
     * NumberPickers, always with years 1900 to 2100 and all five fields.
     */
    public void show(final View v) {
        Calendar now = Calendar.getInstance();
        LinearLayout wheels = new LinearLayout(mContext);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        final NumberPicker year = addWheel(wheels, 1900, 2100, now.get(Calendar.YEAR));
        final NumberPicker month = addWheel(wheels, 1, 12, now.get(Calendar.MONTH) + 1);
        final NumberPicker day = addWheel(wheels, 1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH));
        final NumberPicker hour = addWheel(wheels, 0, 23, now.get(Calendar.HOUR_OF_DAY));
        final NumberPicker minute = addWheel(wheels, 0, 59, now.get(Calendar.MINUTE));
        // The day wheel follows the length of the chosen month.
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(year.getValue(), month.getValue() - 1, 1);
                day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        year.setOnValueChangedListener(monthLength);
        month.setOnValueChangedListener(monthLength);
        new AlertDialog.Builder(mContext)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.clear();
                        calendar.set(year.getValue(), month.getValue() - 1, day.getValue(), hour.getValue(), minute.getValue());
                        mListener.onTimeSelect(calendar.getTime(), v);
                    }
                })
                .show();
    }

    private NumberPicker addWheel(LinearLayout wheels, int min, int max, int value) {
        NumberPicker wheel = new NumberPicker(mContext);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheels.addView(wheel);
        return wheel;
    }
}
