/*
 * Presenter for a paged delegation list. resume, getDelegationList and refreshDelegationList all
 * reset pageIndex to 1 and fetch, while loadMoreDelegationList moves to the next page first.
 * pageIndex is the state they share. Each fetch keeps its own page number so the callback can tell
 * the first page from later ones and undo the page step if a request fails. editDelegation changes
 * a delegation's status and, on success, reloads from page 1.
 */
package com.lorbedor.presentation.ui.workflow.presenter.impl;

import com.google.gson.Gson;
import com.lorbedor.data.model.net.workflow.DelegationListEntity;
import com.lorbedor.data.model.net.workflow.EditDelegateEntity;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.workflow.DelegationViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.workflow.presenter.IDelegateListPresenter;
import com.lorbedor.presentation.ui.workflow.view.IDelegateListView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.dalteza.assist.Toastor;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DelegateListPresenter<T extends IDelegateListView> extends BasePresenter<T> implements IDelegateListPresenter {

    private final DelegationViewData mDelegationViewData;
    /**
     * Requested size of each page. A page returned with exactly this many items signals that more
     * may follow.
     */
    private final int pageSize = 10;
    /**
     * One-based number of the most recently requested page.
     */
    private int pageIndex = 1;

    public DelegateListPresenter(DelegationViewData mDelegationViewData) {
        this.mDelegationViewData = mDelegationViewData;
    }

    @Override
    public void resume() {
        getDelegationList();
    }

    @Override
    public void getDelegationList() {
        refreshDelegationList();
    }

    @Override
    public void refreshDelegationList() {
        pageIndex = 1;
        getDelegations();
    }

    @Override
    public void loadMoreDelegationList() {
        pageIndex++;
        getDelegations();
    }

    private void getDelegations() {
        // Keeps a copy of the page number, because pageIndex may change before the response comes
        // back.
        final int page = pageIndex;
        mDelegationViewData.getDelegationList(page, pageSize).compose(RxUtil.common(mView)).compose(bindToDestroyEvent()).subscribe(new SimpleSubscriber<List<DelegationListEntity>>() {
            @Override
            public void onNext(List<DelegationListEntity> list) {
                // Drops a stale reply. For example, if a load-more asks for page 3 and a refresh
                // then resets pageIndex to 1, the late page 3 is ignored because 3 > 1.
                if (page > pageIndex) {
                    return;
                }
                // The branch uses the page that was requested. A full page means
                // more may follow, for example 10 of 10. Seven items would mark the last page.
                if (page == 1) {
                    // An empty first page calls finishView, but the empty list is still passed on
                    // with the more-pages flag false.
                    if (list.size() == 0) {
                        mView.finishView();
                    }
                    mView.putDelegationList(list, list.size() == pageSize);
                } else {
                    mView.loadMoreDelegation(list, list.size() == pageSize);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Steps back only on a failed load-more that is still the latest request. For
                // example, if page 3 fails while pageIndex is 3, pageIndex returns to 2 so the
                // next load-more asks for page 3 again. Page 1 failures leave pageIndex alone.
                if (page > 1 && page == pageIndex) {
                    pageIndex--;
                }
                super.onError(e);
            }
        });
    }

    /**
     * Resends the delegation's current dates, company, id and trustee account id with the new
     * status. A true result reloads the list from page 1, and a false one shows a failure toast.
     */
    @Override
    public void editDelegation(DelegationListEntity delegation, int status) {
        mDelegationViewData.editDelegation(generateBody(delegation.getStartDate(), delegation.getEndDate(), delegation.getTrustee().getAccountId(), delegation.getCompanyId(), delegation.getId(), status)).compose(RxUtil.common(mView)).compose(bindToDestroyEvent()).subscribe(new SimpleSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean res) {
                if (res) {
                    refreshDelegationList();
                } else {
                    Toastor.showToast(mView.context(), "失败");
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Builds the edit JSON without apk ids, unlike the body built in AddDelegatePresenter.
     */
    private RequestBody generateBody(String startTime, String endTime, String trustee, String companyId, String delegationId, int status) {
        EditDelegateEntity editDelegateEntity = new EditDelegateEntity();
        editDelegateEntity.setEndDate(endTime);
        editDelegateEntity.setCompanyId(companyId);
        editDelegateEntity.setId(delegationId);
        editDelegateEntity.setStatus(status);
        editDelegateEntity.setTrustee(trustee);
        editDelegateEntity.setStartDate(startTime);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(editDelegateEntity));
    }
}
