/*
 * Searches contacts for an IMyContactView. search() first queries the local address book through
 * ContactViewData.searchContact, and only when that yields nothing does it ask
 * refreshCommonContacts with the same keywords. The chosen list passes through the destroy binding
 * and RxUtil.common and is rendered on the view. Each call starts its own subscription.
 */
package com.lorbedor.presentation.ui.addressbook.presenter;

import android.text.TextUtils;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.search.SearchViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IAddressbookSearchPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IMyContactView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Searches the local address book (friends and colleagues); when it has no match the server's
 * contacts matching the keywords are asked.
 */
public class AddressbookSearchPresenter extends BasePresenter<IMyContactView> implements IAddressbookSearchPresenter {

    private final ContactViewData mContactViewData;
    private final SearchViewData mSearchViewData;
    private final WorksheetViewData mWorksheetViewData;

    public AddressbookSearchPresenter(ContactViewData contactViewData, SearchViewData searchViewData, WorksheetViewData worksheetViewData) {
        mContactViewData = contactViewData;
        mSearchViewData = searchViewData;
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void search(final String keywords) {
        // Null or empty keywords clear the view with an empty list and start no query.
        if (TextUtils.isEmpty(keywords)) {
            mView.renderContacts(new ArrayList<Contact>());
            return;
        }
        mContactViewData.searchContact(keywords, null)
                .flatMap(new Func1<List<Contact>, Observable<List<Contact>>>() {
                    @Override
                    public Observable<List<Contact>> call(List<Contact> contacts) {
                        // A non-empty local result is used as is. A null or empty one switches to
                        // refreshCommonContacts. For example, a local match of two contacts
                        // renders those two and never calls refreshCommonContacts.
                        if (contacts != null && !contacts.isEmpty()) {
                            return Observable.just(contacts);
                        }
                        return mContactViewData.refreshCommonContacts(keywords);
                    }
                })
                .compose(this.<List<Contact>>bindToDestroyEvent())
                .compose(RxUtil.<List<Contact>>common(mView))
                .subscribe(new SimpleSubscriber<List<Contact>>() {
                    @Override
                    public void onNext(List<Contact> contacts) {
                        // A null list from either source is rendered as an empty list. If a stream
                        // fails, onNext is not reached, so the view keeps its previous contents.
                        mView.renderContacts(contacts != null ? contacts : new ArrayList<Contact>());
                    }
                });
    }
}
