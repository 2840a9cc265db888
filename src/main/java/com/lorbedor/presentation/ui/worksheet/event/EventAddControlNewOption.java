package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

/**
 * An option added to a field from the option picker.
 */
public class EventAddControlNewOption {
    public TaskProjectOption mOption;
    public WorksheetTemplateControl mControl;

    public EventAddControlNewOption(TaskProjectOption option, WorksheetTemplateControl control) {
        this.mOption = option;
        this.mControl = control;
    }
}
