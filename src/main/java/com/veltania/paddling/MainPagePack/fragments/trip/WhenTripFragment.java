/*
 * Collects a trip's start and end dates and times into a WhenTrip draft. Each of the four fields
 * opens a date or time picker and records which field it serves in dateTarget or timeTarget. The
 * picker's listener formats the value, writes it to whenTrip and its view, saves the draft to
 * DraftCache and recolors Next. Moving the start forward pulls the end up to it, and an end time
 * that is not later is refused. Next opens WhoTripFragment only once every field is filled and the
 * end is later than the start.
 */
package com.veltania.paddling.MainPagePack.fragments.trip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.alertcontroller.c_2;

import com.veltania.paddling.MainPagePack.ActivityMain;
import com.veltania.paddling.MainPagePack.R;
import com.veltania.paddling.MainPagePack.cache.DraftCache;
import com.veltania.paddling.MainPagePack.models.WhenTrip;
import com.veltania.paddling.MainPagePack.utils.DateUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import d.l.a.d_2;

import java.util.Calendar;

public class WhenTripFragment extends d_2 {

    /**
     * Names the field the open picker will write; only START_DATE and END_DATE are used as date
     * targets, and only START_TIME and END_TIME as time targets.
     */
    private enum PickerField {
        START_DATE, START_TIME, END_DATE, END_TIME
    }

    /**
     * Set by the click listeners just before a picker opens; the set listeners switch on them, so
     * they must not be null when a result arrives.
     */
    private PickerField dateTarget, timeTarget;
    private TextView startDateView, startTimeView, endDateView, endTimeView, nextButton;
    /**
     * Starts true and is recomputed only in updateNextButton, which runs after a picker result;
     * until then the Next check rests on whenTrip.isEndLater alone.
     */
    private boolean allFieldsFilled = true;
    private WhenTrip whenTrip;

    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            // The picked year is not used; only month and day are formatted.
            String formatted = DateUtils.formatMonthDay(monthOfYear, dayOfMonth);
            switch (dateTarget) {
                case START_DATE:
                    whenTrip.startDate = formatted;
                    startDateView.setText(formatted);
                    // Example: if the end date was before the new start, isEndLater is false and
                    // the end date becomes the start date, so the end never precedes the start.
                    if (!whenTrip.isEndLater()) {
                        whenTrip.endDate = formatted;
                        endDateView.setText(formatted);
                    }

                    // With the dates aligned, an end time that is not later than the start time is
                    // moved up to the start time.
                    if (!whenTrip.isEndTimeLater()) {
                        whenTrip.endTime = whenTrip.startTime;
                        endTimeView.setText(whenTrip.endTime);
                    }
                    break;

                // A new end date is stored without checking it against the start; the order is
                // enforced only when Next is pressed.
                case END_DATE:
                    whenTrip.endDate = formatted;
                    endDateView.setText(formatted);
                    break;
            }

            // Every date change, whichever field it is for, is saved to the draft at once, so
            // leaving the screen keeps it.
            DraftCache.getInstance(S()).setWhenTrip(whenTrip);

            updateNextButton();
        }
    };

    private TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
            // Seconds are dropped; hour and minute are formatted as 12-hour text.
            String formatted = DateUtils.formatTime12Hour(hourOfDay, minute);
            switch (timeTarget) {
                case START_TIME:
                    whenTrip.startTime = formatted;
                    startTimeView.setText(formatted);
                    if (!whenTrip.isEndTimeLater()) {
                        whenTrip.endTime = whenTrip.startTime;
                        endTimeView.setText(formatted);
                    }
                    break;

                case END_TIME:
                    // The end time is kept only if it is later than the current start; otherwise
                    // the old end time stays and the dialog explains why.
                    if (whenTrip.isTimeLater(formatted)) {
                        whenTrip.endTime = formatted;
                        endTimeView.setText(formatted);
                    } else {
                        showInvalidTimeDialog();
                    }
                    break;
            }

            // Runs even after a refused end time, when the saved draft is unchanged.
            DraftCache.getInstance(S()).setWhenTrip(whenTrip);
            updateNextButton();
        }
    };

    private View.OnClickListener dateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Today's month and day are fallbacks only; both listed ids replace them with the
            // trip's stored month and day, while the year always stays the current one.
            Calendar now = Calendar.getInstance();
            int year = now.get(Calendar.YEAR);
            int months = now.get(Calendar.MONTH);
            int dayOfMonth = now.get(Calendar.DATE);

            switch (v.getId()) {
                case R.id.start_date:
                    dateTarget = PickerField.START_DATE;

                    months = whenTrip.startMonth();
                    dayOfMonth = whenTrip.startDay();

                    break;

                case R.id.end_date:
                    dateTarget = PickerField.END_DATE;
                    now.set(year, whenTrip.startMonth(), whenTrip.startDay());
                    months = whenTrip.endMonth();
                    dayOfMonth = whenTrip.endDay();

                    break;
            }

            if (L() != null) {
                // When L() is null the click only sets dateTarget and no picker opens.
                DatePickerDialog datePicker = DatePickerDialog.newInstance(dateSetListener, year, months, dayOfMonth);
                datePicker.B2(f0().getColor(R.color.colorPrimary));
                datePicker.s2(L().l(), "");
            }

        }
    };

    private View.OnClickListener timeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Calendar now = Calendar.getInstance();
            // Calendar.HOUR gives the 12-hour value (0–11). The start or end time of the trip
            // replaces it.
            int hour = now.get(Calendar.HOUR);
            int minute = now.get(Calendar.MINUTE);

            switch (v.getId()) {
                case R.id.start_time:
                    timeTarget = PickerField.START_TIME;

                    // The start picker opens on the stored start time and the end picker on the
                    // stored end time.
                    hour = whenTrip.startHour();
                    minute = whenTrip.startMinute();

                    break;

                case R.id.end_time:
                    timeTarget = PickerField.END_TIME;
                    hour = whenTrip.endHour();
                    minute = whenTrip.endMinute();

                    break;
            }

            if (L() != null) {
                // The false argument is the picker's 24-hour flag, matching the 12-hour text that
                // timeSetListener writes.
                TimePickerDialog timePicker = TimePickerDialog.newInstance(timeSetListener, hour, minute, false);
                timePicker.S2(f0().getColor(R.color.colorPrimary));
                timePicker.Y2(1, 15);
                timePicker.s2(L().l(), "");
            }
        }
    };

    /**
     * allFieldsFilled becomes true only when all four views have non-blank text. It is false when
     * any of them is blank. The true state draws the red pill.
     */
    private void updateNextButton() {
        // Example: if start date, end date and start time are set but end time is blank, the
        // result is false and the gray pill is drawn.
        allFieldsFilled = !(isEmpty(startDateView) || isEmpty(endDateView)
                || isEmpty(startTimeView) || isEmpty(endTimeView));

        if (allFieldsFilled) {
            nextButton.setBackground(f0().getDrawable(R.drawable.bg_red_pill));
        } else {
            nextButton.setBackground(f0().getDrawable(R.drawable.bg_gray_pill));
        }
    }

    private boolean isEmpty(TextView textView) {
        // Text is trimmed first, so a field holding only spaces counts as empty.
        return ("".equals(textView.getText().toString().trim()));
    }

    private View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Moves on only when allFieldsFilled is true, the fragment has an activity, and the end
            // is later than the start. Every other case shows the invalid-time dialog.
            if (allFieldsFilled && L() != null && whenTrip.isEndLater()) {
                ((ActivityMain) L()).showFragment(new WhoTripFragment());
            } else {
                showInvalidTimeDialog();
            }
        }
    };

    /**
     * Shared by a refused end time and a blocked Next; the single OK action only dismisses the
     * alert.
     */
    private void showInvalidTimeDialog() {
        cn.bingoogolapple.alertcontroller.d_2 dialog = new cn.bingoogolapple.alertcontroller.d_2(J1(), "",
                "Please choose a valid time.", cn.bingoogolapple.alertcontroller.d_2.e_2.Alert);
        dialog.h(new c_2("OK", c_2.a.Cancel, dialog::dismiss));
        dialog.show();
    }

    @Override
    public View P0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_when_trip, container, false);
    }

    @Override
    public void f1() {
        super.f1();
        // The cast requires ActivityMain as host; the screen is reported as Trip_Plan_When.
        if (L() != null) {
            ((ActivityMain) L()).trackScreenView("Trip_Plan_When");
        }

    }

    @Override
    public void k1(View view, Bundle savedInstanceState) {
        super.k1(view, savedInstanceState);

        // The draft from DraftCache is edited in place and saved back after every picker result.
        whenTrip = DraftCache.getInstance(S()).getWhenTrip();

        nextButton = view.findViewById(R.id.next);
        nextButton.setOnClickListener(nextClickListener);

        startDateView = view.findViewById(R.id.start_date);
        startDateView.setOnClickListener(dateClickListener);
        endDateView = view.findViewById(R.id.end_date);
        endDateView.setOnClickListener(dateClickListener);
        startTimeView = view.findViewById(R.id.start_time);
        startTimeView.setOnClickListener(timeClickListener);
        endTimeView = view.findViewById(R.id.end_time);
        endTimeView.setOnClickListener(timeClickListener);

        // Fields are filled from the draft, but updateNextButton is not called here, so the Next
        // background stays as the layout draws it until a value is picked.
        startDateView.setText(whenTrip.startDate);
        endDateView.setText(whenTrip.endDate);
        startTimeView.setText(whenTrip.startTime);
        endTimeView.setText(whenTrip.endTime);

    }
}
