/*
 * Callback through which the screen receives the members of one app role to display.
 */
package com.lorbedor.presentation.ui.app.view;

import com.lorbedor.data.model.net.app.AppRole;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

public interface IAppRoleMembersListView extends IBaseView {

    void renderMembers(ArrayList<AppRole.AppRoleMember> members);
}
