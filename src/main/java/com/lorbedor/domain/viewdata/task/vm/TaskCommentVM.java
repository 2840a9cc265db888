package com.lorbedor.domain.viewdata.task.vm;

import com.lorbedor.domain.viewdata.discussion.DiscussionVM;

/**
 * A comment of a task: a discussion whose source is the task.
 */
public class TaskCommentVM extends DiscussionVM {
}
