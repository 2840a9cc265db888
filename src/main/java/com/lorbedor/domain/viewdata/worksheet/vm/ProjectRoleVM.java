package com.lorbedor.domain.viewdata.worksheet.vm;

import com.lorbedor.data.model.local.ProjectRole;
import com.lorbedor.domain.viewdata.base.vm.ViewModel;

/**
 * List item of an organisation role.
 */
public class ProjectRoleVM extends ViewModel<ProjectRole> {
}
