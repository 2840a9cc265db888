package com.lorbedor.presentation.util.view.groupmemberlayout;

import java.util.List;

/**
 * Told the members to show (at most six).
 */
public interface GroupMemberLayoutListener<T> {
    void updateView(List<? extends T> data);
}
