package com.lorbedor.domain.viewdata.workflow;

import com.lorbedor.data.model.net.workflow.DelegationListEntity;
import com.lorbedor.data.repository.workflow.IDelegationRepository;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Workflow delegations for the screens: the user's list, adding one and changing one (dates,
 * trustee, status).
 */
public class DelegationViewData {

    private final IDelegationRepository mDelegationRepository;

    public DelegationViewData(IDelegationRepository delegationRepository) {
        mDelegationRepository = delegationRepository;
    }

    public Observable<Boolean> addDelegation(RequestBody body) {
        return mDelegationRepository.addDelegation(body);
    }

    public Observable<Boolean> editDelegation(RequestBody body) {
        return mDelegationRepository.editDelegation(body);
    }

    public Observable<List<DelegationListEntity>> getDelegationList(int pageIndex, int pageSize) {
        return mDelegationRepository.getDelegationList(pageIndex, pageSize);
    }
}
