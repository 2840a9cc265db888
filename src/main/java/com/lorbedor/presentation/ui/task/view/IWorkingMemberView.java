/*
 * A base view that renders a TeamWorkMemberCollection passed in one call, renderWorkingMembers.
 */
package com.lorbedor.presentation.ui.task.view;

import com.lorbedor.data.model.net.task.TeamWorkMemberCollection;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface IWorkingMemberView extends IBaseView {

    void renderWorkingMembers(TeamWorkMemberCollection members);
}
