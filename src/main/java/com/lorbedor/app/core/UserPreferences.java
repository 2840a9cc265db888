package com.lorbedor.app.core;

import com.lorbedor.app.utils.SPUtil;

/**
 * Which first-use guides the user has already seen (the feed's guide, the task screen's "add a
 * task" and "stick a project" guides); each shows until it is marked seen.
 */
public class UserPreferences {

    static final String KEY_TRENDS_GUIDE = "gen2_guide_trends_shown";
    static final String KEY_ADD_TASK_GUIDE = "gen2_guide_add_task_shown";
    static final String KEY_STICKY_GUIDE = "gen2_guide_sticky_project_shown";

    private UserPreferences() {
    }

    public static boolean isShowTrendsGuide() {
        return !SPUtil.getBoolean(KEY_TRENDS_GUIDE, false);
    }

    public static void setTrendsGuideShown() {
        SPUtil.putBoolean(KEY_TRENDS_GUIDE, true);
    }

    public static boolean shouldShowAddTaskGuide() {
        return !SPUtil.getBoolean(KEY_ADD_TASK_GUIDE, false);
    }

    public static void setAddTaskGuideShown() {
        SPUtil.putBoolean(KEY_ADD_TASK_GUIDE, true);
    }

    public static boolean isStickyGuideShown() {
        return SPUtil.getBoolean(KEY_STICKY_GUIDE, false);
    }

    public static void setStickyGuideShown() {
        SPUtil.putBoolean(KEY_STICKY_GUIDE, true);
    }
}
