/*
 * Shows a paged list of users awaiting approval for one project, whose id arrives in the launch
 * extras. Tapping approve on a row remembers its position and opens EditCompanyCardActivity in
 * approve mode with that row's user and the project id. The outcome comes back as a
 * RefuseAgreeApprovalEvent on MDEventBus, which updates the remembered row in place and redraws
 * the list. mUpdatePosition is the only link between tap and event, so a later tap overwrites it
 * before an earlier result arrives.
 */
package com.lorbedor.presentation.ui.mine;

import com.lorbedor.R;
import com.lorbedor.domain.viewdata.contact.vm.GetApprovalUserVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseLoadMoreActivity;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.adapteritem.BaseAdapterItem;
import com.lorbedor.presentation.ui.mine.adapter.CompanyCheckPendingAdapterItem;
import com.lorbedor.presentation.ui.mine.component.DaggerMineComponent;
import com.lorbedor.presentation.ui.mine.event.RefuseAgreeApprovalEvent;
import com.lorbedor.presentation.ui.mine.presenter.ICompanyCheckPendingListPresenter;
import com.lorbedor.presentation.ui.mine.view.ICompanyCheckPendingListView;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;

import in.workarounds.bundler.Bundler;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class CompanyCheckPendingListActivity extends BaseLoadMoreActivity<GetApprovalUserVM> implements ICompanyCheckPendingListView {

    @Inject
    ICompanyCheckPendingListPresenter mPresenter;

    /**
     * Set from the m_project_id extra by the parser's into(); stays null when the extra is absent.
     */
    String mProjectId;
    /**
     * Row of the most recent approve tap, read by onAgreeRefuseEvent; it is 0 before any tap.
     */
    private int mUpdatePosition;

    @Override
    protected void initInjector() {
        DaggerMineComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
        // Registered at injection and unregistered in onDestroy, so events are received for the
        // whole life of the activity.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindLoadMorePresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        super.setView();
        setTitle(R.string.company_check_pending);
        mRecyclerView.setBackgroundColor(res().getColor(R.color.bg_gray));
        mAdapter.setEmptyOption(new CommonEmptyLayout.EmptyOption()
                .mTitle(res().getString(R.string.no_check_pending_user))
                .mIconDrawableId(R.drawable.ic_contacts_me));
    }

    @Override
    protected void initData() {
        // The project id must reach the presenter before super.initData runs, so anything it
        // triggers sees the id.
        mPresenter.setProjectId(mProjectId);
        super.initData();
    }

    @Override
    protected void onBeforeLoadData() {

    }

    @Override
    public BaseAdapterItem createItem(int type) {
        CompanyCheckPendingAdapterItem item = new CompanyCheckPendingAdapterItem();
        item.setOnActionApprovalListener(new CompanyCheckPendingAdapterItem.OnActionApprovalListener() {
            @Override
            public void onApprove(int position) {
                // Saved before launching so the event handler knows which row the result belongs
                // to.
                mUpdatePosition = position;
                Bundler.editCompanyCardActivity(EditCompanyCardActivity.TYPE_APPROVE)
                        .mApprovalUser(mList.get(position).getData())
                        .companyId(mProjectId)
                        .start(CompanyCheckPendingListActivity.this);
            }
        });
        return item;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }

    @Subscribe
    public void onAgreeRefuseEvent(RefuseAgreeApprovalEvent refuseAgreeApprovalEvent) {
        // Agree sets status 5 and refreshes the contact list for the event's project; refuse sets
        // status 2 with no refresh. Both branches record the current user as the last modifier and
        // redraw every row.
        if (refuseAgreeApprovalEvent.isAgree) {
            mList.get(mUpdatePosition).getData().status = 5;
            mList.get(mUpdatePosition).getData().last_modify_user.fullName = mPresenter.getCurUser().fullName;
            mList.get(mUpdatePosition).getData().last_modify_user.contactId = mPresenter.getCurUser().contactId;
            mPresenter.updateContactlist(refuseAgreeApprovalEvent.projectId);
            mAdapter.notifyDataSetChanged();
        }else {
            mList.get(mUpdatePosition).getData().status = 2;
            mList.get(mUpdatePosition).getData().last_modify_user.fullName = mPresenter.getCurUser().fullName;
            mList.get(mUpdatePosition).getData().last_modify_user.contactId = mPresenter.getCurUser().contactId;
            mAdapter.notifyDataSetChanged();
        }
    }
}
