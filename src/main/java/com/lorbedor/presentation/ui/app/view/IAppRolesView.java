/*
 * Callbacks for an app's roles screen: the role list, the pending join applications, and a member
 * status given as an integer code.
 */
package com.lorbedor.presentation.ui.app.view;

import com.lorbedor.data.model.net.app.AppApprovalRole;
import com.lorbedor.data.model.net.app.AppRole;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

public interface IAppRolesView extends IBaseView {

    void renderRoles(ArrayList<AppRole> roles);

    void renderApplyList(ArrayList<AppApprovalRole> applyList);

    void renderMemberStatus(int status);
}
