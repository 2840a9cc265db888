/*
 * Loads the user's organisations for the form and sends a new group to GroupViewData, then posts
 * the result on the event bus and also hands it to the view. Both requests are composed with
 * bindToDestroyEvent; the list load uses applyAsySchedulers with no dialog, while creation goes
 * through commonWithDialog(mView). Picked contacts are reduced to their contactId strings before
 * the call.
 */
package com.lorbedor.presentation.ui.addressbook.presenter;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.group.GroupDetail;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.group.GroupViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.CreateGroupResultEvent;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IGroupCreatePresenter;
import com.lorbedor.presentation.ui.addressbook.view.IGroupCreateView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates a personal group or a group of one of the user's organisations, with the members
 * picked; the new group is announced (CreateGroupResultEvent).
 */
public class GroupCreatePresenter<T extends IGroupCreateView> extends BasePresenter<T> implements IGroupCreatePresenter {

    private final GroupViewData mGroupViewData;
    private final CompanyViewData mCompanyViewData;

    public GroupCreatePresenter(GroupViewData groupViewData, CompanyViewData companyViewData) {
        mGroupViewData = groupViewData;
        mCompanyViewData = companyViewData;
    }

    @Override
    public void getCompanies() {
        mCompanyViewData.getCompanies()
                .compose(this.<List<Company>>bindToDestroyEvent())
                .compose(RxUtil.<List<Company>>applyAsySchedulers())
                .subscribe(new SimpleSubscriber<List<Company>>() {
                    @Override
                    public void onNext(List<Company> companies) {
                        // A null list becomes a new empty ArrayList, so renderCompanies never
                        // receives null.
                        mView.renderCompanies(companies != null ? companies : new ArrayList<Company>());
                    }
                });
    }

    @Override
    public void createGroup(String groupName, String about, Company company, List<Contact> members, boolean isApproval) {
        // Member order is kept and duplicates are not removed; a null members list gives an empty
        // id list rather than an exception.
        List<String> accountIds = new ArrayList<>();
        if (members != null) {
            for (Contact contact : members) {
                accountIds.add(contact.contactId);
            }
        }
        // A null company is sent as an empty companyId instead of being dereferenced; isApproval
        // is passed through unchanged.
        mGroupViewData.createGroup(groupName, about, company != null ? company.companyId : "", accountIds, isApproval)
                .compose(this.<GroupDetail>bindToDestroyEvent())
                .compose(RxUtil.<GroupDetail>commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<GroupDetail>() {
                    @Override
                    public void onNext(GroupDetail groupDetail) {
                        // The event is posted before createSuccess, so subscribers get the new
                        // GroupDetail whatever createSuccess then does with the view.
                        MDEventBus.getBus().post(new CreateGroupResultEvent(groupDetail));
                        mView.createSuccess(groupDetail);
                    }
                });
    }
}
