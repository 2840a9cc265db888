/*
 * Passes workflow delegation calls from the screens to the delegation repository. Adding, editing
 * and the paged list forward their arguments unchanged, while the principals query builds its JSON
 * request body here.
 */
package com.lorbedor.domain.viewdata.workflow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorbedor.data.model.net.workflow.DelegationListEntity;
import com.lorbedor.data.repository.workflow.IDelegationRepository;

import java.util.List;

import okhttp3.MediaType;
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

    /**
     * The delegations in force of the given accounts (principals) in a company.
     */
    public Observable<List<DelegationListEntity>> getListByPrincipals(String companyId, List<String> principals) {
        // Builds {"companyId": ..., "principals": [...]}; for example companyId c1 with principals
        // a and b gives {"companyId":"c1","principals":["a","b"]}. A null principals list throws
        // in the loop before any request is made.
        JsonObject body = new JsonObject();
        body.addProperty("companyId", companyId);
        JsonArray ids = new JsonArray();
        for (String principal : principals) {
            ids.add(principal);
        }
        body.add("principals", ids);
        // Sent as UTF-8 JSON text.
        return mDelegationRepository.getListByPrincipals(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()));
    }
}
