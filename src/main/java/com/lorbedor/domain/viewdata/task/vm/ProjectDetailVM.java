package com.lorbedor.domain.viewdata.task.vm;

import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.domain.viewdata.base.vm.ViewModel;

/**
 * List item of a task project.
 */
public class ProjectDetailVM extends ViewModel<ProjectDetail> {
}
