package com.lorbedor.app.biz;

import android.content.Context;

import com.lorbedor.R;

/**
 * Schedule wording helpers.
 */
public class ScheduleBiz {

    private static final int[] WEEK_DAYS = {R.string.zhouyi, R.string.zhouer, R.string.zhousan,
            R.string.zhousi, R.string.zhouwu, R.string.zhouliu, R.string.zhouri};

    /**
     * The short day name for 1 (Monday) to 7 (Sunday); any other number gives "".
     */
    public static String getWeekStrByInt(Context context, int week) {
        if (week < 1 || week > 7) {
            return "";
        }
        return context.getString(WEEK_DAYS[week - 1]);
    }
}
