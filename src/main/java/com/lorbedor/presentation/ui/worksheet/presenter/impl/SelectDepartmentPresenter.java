/*
 * Loads one page of a company's departments, 50 at a time, optionally filtered by keywords. It
 * echoes the requested page index back to the view together with a flag saying whether another
 * page may follow.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.model.local.CompanyDepartment;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectDepartmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ISelectDepartmentView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectDepartmentPresenter<T extends ISelectDepartmentView> extends BasePresenter<T> implements ISelectDepartmentPresenter {

    /**
     * Both the requested page size and the threshold for the more-pages flag.
     */
    private static final int PAGE_SIZE = 50;

    private final CompanyViewData mCompanyViewData;
    private final ContactViewData mContactViewData;

    public SelectDepartmentPresenter(CompanyViewData companyViewData, ContactViewData contactViewData) {
        mCompanyViewData = companyViewData;
        mContactViewData = contactViewData;
    }

    @Override
    public void getDepartments(String companyId, String keywords, final int pageIndex) {
        // A null keyword is sent as an empty string.
        mCompanyViewData.getAppointedDepartment(companyId, pageIndex, PAGE_SIZE, keywords == null ? "" : keywords, "", "",
                null, null, null, 0)
                .compose(RxUtil.<List<CompanyDepartment>>common(mView))
                .compose(this.<List<CompanyDepartment>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<CompanyDepartment>>() {
                    @Override
                    public void onNext(List<CompanyDepartment> departments) {
                        // A null response becomes an empty list, so the view always gets a list.
                        // Example: 50 departments set the flag true, while 49 or none set it
                        // false.
                        List<CompanyDepartment> list = departments == null ? new ArrayList<CompanyDepartment>() : departments;
                        mView.renderDepartments(list, pageIndex, list.size() >= PAGE_SIZE);
                    }
                });
    }
}
