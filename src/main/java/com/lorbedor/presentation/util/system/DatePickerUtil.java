/*
 * Shows date and time pickers as dialog fragments and passes the chosen values to a listener. Each
 * public method writes its arguments straight into the fields of a new PickerFragment and shows it
 * under one shared tag. The fragment reads those fields when it builds its dialog: a platform
 * DatePickerDialog when mIsDate is set, and otherwise an AlertDialog holding two or three number
 * wheels. A minimum date limits the date picker through the widget itself, while the time picker
 * applies it only when OK is pressed, by raising an earlier time to the minimum.
 */
package com.lorbedor.presentation.util.system;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lorbedor.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date and time pickers shown as dialog fragments. Months are 0-based as in Calendar.
 */
public class DatePickerUtil {

    /**
     * Passed to show as the fragment tag by both the date and the time pickers.
     */
    private static final String TAG = "DatePickerUtil";

    private DatePickerUtil() {
    }

    /**
     * A date picker that starts at current and offers no day before minDate.
     *
     * @param enableClear adds a button that reports {@link DateSetListener#onClear()}
     */
    public static void endDatePicker(FragmentManager fragmentManager, Calendar minDate, Calendar current,
                                     boolean enableClear, DateSetListener listener) {
        // The fields are set on the instance before show and are kept only in memory, which is why
        // onCreate closes a fragment that the system re-created.
        PickerFragment fragment = new PickerFragment();
        // Selects the date branch in onCreateDialog; the time methods leave this false, so they
        // get the number wheels.
        fragment.mIsDate = true;
        fragment.mMin = minDate;
        fragment.mCurrent = current;
        fragment.mEnableClear = enableClear;
        fragment.mDateSetListener = listener;
        fragment.show(fragmentManager, TAG);
    }

    /**
     * A time picker that starts at current's time; a time before minDate on minDate's day is
     * raised to minDate's time.
     */
    public static void endTimePicker(FragmentManager fragmentManager, Calendar minDate, Calendar current,
                                     boolean is24Hour, boolean secondEnabled, OnTimeSetListener listener) {
        PickerFragment fragment = new PickerFragment();
        fragment.mMin = minDate;
        fragment.mCurrent = current;
        fragment.mSecondEnabled = secondEnabled;
        fragment.mTimeSetListener = listener;
        fragment.show(fragmentManager, TAG);
    }

    /**
     * A time picker (hours 0-23, minutes and, when enabled, seconds) that starts at the
     * calendar's time.
     */
    public static void timePicker(FragmentManager fragmentManager, Calendar calendar, boolean is24Hour,
                                  boolean secondEnabled, OnTimeSetListener listener) {
        // A null minimum skips the bound check in the OK handler, so any time from 00:00:00 to
        // 23:59:59 is reported as chosen.
        endTimePicker(fragmentManager, null, calendar, is24Hour, secondEnabled, listener);
    }

    public interface DateSetListener {
        void onDateSet(int year, int monthOfYear, int dayOfMonth);

        void onClear();
    }

    public interface OnTimeSetListener {
        void onTimeSet(int hourOfDay, int minute, int second);

        /** The value was cleared; the time pickers here offer no clear button, so it is not called. */
        default void onClear() {
        }
    }

    /**
     * Holds the picker. The listeners are not kept when the system re-creates the screen, so a
     * re-created picker closes itself.
     */
    public static class PickerFragment extends DialogFragment {
        boolean mIsDate;
        /**
         * Null means no lower bound. For times, only its hour, minute and (when seconds are
         * enabled) second count, and only when mCurrent falls on the same day.
         */
        Calendar mMin;
        Calendar mCurrent;
        boolean mEnableClear;
        boolean mSecondEnabled;
        DateSetListener mDateSetListener;
        OnTimeSetListener mTimeSetListener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment re-created by the system comes back through the no-argument constructor
            // with both listeners null, so it has nothing to report to and closes itself. The
            // state-loss variant avoids an IllegalStateException if this runs after state was
            // saved.
            if (mDateSetListener == null && mTimeSetListener == null) {
                dismissAllowingStateLoss();
            }
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // A null mCurrent starts the dialog at the present moment.
            Calendar current = mCurrent != null ? mCurrent : Calendar.getInstance();
            return mIsDate ? createDateDialog(current) : createTimeDialog(current);
        }

        private Dialog createDateDialog(Calendar current) {
            DatePickerDialog dialog = new DatePickerDialog(requireContext(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    if (mDateSetListener != null) {
                        mDateSetListener.onDateSet(year, month, dayOfMonth);
                    }
                }
            }, current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));
            if (mMin != null) {
                // The bound is handed to the widget as epoch milliseconds, so earlier days cannot
                // be selected at all and no later check is needed.
                dialog.getDatePicker().setMinDate(mMin.getTimeInMillis());
            }
            if (mEnableClear) {
                // The neutral slot leaves the set and cancel buttons in place; pressing it reports
                // onClear instead of any date.
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.clear), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (mDateSetListener != null) {
                            mDateSetListener.onClear();
                        }
                    }
                });
            }
            return dialog;
        }

        private Dialog createTimeDialog(final Calendar current) {
            LinearLayout layout = new LinearLayout(requireContext());
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER);
            // Wheels are appended in call order, so they read hour, minute, second from left to
            // right; hours always run 0 to 23.
            final NumberPicker hour = numberPicker(layout, 23, current.get(Calendar.HOUR_OF_DAY));
            final NumberPicker minute = numberPicker(layout, 59, current.get(Calendar.MINUTE));
            // Without seconds no third wheel is added, and the OK handler reports 0 as the second.
            final NumberPicker second = mSecondEnabled ? numberPicker(layout, 59, current.get(Calendar.SECOND)) : null;
            return new AlertDialog.Builder(requireContext())
                    .setView(layout)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            int h = hour.getValue();
                            int m = minute.getValue();
                            int s = second != null ? second.getValue() : 0;
                            // The bound applies only when the dialog's starting calendar is on
                            // mMin's day; on any other day every time is accepted.
                            if (mMin != null && sameDay(mMin, current)) {
                                // Both sides become seconds since midnight. For example, mMin
                                // 10:30:45 with seconds off and a choice of 10:15 gives chosen
                                // 36900 and min 37800, so the result becomes 10:30:00.
                                int chosen = (h * 60 + m) * 60 + s;
                                // mMin's seconds are counted only when there is a second wheel,
                                // which matches s being 0 otherwise.
                                int min = (mMin.get(Calendar.HOUR_OF_DAY) * 60 + mMin.get(Calendar.MINUTE)) * 60
                                        + (mSecondEnabled ? mMin.get(Calendar.SECOND) : 0);
                                if (chosen < min) {
                                    h = mMin.get(Calendar.HOUR_OF_DAY);
                                    m = mMin.get(Calendar.MINUTE);
                                    s = mSecondEnabled ? mMin.get(Calendar.SECOND) : 0;
                                }
                            }
                            // Guards against a null listener, as endTimePicker accepts one without
                            // checking.
                            if (mTimeSetListener != null) {
                                mTimeSetListener.onTimeSet(h, m, s);
                            }
                        }
                    })
                    .create();
        }

        /**
         * Builds one wheel ranging from 0 to max, set to value, and appends it to parent. It
         * returns the wheel so the OK handler can read it later.
         */
        private NumberPicker numberPicker(LinearLayout parent, int max, int value) {
            NumberPicker picker = new NumberPicker(requireContext());
            picker.setMinValue(0);
            picker.setMaxValue(max);
            picker.setValue(value);
            picker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int v) {
                    // Locale.US keeps the digits ASCII; the two-digit padding shows 5 as "05".
                    return String.format(Locale.US, "%02d", v);
                }
            });
            parent.addView(picker);
            return picker;
        }

        /**
         * Compares year and day of year, each in its own calendar's time zone. For example, 31
         * December and the following 1 January differ in both fields.
         */
        private static boolean sameDay(Calendar a, Calendar b) {
            return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                    && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
        }
    }
}
