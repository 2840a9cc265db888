/*
 * Fills in missing names and avatars for the member picker's preselected contacts.
 * completeSelectedContacts streams the list, keeps only contacts that have an id but no full name,
 * and looks each one up with ContactViewData.getLocalContact. It copies the stored name and avatar
 * into that same Contact object, gathers the stream into a list, and then tells the view to
 * refresh. The view therefore sees the changes through the Contact objects it passed in, not
 * through a new list.
 */
package com.lorbedor.presentation.ui.addressbook.presenter;

import android.text.TextUtils;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IAddressBookSelectPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IAddressBookSelectView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * The member picker's presenter: preselected contacts that arrive with an id only get their name
 * and avatar from the local address book.
 */
public class AddressBookSelectPresenter<T extends IAddressBookSelectView> extends BasePresenter<T> implements IAddressBookSelectPresenter {

    private final ContactViewData mContactViewData;

    public AddressBookSelectPresenter(ContactViewData contactViewData) {
        mContactViewData = contactViewData;
    }

    @Override
    public void completeSelectedContacts(final List<Contact> contacts) {
        // A null or empty list returns at once and refreshSelected is not called. A non-empty list
        // in which no contact needs completing still triggers refreshSelected, because toList then
        // emits an empty list.
        if (contacts == null || contacts.isEmpty()) {
            return;
        }
        Observable.from(contacts)
                .filter(new Func1<Contact, Boolean>() {
                    @Override
                    public Boolean call(Contact contact) {
                        // TextUtils.isEmpty treats null and "" alike. For example, in [A(id "7",
                        // name null), B(id "8", name "Bo"), C(id null)], only A is looked up: B
                        // already has a name and C has no id.
                        return contact != null && !TextUtils.isEmpty(contact.contactId) && TextUtils.isEmpty(contact.fullName);
                    }
                })
                .flatMap(new Func1<Contact, Observable<Contact>>() {
                    @Override
                    public Observable<Contact> call(final Contact contact) {
                        // Each lookup runs as its own inner stream, so completion order may differ
                        // from list order. Order does not matter, because every result is written
                        // back into its own Contact.
                        return mContactViewData.getLocalContact(contact.contactId)
                                .map(new Func1<Contact, Contact>() {
                                    @Override
                                    public Contact call(Contact stored) {
                                        // If the lookup emits null, the contact is left unchanged.
                                        // If it finds a stored contact, both fields are
                                        // overwritten, even when the stored values are empty.
                                        if (stored != null) {
                                            contact.fullName = stored.fullName;
                                            contact.avatar = stored.avatar;
                                        }
                                        return contact;
                                    }
                                })
                                .onErrorReturn(new Func1<Throwable, Contact>() {
                                    @Override
                                    public Contact call(Throwable throwable) {
                                        // A failed lookup returns the contact unchanged. As a
                                        // result, one contact that cannot be found does not stop
                                        // the others from being completed or stop the final
                                        // refresh.
                                        return contact;
                                    }
                                });
                    }
                })
                .toList()
                .compose(this.<List<Contact>>bindToDestroyEvent())
                .compose(RxUtil.<List<Contact>>applyAsySchedulers())
                .subscribe(new SimpleSubscriber<List<Contact>>() {
                    @Override
                    public void onNext(List<Contact> completed) {
                        // The collected list is not used; refreshSelected is enough because the
                        // objects the view holds were changed in place.
                        mView.refreshSelected();
                    }
                });
    }
}
