/*
 * Loads a paged list of users waiting for approval on one project and can trigger an update of a
 * project's contact list. setProjectId must be called before a fetch, because onFetchListData
 * sends mProjectId as it is, together with the inherited page counter. The update call's own
 * callbacks react to nothing, so anything the user sees comes from the dialog transformer composed
 * onto it.
 */
package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.domain.interactor.contact.ContactPatch;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.contact.vm.GetApprovalUserVM;
import com.lorbedor.domain.viewdata.util.VMUtil;
import com.lorbedor.presentation.ui.base.BaseLoadMorePresenter;
import com.lorbedor.presentation.ui.mine.view.ICompanyCheckPendingListView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class CompanyCheckPendingListPresenter<T extends ICompanyCheckPendingListView> extends BaseLoadMorePresenter<T, GetApprovalUserVM> implements ICompanyCheckPendingListPresenter {

    private final CompanyViewData mCompanyData;
    private final ContactViewData mContactViewData;
    private final ContactPatch mContactPatch;
    /**
     * Stays null until setProjectId is called, and is passed to the approval request unchanged.
     */
    private String mProjectId;

    public CompanyCheckPendingListPresenter(CompanyViewData companyData,
                                            ContactViewData contactViewData,
                                            ContactPatch contactPatch) {
        mCompanyData = companyData;
        mContactViewData = contactViewData;
        mContactPatch = contactPatch;
    }

    @Override
    public void setProjectId(String projectId) {
        mProjectId = projectId;
    }

    @Override
    public Observable<List<GetApprovalUserVM>> onFetchListData() {
        // Asks for page `page` with a fixed page size of 100, switches to async schedulers, sends
        // errors to the view, binds to the destroy event, and finally maps each item with
        // VMUtil.toVMList into GetApprovalUserVM.
        return mContactViewData.getApprovalUsers(mProjectId, page, 100)
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.error(mView))
                .compose(bindToDestroyEvent())
                .compose(VMUtil.toVMList(GetApprovalUserVM.class));
    }

    @Override
    public void updateContactlist(String projectId) {
        // Subscribing is what starts the request. The project id passed here is used instead of
        // mProjectId.
        mContactPatch.executeProjectContactUpdate(projectId)
                .compose(RxUtil.commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean success) {

                    }
                });
    }
}
