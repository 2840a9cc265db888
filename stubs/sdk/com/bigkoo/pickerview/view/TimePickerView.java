// Stand-in for Android-PickerView's TimePickerView (not served by any registry): a dialog with the
// platform date and time pickers; the confirmed value is kept within the range, the allowed days and
// time of day, and the minute step, then handed to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {

    private final TimePickerBuilder options;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
    }

    public void show() {
        final boolean[] type = options.type;
        final boolean pickDate = type[0] || type[1] || type[2];
        final boolean pickTime = type[3] || type[4] || type[5];
        Calendar initial = Calendar.getInstance();
        if (options.date != null) {
            initial.setTimeInMillis(options.date.getTimeInMillis());
        }
        LinearLayout content = new LinearLayout(options.context);
        content.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(options.context);
        datePicker.updateDate(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        if (options.startDate != null) {
            datePicker.setMinDate(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null) {
            datePicker.setMaxDate(options.endDate.getTimeInMillis());
        }
        final TimePicker timePicker = new TimePicker(options.context);
        timePicker.setIs24HourView(true);
        timePicker.setHour(initial.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(initial.get(Calendar.MINUTE));
        if (pickDate) {
            content.addView(datePicker);
        }
        if (pickTime) {
            content.addView(timePicker);
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(options.context)
                .setView(content)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.clear();
                    // The seconds are always set to 0, even when type[5] asks for them, unlike
                    // Android-PickerView, whose picker shows a seconds column when type[5] is
                    // true.
                    picked.set(pickDate ? datePicker.getYear() : initial.get(Calendar.YEAR),
                            pickDate && type[1] ? datePicker.getMonth() : (type[1] ? initial.get(Calendar.MONTH) : 0),
                            pickDate && type[2] ? datePicker.getDayOfMonth() : (type[2] ? initial.get(Calendar.DAY_OF_MONTH) : 1),
                            type[3] ? timePicker.getHour() : 0,
                            type[4] ? timePicker.getMinute() : 0,
                            0);
                    options.timeSelectListener.onTimeSelect(constrain(picked).getTime(), content);
                });
        String cancelText = options.cancelText != null ? options.cancelText : options.context.getString(android.R.string.cancel);
        dialog.setNegativeButton(cancelText, (d, which) -> {
            if (options.cancelListener != null) {
                options.cancelListener.onClick(content);
            }
        });
        dialog.show();
    }

    /** Applies the minute step, the time-of-day period, the allowed days and the range. */
    private Calendar constrain(Calendar picked) {
        if (options.timeInterval > 1) {
            picked.set(Calendar.MINUTE, picked.get(Calendar.MINUTE) / options.timeInterval * options.timeInterval);
        }
        if (options.timePeriod != null) {
            int minuteOfDay = picked.get(Calendar.HOUR_OF_DAY) * 60 + picked.get(Calendar.MINUTE);
            int start = options.timePeriod[0] * 60 + options.timePeriod[1];
            int end = options.timePeriod[2] * 60 + options.timePeriod[3];
            int clamped = Math.max(start, Math.min(end, minuteOfDay));
            picked.set(Calendar.HOUR_OF_DAY, clamped / 60);
            picked.set(Calendar.MINUTE, clamped % 60);
        }
        if (options.disabledWeekDays != null && options.disabledWeekDays.size() < 7) {
            while (options.disabledWeekDays.contains(picked.get(Calendar.DAY_OF_WEEK))) {
                picked.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        if (options.startDate != null && picked.before(options.startDate)) {
            picked.setTimeInMillis(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null && picked.after(options.endDate)) {
            picked.setTimeInMillis(options.endDate.getTimeInMillis());
        }
        return picked;
    }
}
