/*
 * Turns a Company into the id used to request workbench data, then flattens the returned groups
 * into one list for the view. The refresh indicator is switched on before the request and off on
 * completion or error. The request is composed with RxUtil.common and bindToDestroyEvent.
 */
package com.lorbedor.presentation.ui.home.presenter.impl;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.HomeAppGroup;
import com.lorbedor.data.model.net.apk.HomeAppsOutDataV2;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.home.presenter.IHomeAppGroupListPresenter;
import com.lorbedor.presentation.ui.home.view.IHomeAppGroupListView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * Lists the company's project groups followed by the user's own groups, each filled with its apps.
 */
public class HomeAppGroupListPresenter<T extends IHomeAppGroupListView> extends BasePresenter<T> implements IHomeAppGroupListPresenter {

    private final APKViewData mApkViewData;
    private final CompanyViewData mCompanyViewData;

    public HomeAppGroupListPresenter(APKViewData apkViewData, CompanyViewData companyViewData) {
        mApkViewData = apkViewData;
        mCompanyViewData = companyViewData;
    }

    @Override
    public void getAppGroups(Company company) {
        // The outside-cooperation entry has no groups of its own; it is asked for with "".
        String companyId = "";
        // A null company, or one whose companyId equals the company_outside_id string resource,
        // leaves the id empty. Any other company sends its own companyId, and a company whose
        // companyId is null passes this check and sends null.
        if (company != null && !util().res().getString(R.string.company_outside_id).equals(company.companyId)) {
            companyId = company.companyId;
        }
        mView.postRefresh(true);
        // The second argument is always false here. The third comes from
        // OemTypeEnumBiz.isPrivateAndVersionLowVersion, given the view's context and a fixed
        // version string.
        mApkViewData.getHomeAppV2ByProject(companyId, false, OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.5.0"))
                .compose(RxUtil.<HomeAppsOutDataV2>common(mView))
                .compose(this.<HomeAppsOutDataV2>bindToDestroyEvent())
                .subscribe(new Subscriber<HomeAppsOutDataV2>() {
                    @Override
                    public void onCompleted() {
                        mView.postRefresh(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.postRefresh(false);
                    }

                    @Override
                    public void onNext(HomeAppsOutDataV2 data) {
                        // handleGroupDatas runs before the lists are read, so the groups appear in
                        // whatever form it leaves them. A null list is skipped, and the view gets
                        // an empty list when both are null.
                        data.handleGroupDatas();
                        ArrayList<HomeAppGroup> groups = new ArrayList<>();
                        if (data.projectGroups != null) {
                            groups.addAll(data.projectGroups);
                        }
                        if (data.personalGroups != null) {
                            groups.addAll(data.personalGroups);
                        }
                        mView.renderAppGroups(groups);
                    }
                });
    }
}
