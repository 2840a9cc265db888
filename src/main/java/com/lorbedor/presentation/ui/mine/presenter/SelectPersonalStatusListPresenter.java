/*
 * Presenter for the personal status list screen; it only stores the ContactViewData it is given,
 * and all behaviour comes from BasePresenter.
 */
package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.mine.view.ISelectPersonalStatusListView;

public class SelectPersonalStatusListPresenter<T extends ISelectPersonalStatusListView> extends BasePresenter<T> implements ISelectPersonalStatusListPresenter {

    private final ContactViewData mContactViewData;

    public SelectPersonalStatusListPresenter(ContactViewData contactViewData) {
        mContactViewData = contactViewData;
    }


}
