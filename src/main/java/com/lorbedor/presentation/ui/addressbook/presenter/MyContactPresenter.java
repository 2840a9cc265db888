/*
 * Chooses a source for the contact list from the filter type, merges two sources for the combined
 * filter, then copies and sorts the result before rendering. friends() and colleagues() each pick
 * between a stored read and a forced reload from the refresh flag. getContacts wires them
 * together, and the ALL branch zips friends with all locally stored contacts and keeps each
 * contactId once. Every branch ends in the same sort-and-render chain, so the view receives a new
 * sorted list.
 */
package com.lorbedor.presentation.ui.addressbook.presenter;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IMyContactPresenter;
import com.lorbedor.presentation.ui.addressbook.model.ContactFilter;
import com.lorbedor.presentation.ui.addressbook.view.IMyContactView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * The user's contacts by filter: the friends (stored locally, read from the server when none are
 * stored or on refresh), the colleagues of one organisation, or both (each person once), sorted by
 * initial.
 */
public class MyContactPresenter<T extends IMyContactView> extends BasePresenter<T> implements IMyContactPresenter {

    private final ContactViewData mContactViewData;

    public MyContactPresenter(ContactViewData contactViewData) {
        mContactViewData = contactViewData;
    }

    /**
     * Without refresh, stored friends are used when there is at least one. A null or empty local
     * result falls through to refreshMyFriend, so an empty friend list is fetched from the server
     * on every non-refresh load.
     */
    private Observable<List<Contact>> friends(boolean refresh) {
        if (refresh) {
            return mContactViewData.refreshMyFriend();
        }
        return mContactViewData.getMyFriendsLocal().flatMap(new Func1<List<Contact>, Observable<List<Contact>>>() {
            @Override
            public Observable<List<Contact>> call(List<Contact> contacts) {
                if (contacts != null && !contacts.isEmpty()) {
                    return Observable.just(contacts);
                }
                return mContactViewData.refreshMyFriend();
            }
        });
    }

    private Observable<List<Contact>> colleagues(String companyId, boolean refresh) {
        // Unlike friends(), an empty colleague list is not fetched again; only the refresh flag
        // selects refreshCompanyColleagues.
        return refresh ? mContactViewData.refreshCompanyColleagues(companyId) : mContactViewData.getCompanyColleagues(companyId);
    }

    @Override
    public void getContacts(ContactFilter filter, boolean refresh) {
        Observable<List<Contact>> contacts;
        // A COMPANY filter with no company set does not match here and falls through to the
        // friends branch at the end.
        if (filter.getType() == ContactFilter.Type.COMPANY && filter.getCompany() != null) {
            contacts = colleagues(filter.getCompany().companyId, refresh);
        } else if (filter.getType() == ContactFilter.Type.ALL) {
            // zip pairs the first emission of each source, so the merged list is built only once
            // both have emitted; an error from either source ends the whole load.
            contacts = Observable.zip(friends(refresh), mContactViewData.getAllLocalContacts(),
                    new Func2<List<Contact>, List<Contact>, List<Contact>>() {
                        @Override
                        public List<Contact> call(List<Contact> friends, List<Contact> others) {
                            // LinkedHashMap keeps insertion order and one entry per contactId, and
                            // friends are put first so a friend's record wins. Example: friends
                            // [A, B] and others [B', C], where B' shares B's id, give [A, B, C].
                            Map<String, Contact> byId = new LinkedHashMap<>();
                            for (Contact c : friends) {
                                byId.put(c.contactId, c);
                            }
                            for (Contact c : others != null ? others : new ArrayList<Contact>()) {
                                // Only ids not yet present are added, so a duplicate inside others
                                // also keeps its first occurrence.
                                if (!byId.containsKey(c.contactId)) {
                                    byId.put(c.contactId, c);
                                }
                            }
                            return new ArrayList<>(byId.values());
                        }
                    });
        } else {
            contacts = friends(refresh);
        }
        contacts.map(new Func1<List<Contact>, List<Contact>>() {
            @Override
            public List<Contact> call(List<Contact> list) {
                // Copies before sorting so the list emitted by the data layer is not reordered in
                // place; null becomes an empty list.
                List<Contact> sorted = list != null ? new ArrayList<>(list) : new ArrayList<Contact>();
                // The order comes from Contact's own compareTo.
                Collections.sort(sorted);
                return sorted;
            }
        })
                .compose(this.<List<Contact>>bindToDestroyEvent())
                .compose(RxUtil.<List<Contact>>common(mView))
                .subscribe(new SimpleSubscriber<List<Contact>>() {
                    @Override
                    public void onNext(List<Contact> list) {
                        mView.renderContacts(list);
                    }
                });
    }
}
