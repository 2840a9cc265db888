/*
 * Narrows an organisation's colleagues down to one department and sorts them. The static
 * departmentContacts builds the filtered observable and is shared with
 * DepartmentContactListPresenter. getDepartmentContacts subscribes to it and renders the result.
 */
package com.lorbedor.presentation.ui.addressbook.presenter;

import android.text.TextUtils;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IDepartmentContactPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IMyContactView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * The colleagues of an organisation who belong to one department (by its name), sorted by
 * initial.
 */
public class DepartmentContactPresenter extends BasePresenter<IMyContactView> implements IDepartmentContactPresenter {

    private final ContactViewData mContactViewData;

    public DepartmentContactPresenter(ContactViewData contactViewData) {
        mContactViewData = contactViewData;
    }

    static Observable<List<Contact>> departmentContacts(ContactViewData contactViewData, String companyId, final String departmentName) {
        // Reads getCompanyColleagues rather than the refresh variant, then filters each emitted
        // list on the stream.
        return contactViewData.getCompanyColleagues(companyId).map(new Func1<List<Contact>, List<Contact>>() {
            @Override
            public List<Contact> call(List<Contact> contacts) {
                List<Contact> members = new ArrayList<>();
                if (contacts != null) {
                    for (Contact contact : contacts) {
                        // TextUtils.equals is null-safe, so a null departmentName matches only
                        // contacts whose department is also null. Matching is exact and
                        // case-sensitive; for example, "Sales" does not match "sales".
                        if (TextUtils.equals(contact.department, departmentName)) {
                            members.add(contact);
                        }
                    }
                }
                // Sorted by Contact's natural ordering. A null source list or no matches gives an
                // empty list, never null.
                Collections.sort(members);
                return members;
            }
        });
    }

    @Override
    public void getDepartmentContacts(String companyId, String departmentName) {
        departmentContacts(mContactViewData, companyId, departmentName)
                .compose(this.<List<Contact>>bindToDestroyEvent())
                .compose(RxUtil.<List<Contact>>common(mView))
                .subscribe(new SimpleSubscriber<List<Contact>>() {
                    @Override
                    public void onNext(List<Contact> contacts) {
                        mView.renderContacts(contacts);
                    }
                });
    }
}
