package com.lorbedor.presentation.ui.addressbook.interfaces;

import com.lorbedor.data.model.local.Group;

/**
 * Tap on a group row.
 */
public interface OnGroupItemClickListener {
    void onGroupItemClick(int position, Group group);
}
