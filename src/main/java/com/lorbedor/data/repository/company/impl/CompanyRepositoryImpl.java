/*
 * Implements ICompanyRepository by forwarding each call to the ICompanyService proxy with the
 * current token, and reshapes a few replies and requests. getCompanyList asks for a single page of
 * organisations and, unless told otherwise, sorts it by sortKey. getDepartmentListWithId writes
 * the requested companyId into each department, and getAppointedDepartment builds a JSON request
 * body. The service proxy and the token are both looked up on every call rather than held, so a
 * token change in GlobalEntity applies to the next request. uploadAttanceConfig is the one call
 * whose token is not the first argument.
 */
package com.lorbedor.data.repository.company.impl;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.CompanyDepartment;
import com.lorbedor.data.model.local.CompanyJob;
import com.lorbedor.data.model.local.CompanyWorkSite;
import com.lorbedor.data.model.net.company.CompanyCreate;
import com.lorbedor.data.model.net.company.CompanySetting;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.net.company.ICompanyService;
import com.lorbedor.data.repository.company.ICompanyRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Func1;

/**
 * A thin layer over ICompanyService that adds the current token to every request.
 */
public class CompanyRepositoryImpl implements ICompanyRepository {

    /**
     * The organisation list is read as one page of this size.
     */
    private static final int COMPANY_PAGE_SIZE = 1000;

    /**
     * Source of the service proxy; getService asks it again on each request rather than caching
     * the result here.
     */
    private final ApiServiceProxy mApiServiceProxy;
    /**
     * Holds the session token, which getToken reads each time a request is built.
     */
    private final GlobalEntity mGlobalEntity;

    public CompanyRepositoryImpl(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        mApiServiceProxy = apiServiceProxy;
        mGlobalEntity = globalEntity;
    }

    private ICompanyService getService() {
        return mApiServiceProxy.getProxy(ICompanyService.class);
    }

    /**
     * Read when a repository method is called, not when the returned Observable is subscribed, so
     * an Observable built before a token change still carries the old token.
     */
    private String getToken() {
        return mGlobalEntity.getToken();
    }

    @Override
    public Observable<List<Company>> getCompanyList(boolean showBlock, final boolean keepApiOrder) {
        // Asks for page 1 with COMPANY_PAGE_SIZE entries and makes no further request, so the list
        // holds whatever the server returns for that one page.
        return getService().getCompanyList(getToken(), showBlock, 1, COMPANY_PAGE_SIZE)
                .map(new Func1<List<Company>, List<Company>>() {
                    @Override
                    public List<Company> call(List<Company> companies) {
                        // A null reply becomes an empty list, so subscribers can iterate without a
                        // null check; getDepartmentListWithId does not do this.
                        if (companies == null) {
                            return new ArrayList<>();
                        }
                        // The sort works in place on the list the service emitted, and that same
                        // list is returned. For example, sort keys 3, 1, 3 come back as 1, 3, 3.
                        if (!keepApiOrder) {
                            // Stable: organisations with the same sort key keep the server's order.
                            Collections.sort(companies, new Comparator<Company>() {
                                @Override
                                public int compare(Company c1, Company c2) {
                                    // Integer.compare is used instead of c1.sortKey - c2.sortKey,
                                    // because the subtraction could overflow for keys far apart,
                                    // such as Integer.MIN_VALUE against 1, and give the wrong
                                    // sign.
                                    return Integer.compare(c1.sortKey, c2.sortKey);
                                }
                            });
                        }
                        return companies;
                    }
                });
    }

    @Override
    public Observable<List<String>> getDepartmentList(String companyId) {
        return getService().getDepartmentList(getToken(), companyId);
    }

    @Override
    public Observable<List<CompanyDepartment>> getDepartmentListWithId(final String companyId) {
        return getService().getDepartmentListWithId(getToken(), companyId)
                .map(new Func1<List<CompanyDepartment>, List<CompanyDepartment>>() {
                    @Override
                    public List<CompanyDepartment> call(List<CompanyDepartment> departments) {
                        // The reply does not repeat the organisation; the cache keys departments by it.
                        if (departments != null) {
                            for (CompanyDepartment department : departments) {
                                // Overwrites any companyId the reply carried with the requested
                                // id, changing the emitted objects in place.
                                department.companyId = companyId;
                            }
                        }
                        // A null reply is passed on as null, unlike in getCompanyList.
                        return departments;
                    }
                });
    }

    @Override
    public Observable<List<String>> getWorkLocationList(String companyId) {
        // The interface calls these work locations; the service calls them work sites.
        return getService().getWorkSiteList(getToken(), companyId);
    }

    @Override
    public Observable<List<CompanyWorkSite>> getWorkLocationListWithId(String companyId) {
        return getService().getWorkSiteListWithId(getToken(), companyId);
    }

    @Override
    public Observable<CompanySetting> getCompanyByCode(String code) {
        return getService().getCompanyByCode(getToken(), code);
    }

    @Override
    public Observable<Boolean> checkVerifyCode(String verifyCode, String companyCode, String inviteCode, String accountId) {
        return getService().checkVerifyCode(getToken(), verifyCode, companyCode, inviteCode, accountId);
    }

    @Override
    public Observable<Boolean> joinCompanyByCode(String code, String workLocation, String name, String sex, String verifyCodeResult, String companyJob,
                                                 String jobThree, String location, String mobilePhone, String email, String inviteCode,
                                                 String birthday, String address) {
        return getService().joinCompanyByCode(getToken(), code, workLocation, name, sex, verifyCodeResult, companyJob, jobThree,
                location, mobilePhone, email, inviteCode, birthday, address);
    }

    @Override
    public Observable<CompanySetting> getCompanyById(String companyId) {
        return getService().getCompanyById(getToken(), companyId);
    }

    @Override
    public Observable<Void> refuseCompanyInvitation(String companyId) {
        return getService().refuseCompanyInvitation(getToken(), companyId);
    }

    @Override
    public Observable<Boolean> joinCompanyById(String companyId, String workLocation, String joinWay, String departmentTwoId, String sex, String job,
                                               String departmentOneId, String birthday, String mobilePhone) {
        return getService().joinCompanyById(getToken(), companyId, workLocation, joinWay, departmentTwoId, sex, job,
                departmentOneId, birthday, mobilePhone);
    }

    @Override
    public Observable<CompanyCreate> getCreateCompanyUrl() {
        return getService().getCreateCompanyUrl(getToken());
    }

    @Override
    public Observable<Company> createCompany(String industryCode, String companyName, String countryCode) {
        return getService().createCompany(getToken(), industryCode, companyName, countryCode);
    }

    @Override
    public Observable<Void> preengageConsultant(String companyName, boolean isNotify) {
        return getService().preengageConsultant(getToken(), companyName, isNotify);
    }

    @Override
    public Observable<Void> uploadAttanceConfig(String url, String config) {
        // The argument order differs from every other call here: url comes before the token,
        // matching the service method's parameters.
        return getService().uploadAttanceConfig(url, getToken(), config);
    }

    @Override
    public Observable<ArrayList<CompanyJob>> getCompanyJobs(String companyId, int pageIndex, int pageSize) {
        return getService().getCompanyJobs(getToken(), companyId, pageIndex, pageSize);
    }

    @Override
    public Observable<ResponseBody> getAppSetting() {
        return getService().getAppSetting(getToken());
    }

    @Override
    public Observable<List<CompanyDepartment>> getAppointedDepartment(String companyId, int pageIndex, int pageSize, String keywords,
                                                                      String orderBy, String directionRule, List<String> departmentIds,
                                                                      List<String> accountIds, List<String> excludeAccountIds, int isSelectIncludeAmount) {
        // A fresh Gson per call is used only to turn the three id lists into JSON; the scalar
        // fields are added directly.
        Gson gson = new Gson();
        JsonObject json = new JsonObject();
        // The organisation goes under the key project_id, not company_id.
        json.addProperty("project_id", companyId);
        json.addProperty("pageindex", pageIndex);
        json.addProperty("pagesize", pageSize);
        json.addProperty("keywords", keywords);
        json.addProperty("order_by", orderBy);
        json.addProperty("direction_rule", directionRule);
        // toJsonTree turns a list such as [a, b] into a JSON array of two strings; a null list
        // becomes JsonNull.
        json.add("department_ids", gson.toJsonTree(departmentIds));
        json.add("account_ids", gson.toJsonTree(accountIds));
        json.add("exclude_account_ids", gson.toJsonTree(excludeAccountIds));
        // Sent as a JSON number, so callers pass an int flag rather than a boolean.
        json.addProperty("is_select_include_amount", isSelectIncludeAmount);
        // The JSON text becomes the body, tagged as UTF-8 JSON; the token still goes separately as
        // the first service argument.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        return getService().getAppointedDepartment(getToken(), body);
    }
}
