/*
 * Builds a date-and-time picker dialog from stock DatePicker and TimePicker widgets. It is
 * configured from a SublimeOptions object read from the fragment's arguments and reports through a
 * Callback. Confirming sends the picked date, the time picker's hour and minute, and a
 * non-repeating recurrence. The cancel button and cancelling the dialog both report onCancelled.
 * The callback lives only in a field, not in the arguments, so a recreated fragment has none until
 * setCallback is called again.
 */
package com.lorbedor.presentation.util.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

import java.util.Calendar;

/**
 * A date (and, when the options ask for it, time) picker dialog. The options come as the
 * "SUBLIME_OPTIONS" argument; the choice goes to the {@link Callback}.
 */
public class SublimePickerFragment extends DialogFragment {

    public static final String TAG = "SublimePickerFragment";
    /**
     * The key under which the caller puts the parcelable SublimeOptions in the arguments bundle.
     */
    private static final String KEY_OPTIONS = "SUBLIME_OPTIONS";

    private Callback mCallback;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments, or a bundle without the options entry, fall back to a default
        // SublimeOptions.
        SublimeOptions options = getArguments() != null ? (SublimeOptions) getArguments().getParcelable(KEY_OPTIONS) : null;
        if (options == null) {
            options = new SublimeOptions();
        }
        Calendar start = options.getDateParams();
        // Read as hour, minute and a 24-hour flag. A negative hour or minute means the start
        // date's value is used, and 1 in the third slot turns on the 24-hour view.
        int[] time = options.getTimeParams();

        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(requireContext());
        // No change listener is set: the date is read from the widget only when the positive
        // button is pressed.
        datePicker.init(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH), null);
        // The date picker is shown when asked for, and also when neither picker is active. So the
        // dialog always holds at least one picker.
        if (options.isDatePickerActive() || !options.isTimePickerActive()) {
            layout.addView(datePicker);
        }
        // The time picker is built and set even when it is not shown, because the positive button
        // always reads its hour and minute. With the date picker alone, that is the start time.
        final TimePicker timePicker = new TimePicker(requireContext());
        timePicker.setIs24HourView(time[2] == 1);
        setTime(timePicker, time[0] >= 0 ? time[0] : start.get(Calendar.HOUR_OF_DAY),
                time[1] >= 0 ? time[1] : start.get(Calendar.MINUTE));
        if (options.isTimePickerActive()) {
            layout.addView(timePicker);
        }
        // The scroll view lets the pickers be scrolled when they are taller than the dialog.
        ScrollView scrollView = new ScrollView(requireContext());
        scrollView.addView(layout);

        return new AlertDialog.Builder(requireContext())
                .setView(scrollView)
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only this button reports onCancelled here. Back or a touch outside the
                        // dialog reaches onCancel below instead.
                        if (mCallback != null) {
                            mCallback.onCancelled();
                        }
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mCallback == null) {
                            return;
                        }
                        // clear() resets every field first, so the result holds only year, month
                        // and day, at midnight, without the current time or milliseconds.
                        Calendar date = Calendar.getInstance();
                        date.clear();
                        date.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        // Hour and minute are passed separately from the date. The recurrence is
                        // always DOES_NOT_REPEAT, with a null rule.
                        mCallback.onDateTimeRecurrenceSet(new SelectedDate(date), getHour(timePicker), getMinute(timePicker),
                                SublimeRecurrencePicker.RecurrenceOption.DOES_NOT_REPEAT, null);
                    }
                })
                .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (mCallback != null) {
            mCallback.onCancelled();
        }
    }

    @SuppressWarnings("deprecation")
    private static void setTime(TimePicker picker, int hour, int minute) {
        // setHour and setMinute exist from API 23 on. Older versions use the deprecated
        // current-hour and current-minute setters, and the getters below switch the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            picker.setHour(hour);
            picker.setMinute(minute);
        } else {
            picker.setCurrentHour(hour);
            picker.setCurrentMinute(minute);
        }
    }

    @SuppressWarnings("deprecation")
    private static int getHour(TimePicker picker) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? picker.getHour() : picker.getCurrentHour();
    }

    @SuppressWarnings("deprecation")
    private static int getMinute(TimePicker picker) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? picker.getMinute() : picker.getCurrentMinute();
    }

    /**
     * Receives the result. onCancelled can come from the cancel button or from onCancel.
     */
    public interface Callback {
        void onCancelled();

        void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute,
                                     SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule);
    }
}
