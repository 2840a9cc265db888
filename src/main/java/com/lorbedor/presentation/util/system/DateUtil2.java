package com.lorbedor.presentation.util.system;

import android.content.Context;

import com.lorbedor.R;
import com.dalteza.utils.DateUtil;

import java.util.Date;

/**
 * Relative day names.
 */
public class DateUtil2 {

    private DateUtil2() {
    }

    /** "Yesterday", "today" or "tomorrow" for a date within a day of today; otherwise "yyyy-MM-dd". */
    public static String getYTMStr(Context context, Date date) {
        int days = DateUtil.differentDays(new Date(), date);
        if (days == -1) {
            return context.getString(R.string.yesterday);
        }
        if (days == 0) {
            return context.getString(R.string.today);
        }
        if (days == 1) {
            return context.getString(R.string.tomorrow);
        }
        return DateUtil.getStr(date, "yyyy-MM-dd");
    }
}
