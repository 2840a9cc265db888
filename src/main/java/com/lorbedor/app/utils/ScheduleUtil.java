/*
 * Builds two confirm-or-cancel dialogs for the schedule editor: one for a reminder and one for a
 * repeat rule. Each is a vertical layout holding a radio group and a number field. Each radio
 * button carries its position as a tag, and on confirm that position is what the listener gets:
 * reminder kind 0–3 or repeat frequency 0–4. The typed amount goes through readNumber, which
 * supplies a fallback when the text is not a number. Cancel leaves the listener uncalled, and the
 * repeat dialog hands back a new Recur instead of changing the one passed in.
 */
package com.lorbedor.app.utils;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.models.Recur;

import java.util.Calendar;
import java.util.Date;

/**
 * The reminder and repeat choosers of the schedule editor.
 */
public class ScheduleUtil {

    /** Reminder kinds: none, minutes, hours or days before the start. */
    public static final int REMIND_NONE = 0;
    public static final int REMIND_MINUTE = 1;
    public static final int REMIND_HOUR = 2;
    public static final int REMIND_DAY = 3;

    private ScheduleUtil() {
    }

    /**
     * Lets the user choose no reminder or an amount of minutes, hours or days before the start.
     * Confirming with a unit but no amount keeps the amount given; with no reminder the amount
     * is 0.
     */
    public static void showScheduleRemindDialog(Context context, int remindType, int remindTime,
                                                final OnRemindSetListener listener) {
        LinearLayout layout = verticalLayout(context);
        final RadioGroup group = new RadioGroup(context);
        // The label order must match REMIND_NONE through REMIND_DAY, because the loop index
        // becomes each button's tag and is returned as the reminder kind.
        int[] labels = {R.string.schedule_remind_mode_never, R.string.minute, R.string.hour, R.string.day};
        for (int type = 0; type < labels.length; type++) {
            RadioButton button = new RadioButton(context);
            button.setId(View.generateViewId());
            button.setText(labels[type]);
            button.setTag(type);
            group.addView(button);
            // A remindType outside 0–3 checks no button, and confirming then reads as no reminder.
            if (type == remindType) {
                group.check(button.getId());
            }
        }
        layout.addView(group);
        final EditText amount = numberField(context, R.string.utilities_schedule_remind_amount,
                remindType == REMIND_NONE ? 15 : remindTime);
        layout.addView(amount);

        new MaterialDialog.Builder(context)
                .title(R.string.utilities_schedule_remind_title)
                .customView(layout, true)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        View checked = group.findViewById(group.getCheckedRadioButtonId());
                        // When nothing is checked, getCheckedRadioButtonId returns -1 and
                        // findViewById returns null, which counts as no reminder.
                        int type = checked == null ? REMIND_NONE : (Integer) checked.getTag();
                        // If the text does not parse, the fallback is the remindTime argument,
                        // even when the field started at 15.
                        int time = type == REMIND_NONE ? 0 : readNumber(amount, remindTime);
                        listener.onRemindSet(type, time);
                    }
                })
                .show();
    }

    /**
     * Lets the user choose no repeat, or a daily, weekly, monthly or yearly repeat every n
     * periods (weekly on the start's weekday, 1 = Monday … 7 = Sunday; with no start, today's).
     * The rule's end (count or date) is kept from the current rule.
     */
    public static void showScheduleRepeatDialog(Context context, int isRecur, final Recur recur,
                                                final OnRepeatSetListener listener) {
        // With no start date, a new weekly rule takes today's weekday.
        showScheduleRepeatDialog(context, isRecur, recur, null, listener);
    }

    public static void showScheduleRepeatDialog(Context context, int isRecur, final Recur recur, final Date start,
                                                final OnRepeatSetListener listener) {
        LinearLayout layout = verticalLayout(context);
        final RadioGroup group = new RadioGroup(context);
        int[] labels = {R.string.schedule_repeat_mode_never, R.string.utilities_schedule_repeat_daily,
                R.string.utilities_schedule_repeat_weekly, R.string.utilities_schedule_repeat_monthly,
                R.string.utilities_schedule_repeat_yearly};
        // The frequency picks the button by position (0 none, 1 daily, 2 weekly, 3 monthly, 4
        // yearly). An isRecur of 0 or a null rule selects none, and a frequency outside 0–4 checks
        // no button.
        int current = isRecur == 0 || recur == null ? 0 : recur.getFrequency();
        for (int frequency = 0; frequency < labels.length; frequency++) {
            RadioButton button = new RadioButton(context);
            button.setId(View.generateViewId());
            button.setText(labels[frequency]);
            button.setTag(frequency);
            group.addView(button);
            if (frequency == current) {
                group.check(button.getId());
            }
        }
        layout.addView(group);
        // The field starts at the rule's own interval when that is positive, else at 1.
        final EditText interval = numberField(context, R.string.utilities_schedule_repeat_interval,
                recur != null && recur.getInterval() > 0 ? recur.getInterval() : 1);
        layout.addView(interval);

        new MaterialDialog.Builder(context)
                .title(R.string.utilities_schedule_repeat_title)
                .customView(layout, true)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        View checked = group.findViewById(group.getCheckedRadioButtonId());
                        // No selection counts as no repeat.
                        int frequency = checked == null ? 0 : (Integer) checked.getTag();
                        if (frequency == 0) {
                            listener.onRepeatSet(0, null);
                            return;
                        }
                        Recur result = new Recur();
                        result.setFrequency(frequency);
                        // Empty or unparsable text becomes 1 through readNumber, and 0 or a
                        // negative number is raised to 1 by Math.max.
                        result.setInterval(Math.max(1, readNumber(interval, 1)));
                        if (frequency == 2) {
                            // The old weekday string is kept only when the old rule was weekly
                            // too. Switching from another frequency derives it anew.
                            if (recur != null && recur.getFrequency() == 2 && !TextUtils.isEmpty(recur.getWeek_day())) {
                                result.setWeek_day(recur.getWeek_day());
                            } else {
                                Calendar day = Calendar.getInstance();
                                if (start != null) {
                                    day.setTime(start);
                                }
                                int dayOfWeek = day.get(Calendar.DAY_OF_WEEK);
                                // Calendar counts Sunday as 1 through Saturday as 7, so (d + 5) %
                                // 7 + 1 maps Monday 2 to 1 and Sunday 1 to 7. For example,
                                // Wednesday 4 gives 9 % 7 + 1 = 3.
                                result.setWeek_day(String.valueOf((dayOfWeek + 5) % 7 + 1));
                            }
                        }
                        // The end count and until date carry over even when the frequency changed.
                        // Daily, monthly and yearly rules get no weekday.
                        if (recur != null) {
                            result.setRecur_count(recur.getRecur_count());
                            result.setUntil_date(recur.getUntil_date());
                        }
                        listener.onRepeatSet(1, result);
                    }
                })
                .show();
    }

    private static LinearLayout verticalLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    private static EditText numberField(Context context, int hint, int value) {
        EditText editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setHint(hint);
        // The field shows the current value as text, so confirming without an edit returns that
        // value.
        editText.setText(String.valueOf(value));
        return editText;
    }

    private static int readNumber(EditText editText, int fallback) {
        try {
            // Empty text, or digits beyond int range, throw NumberFormatException and give the
            // fallback.
            return Integer.parseInt(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public interface OnRemindSetListener {
        /** remindType: 0 none, 1 minutes, 2 hours, 3 days; remindTime: the amount (0 for none). */
        void onRemindSet(int remindType, int remindTime);
    }

    public interface OnRepeatSetListener {
        /** isRecur: 0 no repeat (recur null), 1 repeats by recur. */
        void onRepeatSet(int isRecur, Recur recur);
    }
}
