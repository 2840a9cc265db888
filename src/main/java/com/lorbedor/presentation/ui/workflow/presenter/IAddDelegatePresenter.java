/*
 * Declares what an add-or-edit delegation screen asks of its presenter: loading companies by id,
 * and creating or editing a delegation for an account over a start and end date with a chosen set
 * of apps.
 */
package com.lorbedor.presentation.ui.workflow.presenter;

import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.workflow.DelegationListEntity;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.ArrayList;

public interface IAddDelegatePresenter extends IPresenter {
    void initCreateCompany(ArrayList<String> createCompanies);

    void addDelegation(String accountId, String startDate, String endDate, String jsonStr, ArrayList<HomeApp> selectHomeApps);

    /**
     * Takes the same trailing fields as addDelegation, in the same order, with the entry being
     * edited placed first.
     */
    void editDelegation(DelegationListEntity delegationListEntity, String accountId, String startDate, String endDate, String jsonStr, ArrayList<HomeApp> selectHomeApps);

    void getCompanys(ArrayList<String> companyIds);
}
