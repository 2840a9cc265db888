/*
 * Presenter for the add/edit delegation screen: it turns form values into a JSON body, sends it
 * through DelegationViewData to create or edit a delegation, and tells the attached view the
 * result. It also loads companies from CompanyViewData for two uses: a full list for a picker
 * (getCompanys) and a single default choice (initCreateCompany). Both company paths apply the same
 * filter, which can drop companies already in existCompanyIds. All callbacks use mView from
 * BasePresenter, so a view must be attached before any of these methods run.
 */
package com.lorbedor.presentation.ui.workflow.presenter.impl;

import com.google.gson.Gson;
import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.workflow.AddDelegationRequestBody;
import com.lorbedor.data.model.net.workflow.DelegationListEntity;
import com.lorbedor.data.model.net.workflow.EditDelegateEntity;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.workflow.DelegationViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.workflow.presenter.IAddDelegatePresenter;
import com.lorbedor.presentation.ui.workflow.view.IAddDelegateView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.dalteza.assist.L;
import com.dalteza.assist.Toastor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class AddDelegatePresenter<T extends IAddDelegateView> extends BasePresenter<T> implements IAddDelegatePresenter {

    /**
     * Source for the add and edit delegation calls; set once in the constructor.
     */
    private final DelegationViewData mDelegationViewData;
    /**
     * Company source shared by getCompanys and initCreateCompany.
     */
    private final CompanyViewData mCompanyViewData;

    public AddDelegatePresenter(DelegationViewData delegationViewData, CompanyViewData companyViewData) {
        mDelegationViewData = delegationViewData;
        mCompanyViewData = companyViewData;
    }

    /**
     * Builds the body with generateRequestbody, then submits it. A true result shows the success
     * message and closes the screen. A false result leaves the screen open with no message.
     * Because onError is overridden here, only APIException messages reach the debug log.
     */
    @Override
    public void addDelegation(String startTime, String endTime, String trustee, String companyId, ArrayList<HomeApp> apks) {

        RequestBody requestBody = generateRequestbody(startTime, endTime, trustee, companyId, apks);
        mDelegationViewData.addDelegation(requestBody).compose(RxUtil.common(mView)).compose(bindToDestroyEvent()).subscribe(new SimpleSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean res) {
                if (res) {
                    mView.showMsg(com.lorbedor.R.string.add_success);
                    mView.closeActivity();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof APIException) {
                    APIException apiException = (APIException) e;
                    L.d("qweqweqwe", apiException.errorMsg);
                }
            }
        });
    }

    /**
     * The id and status come from the existing entity, so the edit keeps them, while the form
     * supplies dates, trustee, company and apps. A false result shows a failure toast and keeps
     * the screen open. Unlike addDelegation, it closes without a success message.
     */
    @Override
    public void editDelegation(DelegationListEntity delegationListEntity, String trustee,String companyId, String startTime, String endTime, ArrayList<HomeApp> apks) {

        RequestBody requestBody = generateBody(startTime, endTime, trustee, companyId, delegationListEntity.getId(), delegationListEntity.getStatus(), apks);

        mDelegationViewData.editDelegation(requestBody).compose(RxUtil.common(mView)).compose(bindToDestroyEvent()).subscribe(new SimpleSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean res) {
                if (res) {
                    mView.closeActivity();
                } else {
                    Toastor.showToast(mView.context(), "修改失败");
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Splits the company list into single items, filters them, then toList gathers the survivors
     * back into one list for showCompaniesSelect. For example, with companies A, B and C,
     * existCompanyIds [B] and the version check true, the picker gets [A, C]. With the check false
     * it gets all three.
     */
    @Override
    public void getCompanys(ArrayList<String> existCompanyIds) {
        mCompanyViewData.getCompanies()
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .flatMapIterable(all -> all)
                .filter(new Func1<Company, Boolean>() {
                    @Override
                    public Boolean call(Company company) {
                        //私有部署且版本低于6.2.0时，排除已存在的公司
                        if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "6.2.0")) {
                            // A null existCompanyIds removes nothing.
                            return !(existCompanyIds != null && existCompanyIds.contains(company.companyId));
                        } else {
                            return true;
                        }
                    }
                })
                .toList()
                .subscribe(new Subscriber<List<Company>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so the view is not told and no picker appears.
                        L.e("delegation", e.getMessage());
                    }

                    @Override
                    public void onNext(List<Company> companies) {
                        mView.showCompaniesSelect(companies);
                    }
                });
    }

    /**
     * Picks a default company for a new delegation. If getCompanies emits null or an empty list,
     * it asks getCompaniesFromNet instead. The result then goes through the same filter as
     * getCompanys. For example, if the first source is empty, the network returns [A, B],
     * existCompanyIds is [A] and the 6.2.0 check is true, renderInitCompany receives B.
     */
    @Override
    public void initCreateCompany(ArrayList<String> existCompanyIds) {
        mCompanyViewData.getCompanies().compose(RxUtil.common(mView)).compose(bindToDestroyEvent())
                .flatMap(new Func1<List<Company>, Observable<List<Company>>>() {
                    @Override
                    public Observable<List<Company>> call(List<Company> companies) {
                        if (companies == null || companies.isEmpty()) {
                            // The flag passed to the network call is the result of the 5.5.0
                            // check, not the 6.2.0 one used by the filter.
                            return mCompanyViewData.getCompaniesFromNet(OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "5.5.0"));
                        }
                        return Observable.just(companies);
                    }
                })
                .flatMapIterable(all -> all)
                .filter(new Func1<Company, Boolean>() {
                    @Override
                    public Boolean call(Company company) {
                        //私有部署且版本低于6.2.0时，排除已存在的公司
                        if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "6.2.0")) {
                            return !(existCompanyIds != null && existCompanyIds.contains(company.companyId));
                        } else {
                            return true;
                        }
                    }
                })
                .firstOrDefault(null)
                .subscribe(new Subscriber<Company>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Company company) {
                        mView.renderInitCompany(company);
                    }
                });
    }

    /**
     * Copies the form values into AddDelegationRequestBody and serialises it with Gson into a
     * UTF-8 JSON body. Gson by default leaves out fields whose value is null.
     */
    public RequestBody generateRequestbody(String startTime, String endTime, String trustee, String companyId, ArrayList<HomeApp> apks) {
        AddDelegationRequestBody addDelegationRequestBody = new AddDelegationRequestBody();
        addDelegationRequestBody.setCompanyId(companyId);
        addDelegationRequestBody.setStartDate(startTime);
        addDelegationRequestBody.setEndDate(endTime);
        addDelegationRequestBody.setTrustee(trustee);
        addDelegationRequestBody.setApkIds(apks);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(addDelegationRequestBody));
    }

    /**
     * Same as generateRequestbody, but also carries the delegation id and status so the server can
     * tell which record to change.
     */
    private RequestBody generateBody(String startTime, String endTime, String trustee, String companyId, String delegationId, int status, ArrayList<HomeApp> apks) {
        EditDelegateEntity editDelegateEntity = new EditDelegateEntity();
        editDelegateEntity.setEndDate(endTime);
        editDelegateEntity.setCompanyId(companyId);
        editDelegateEntity.setId(delegationId);
        editDelegateEntity.setStatus(status);
        editDelegateEntity.setTrustee(trustee);
        editDelegateEntity.setStartDate(startTime);
        editDelegateEntity.setApkIds(apks);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(editDelegateEntity));
    }
}
