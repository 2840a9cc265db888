package com.lorbedor.presentation.ui.task.event;

import com.lorbedor.data.model.net.task.Project;

/**
 * A project's name or settings changed; lists showing it update the entry.
 */
public class EventProjectEdit {
    public Project mProject;
}
