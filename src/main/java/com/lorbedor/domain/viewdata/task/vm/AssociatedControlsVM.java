package com.lorbedor.domain.viewdata.task.vm;

import com.lorbedor.data.model.net.task.RelevanceControl;
import com.lorbedor.domain.viewdata.base.vm.ViewModel;

/**
 * List item of a record that can be associated with a task.
 */
public class AssociatedControlsVM extends ViewModel<RelevanceControl> {
}
