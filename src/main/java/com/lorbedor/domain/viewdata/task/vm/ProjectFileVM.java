package com.lorbedor.domain.viewdata.task.vm;

import com.lorbedor.data.model.net.task.ProjectFile;
import com.lorbedor.domain.viewdata.base.vm.ViewModel;

/**
 * List item of a file of a task project's folder.
 */
public class ProjectFileVM extends ViewModel<ProjectFile> {
}
