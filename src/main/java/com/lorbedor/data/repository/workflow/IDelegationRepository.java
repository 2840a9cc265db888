/*
 * Declares the four delegation calls: adding and editing take a request body built by the caller
 * and report a Boolean, while the list comes either by page or filtered through a body.
 */
package com.lorbedor.data.repository.workflow;

import com.lorbedor.data.model.net.workflow.DelegationListEntity;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Workflow delegations on the server. The implementation adds the current token.
 */
public interface IDelegationRepository {

    Observable<Boolean> addDelegation(RequestBody body);

    Observable<Boolean> editDelegation(RequestBody body);

    Observable<List<DelegationListEntity>> getDelegationList(int pageIndex, int pageSize);

    Observable<List<DelegationListEntity>> getListByPrincipals(RequestBody body);
}
