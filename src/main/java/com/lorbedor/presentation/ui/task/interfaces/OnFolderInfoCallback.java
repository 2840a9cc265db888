package com.lorbedor.presentation.ui.task.interfaces;

import com.lorbedor.data.model.net.task.ProjectDetail;

/**
 * Receives every project detail the project detail page loads (the host shows the name).
 */
public interface OnFolderInfoCallback {

    void setFolderInfo(ProjectDetail projectDetail);
}
