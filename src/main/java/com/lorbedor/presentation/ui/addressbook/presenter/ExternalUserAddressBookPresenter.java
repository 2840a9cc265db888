/*
 * Pages through the users a worksheet field offers, keeping every page loaded so far in mLoaded
 * and the last page number in mPageIndex. A first load (loadMore false) asks for page 1 and
 * replaces the list. A load-more asks for the next page and appends to it. Both fields change only
 * inside onNext.
 */
package com.lorbedor.presentation.ui.addressbook.presenter;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IExternalUserAddressBookPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IExternalUserAddressBookView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The users an external-user member field (controlId of worksheetId) offers, page by page.
 */
public class ExternalUserAddressBookPresenter<T extends IExternalUserAddressBookView> extends BasePresenter<T> implements IExternalUserAddressBookPresenter {

    private static final int PAGE_SIZE = 20;

    private final ContactViewData mContactViewData;
    /**
     * Accumulates the users of every page received since the last first load.
     */
    private final List<Contact> mLoaded = new ArrayList<>();
    private int mPageIndex;

    public ExternalUserAddressBookPresenter(ContactViewData contactViewData) {
        mContactViewData = contactViewData;
    }

    @Override
    public void getUsers(String worksheetId, String controlId, String projectId, String keywords, final boolean loadMore) {
        // For example, after pages 1 and 2 have arrived, a load-more asks for page 3, while a
        // first load always asks for page 1. mPageIndex is updated only in onNext, so a failed
        // page is requested again next time.
        final int pageIndex = loadMore ? mPageIndex + 1 : 1;
        mContactViewData.getUserByAppWorkSheet(worksheetId, pageIndex, PAGE_SIZE, keywords, controlId, projectId)
                .compose(this.<List<Contact>>bindToDestroyEvent())
                .compose(RxUtil.<List<Contact>>common(mView))
                .subscribe(new SimpleSubscriber<List<Contact>>() {
                    @Override
                    public void onNext(List<Contact> users) {
                        mPageIndex = pageIndex;
                        if (!loadMore) {
                            mLoaded.clear();
                        }
                        if (users != null) {
                            mLoaded.addAll(users);
                        }
                        // The view receives a copy, never mLoaded itself. More pages are assumed
                        // when this page came back full: 20 users gives true and 13 gives false. A
                        // total that is an exact multiple of 20 therefore leads to one more
                        // request, which returns an empty page.
                        mView.renderUsers(new ArrayList<>(mLoaded), users != null && users.size() >= PAGE_SIZE);
                    }
                });
    }
}
