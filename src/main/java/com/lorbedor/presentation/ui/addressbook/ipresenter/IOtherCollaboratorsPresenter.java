package com.lorbedor.presentation.ui.addressbook.ipresenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * External collaborators of the chosen organisation.
 */
public interface IOtherCollaboratorsPresenter extends IPresenter {

    /**
     * First page (loadMore false) or the next page, filtered by keyWords when not empty.
     */
    void getOtherCollaborators(String keyWords, boolean loadMore);
}
