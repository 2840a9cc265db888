/*
 * Event carrying a created schedule, tagged with a class and id so each receiver can tell whether
 * the event is meant for it.
 */
package com.lorbedor.presentation.eventbus.events.schedule;

import android.text.TextUtils;

import com.lorbedor.domain.viewdata.schedule.vm.ScheduleDetailVM;

/**
 * 日程创建事件
 */
public class ScheduleCreateEvent {
    public ScheduleDetailVM mScheduleDetailVM;
    public Class mClass; // 用来识别哪个加载页面或者哪个蹦框来接收这个事件
    public String mId;

    /**
     * mClass must be set before this is called, or it throws NullPointerException. Ids compare
     * null-safely, so two nulls match.
     */
    public boolean check(Class aClass, String id) {
        return mClass.equals(aClass) && TextUtils.equals(mId, id);
    }
}
