// Stand-in for wdullaer's DatePickerDialog (com.wdullaer.materialdatetimepicker.date): a c_2 showing android.app.DatePickerDialog.
package com.wdullaer.materialdatetimepicker.date;

import android.app.Dialog;
import android.content.DialogInterface;

import d.l.a.c_2;

public class DatePickerDialog extends c_2 {
    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;
    private int year, month, day;
    private Integer accent;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog picker = new DatePickerDialog();
        picker.listener = listener;
        picker.year = year;
        picker.month = monthOfYear;
        picker.day = dayOfMonth;
        return picker;
    }

    public void B2(int color) { accent = color; }

    @Override
    protected Dialog createDialog() {
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(getActivity(),
                (view, y, m, d) -> { if (listener != null) listener.onDateSet(this, y, m, d); }, year, month, day);
        // The accent tints only the OK and Cancel buttons; the wdullaer picker also colours its
        // header and the selected date.
        if (accent != null) dialog.setOnShowListener(shown -> {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(accent);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(accent);
        });
        return dialog;
    }
}
