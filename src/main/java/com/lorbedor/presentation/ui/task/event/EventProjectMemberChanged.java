package com.lorbedor.presentation.ui.task.event;

import android.text.TextUtils;

import com.lorbedor.data.model.net.task.ProjectDetail;

/**
 * The members of a project changed; carries the project with its new member list.
 */
public class EventProjectMemberChanged {
    public ProjectDetail mProjectDetail;

    public EventProjectMemberChanged(ProjectDetail projectDetail) {
        mProjectDetail = projectDetail;
    }

    public boolean check(String folderId) {
        return mProjectDetail != null && TextUtils.equals(mProjectDetail.folder_id, folderId);
    }
}
