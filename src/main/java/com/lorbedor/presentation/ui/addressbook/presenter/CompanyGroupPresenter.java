/*
 * Fetches the groups of one organisation from the group data source and passes the list to the
 * view's renderGroups. The stream goes through the destroy binding and the RxUtil.common
 * transformer on the way.
 */
package com.lorbedor.presentation.ui.addressbook.presenter;

import com.lorbedor.data.model.local.Group;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.group.GroupViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.ICompanyGroupPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IGroupListView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

/**
 * The groups of an organisation.
 */
public class CompanyGroupPresenter<T extends IGroupListView> extends BasePresenter<T> implements ICompanyGroupPresenter {

    private final GroupViewData mGroupViewData;
    private final ContactViewData mContactViewData;

    public CompanyGroupPresenter(GroupViewData groupViewData, ContactViewData contactViewData) {
        mGroupViewData = groupViewData;
        mContactViewData = contactViewData;
    }

    @Override
    public void getCompanyGroups(String companyId) {
        mGroupViewData.getCompanyGroups(companyId)
                .compose(this.<List<Group>>bindToDestroyEvent())
                .compose(RxUtil.<List<Group>>common(mView))
                .subscribe(new SimpleSubscriber<List<Group>>() {
                    @Override
                    public void onNext(List<Group> groups) {
                        // The list is passed exactly as emitted, with no null check or copy. Any
                        // null from the source therefore reaches renderGroups.
                        mView.renderGroups(groups);
                    }
                });
    }
}
