package com.lorbedor.presentation.ui.knowledge.event;

import com.lorbedor.data.model.net.knowledge.RootDetail;

/**
 * The member list of a shared folder changed (mRootDetail.member is the new list).
 */
public class FolderMemberChangedEvent {
    public RootDetail mRootDetail;
}
