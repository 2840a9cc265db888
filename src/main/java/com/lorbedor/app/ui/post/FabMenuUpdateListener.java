package com.lorbedor.app.ui.post;

import android.view.View;

import com.getbase.floatingactionbutton.FloatingActionsMenu;

/**
 * The floating create menu: open, the feed is veiled (a tap on the veil closes the menu).
 */
class FabMenuUpdateListener implements FloatingActionsMenu.OnFloatingActionsMenuUpdateListener {

    private final TrendsActivity activity;

    FabMenuUpdateListener(TrendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuExpanded() {
        activity.mCreateCloth.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMenuCollapsed() {
        activity.mCreateCloth.setVisibility(View.GONE);
    }
}
