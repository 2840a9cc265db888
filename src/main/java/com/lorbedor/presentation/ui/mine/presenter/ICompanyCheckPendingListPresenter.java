package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Requests to join a company that wait for approval.
 */
public interface ICompanyCheckPendingListPresenter extends IPresenter {

    void setProjectId(String projectId);

    /**
     * Reloads the company's contacts after a member was let in.
     */
    void updateContactlist(String projectId);

    CurUser getCurUser();
}
