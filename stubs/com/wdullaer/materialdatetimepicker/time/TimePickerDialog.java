// Stand-in for wdullaer's TimePickerDialog (com.wdullaer.materialdatetimepicker.time): a c_2 showing android.app.TimePickerDialog, kept to the set intervals.
package com.wdullaer.materialdatetimepicker.time;

import android.app.Dialog;
import android.content.DialogInterface;

import d.l.a.c_2;

public class TimePickerDialog extends c_2 {
    public interface OnTimeSetListener {
        void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second);
    }

    private OnTimeSetListener listener;
    private int hour, minute, hourStep = 1, minuteStep = 1;
    private boolean is24Hour;
    private Integer accent;

    public static TimePickerDialog newInstance(OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourMode) {
        TimePickerDialog picker = new TimePickerDialog();
        picker.listener = listener;
        picker.hour = hourOfDay;
        picker.minute = minute;
        picker.is24Hour = is24HourMode;
        return picker;
    }

    public void S2(int color) { accent = color; }

    public void Y2(int hourInterval, int minuteInterval) {
        hourStep = Math.max(1, hourInterval);
        minuteStep = Math.max(1, minuteInterval);
    }

    @Override
    protected Dialog createDialog() {
        android.app.TimePickerDialog dialog = new android.app.TimePickerDialog(getActivity(), (view, h, m) -> {
            // The picked time is rounded down to the intervals, so 10:47 with a 15-minute step
            // gives 10:45; the wdullaer picker lets only such times be chosen.
            if (listener != null) listener.onTimeSet(this, h - h % hourStep, m - m % minuteStep, 0);
        }, hour, minute, is24Hour);
        if (accent != null) dialog.setOnShowListener(shown -> {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(accent);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(accent);
        });
        return dialog;
    }
}
