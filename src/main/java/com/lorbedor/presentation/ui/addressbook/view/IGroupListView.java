package com.lorbedor.presentation.ui.addressbook.view;

import com.lorbedor.data.model.local.Group;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

/**
 * A list of groups (the user's, or an organisation's).
 */
public interface IGroupListView extends IBaseView {

    void renderGroups(List<Group> groups);
}
