/*
 * Loads an organisation's colleagues and its departments for one view. getColleagues picks the
 * refreshing or the plain source by its flag, copies and sorts the list on the stream, then
 * renders it. getDepartments renders the department list and replaces null with an empty list.
 * Both streams are bound to the destroy event before their RxUtil transformer, and both render
 * into the shared mView.
 */
package com.lorbedor.presentation.ui.addressbook.presenter;

import com.lorbedor.data.model.local.CompanyDepartment;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.group.GroupViewData;
import com.lorbedor.domain.viewdata.role.RoleViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.ICompanyColleaguePresenter;
import com.lorbedor.presentation.ui.addressbook.view.ICompanyColleagueView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Func1;

/**
 * The colleagues of an organisation (local address book, from the server when it holds none or on
 * refresh), sorted by initial, and its departments.
 */
public class CompanyColleaguePresenter<T extends ICompanyColleagueView> extends BasePresenter<T> implements ICompanyColleaguePresenter {

    private final ContactViewData mContactViewData;
    private final GroupViewData mGroupViewData;
    private final CompanyViewData mCompanyViewData;
    private final RoleViewData mRoleViewData;

    public CompanyColleaguePresenter(ContactViewData contactViewData, GroupViewData groupViewData, CompanyViewData companyViewData,
                                     RoleViewData roleViewData) {
        mContactViewData = contactViewData;
        mGroupViewData = groupViewData;
        mCompanyViewData = companyViewData;
        mRoleViewData = roleViewData;
    }

    /**
     * With refresh true the list comes from refreshCompanyColleagues, otherwise from
     * getCompanyColleagues. Whichever observable is chosen, its emitted list goes through the same
     * sort and render steps.
     */
    @Override
    public void getColleagues(String companyId, boolean refresh) {
        (refresh ? mContactViewData.refreshCompanyColleagues(companyId) : mContactViewData.getCompanyColleagues(companyId))
                .map(new Func1<List<Contact>, List<Contact>>() {
                    @Override
                    public List<Contact> call(List<Contact> contacts) {
                        // The list is copied before sorting, so the source's own list is never
                        // reordered in place. A null list becomes an empty one, so neither the
                        // sort nor the view sees null.
                        List<Contact> sorted = contacts != null ? new ArrayList<>(contacts) : new ArrayList<Contact>();
                        // Collections.sort uses Contact's natural ordering, so the order shown is
                        // whatever Contact.compareTo defines.
                        Collections.sort(sorted);
                        return sorted;
                    }
                })
                .compose(this.<List<Contact>>bindToDestroyEvent())
                .compose(RxUtil.<List<Contact>>common(mView))
                .subscribe(new SimpleSubscriber<List<Contact>>() {
                    @Override
                    public void onNext(List<Contact> contacts) {
                        mView.renderColleagues(contacts);
                    }
                });
    }

    @Override
    public void getDepartments(String companyId) {
        // Unlike the colleague stream, this one is composed with applyAsySchedulers instead of
        // common(mView), so the view is not passed to the transformer.
        mCompanyViewData.getDepartmentWithIdList(companyId)
                .compose(this.<List<CompanyDepartment>>bindToDestroyEvent())
                .compose(RxUtil.<List<CompanyDepartment>>applyAsySchedulers())
                .subscribe(new SimpleSubscriber<List<CompanyDepartment>>() {
                    @Override
                    public void onNext(List<CompanyDepartment> departments) {
                        // Null becomes an empty list, so renderDepartments always gets a list it
                        // can iterate.
                        mView.renderDepartments(departments != null ? departments : new ArrayList<CompanyDepartment>());
                    }
                });
    }
}
