/*
 * Fetches the common group list from GroupViewData and passes it straight to the view's
 * renderGroups without sorting or null handling; no list state is kept between calls.
 */
package com.lorbedor.presentation.ui.addressbook.presenter;

import com.lorbedor.data.model.local.Group;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.group.GroupViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IMyGroupPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IGroupListView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

/**
 * The groups the user is in.
 */
public class MyGroupPresenter<T extends IGroupListView> extends BasePresenter<T> implements IMyGroupPresenter {

    private final GroupViewData mGroupViewData;
    private final CompanyViewData mCompanyViewData;

    public MyGroupPresenter(GroupViewData groupViewData, CompanyViewData companyViewData) {
        mGroupViewData = groupViewData;
        mCompanyViewData = companyViewData;
    }

    @Override
    public void getMyGroups() {
        // Each call starts a new request composed with bindToDestroyEvent and
        // RxUtil.common(mView), like the other list presenters here, and renderGroups receives the
        // emitted list as is.
        mGroupViewData.getCommonGroupList()
                .compose(this.<List<Group>>bindToDestroyEvent())
                .compose(RxUtil.<List<Group>>common(mView))
                .subscribe(new SimpleSubscriber<List<Group>>() {
                    @Override
                    public void onNext(List<Group> groups) {
                        mView.renderGroups(groups);
                    }
                });
    }
}
