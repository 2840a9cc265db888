package com.lorbedor.presentation.ui.task.adapter;

import com.lorbedor.data.model.net.task.CheckDetailList;

/**
 * The items of a checklist: what ticking one off asks its screen to do.
 */
public final class CheckListItemRvManager {

    private CheckListItemRvManager() {
    }

    public interface CheckItemClickAction {
        void onCheckItemChanged(CheckDetailList item, boolean checked);
    }
}
