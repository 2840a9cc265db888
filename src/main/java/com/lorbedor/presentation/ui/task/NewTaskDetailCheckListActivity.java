package com.lorbedor.presentation.ui.task;

import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * The task page opened from search, messages, web pages and records: the task detail page (the
 * task id comes under the same key).
 */
@RequireBundler
public class NewTaskDetailCheckListActivity extends TaskDetailActivity {

    /** The class name of the screen that opened this one. */
    @Arg(optional = true)
    String mClass;
}
