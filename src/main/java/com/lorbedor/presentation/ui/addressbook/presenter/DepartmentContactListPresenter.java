/*
 * Renders one department's members by reusing DepartmentContactPresenter.departmentContacts, so
 * the filtering and sorting match that presenter. The stream is then bound to the destroy event
 * and passed through RxUtil.common before reaching renderContacts.
 */
package com.lorbedor.presentation.ui.addressbook.presenter;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IDepartmentContactListPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IMyContactView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

/**
 * The members of one department, for the department member page.
 */
public class DepartmentContactListPresenter<T extends IMyContactView> extends BasePresenter<T> implements IDepartmentContactListPresenter {

    private final ContactViewData mContactViewData;

    public DepartmentContactListPresenter(ContactViewData contactViewData) {
        mContactViewData = contactViewData;
    }

    @Override
    public void getDepartmentContacts(String companyId, String departmentName) {
        // departmentContacts is a package-private static that needs only the data source, so no
        // DepartmentContactPresenter instance is created.
        DepartmentContactPresenter.departmentContacts(mContactViewData, companyId, departmentName)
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
