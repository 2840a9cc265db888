package com.lorbedor.app.ui.task;

import com.getbase.floatingactionbutton.FloatingActionsMenu;

/**
 * The add menu: open, the screen is veiled; closed, the veil goes.
 */
class FloatingMenuUpdateListener implements FloatingActionsMenu.OnFloatingActionsMenuUpdateListener {

    private final TaskActivity activity;

    FloatingMenuUpdateListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuExpanded() {
        activity.showCover();
    }

    @Override
    public void onMenuCollapsed() {
        activity.hideCover();
    }
}
