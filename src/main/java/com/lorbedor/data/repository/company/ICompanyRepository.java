/*
 * Declares the organisation calls the app makes against the server, each returning an RxJava 1
 * Observable that emits the decoded reply. The reads cover the organisation list, its departments,
 * work sites, jobs and settings. The writes cover joining by code or by id, refusing an
 * invitation, creating an organisation and uploading an attendance config. CompanyRepositoryImpl
 * supplies the token, so no method here takes one.
 */
package com.lorbedor.data.repository.company;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.CompanyDepartment;
import com.lorbedor.data.model.local.CompanyJob;
import com.lorbedor.data.model.local.CompanyWorkSite;
import com.lorbedor.data.model.net.company.CompanyCreate;
import com.lorbedor.data.model.net.company.CompanySetting;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * The organisations of the signed-in user on the server. The implementation adds the current token
 * to every request.
 */
public interface ICompanyRepository {

    /**
     * Every organisation of the user. Unless keepApiOrder is set, the list is ordered by the
     * organisations' sort key.
     */
    Observable<List<Company>> getCompanyList(boolean showBlock, boolean keepApiOrder);

    /**
     * Emits department names only; the WithId variant below emits department objects, and the
     * implementation sets each one's companyId to the argument.
     */
    Observable<List<String>> getDepartmentList(String companyId);

    Observable<List<CompanyDepartment>> getDepartmentListWithId(String companyId);

    Observable<List<String>> getWorkLocationList(String companyId);

    Observable<List<CompanyWorkSite>> getWorkLocationListWithId(String companyId);

    Observable<CompanySetting> getCompanyByCode(String code);

    Observable<Boolean> checkVerifyCode(String verifyCode, String companyCode, String inviteCode, String accountId);

    Observable<Boolean> joinCompanyByCode(String code, String workLocation, String name, String sex, String verifyCodeResult, String companyJob,
                                          String jobThree, String location, String mobilePhone, String email, String inviteCode,
                                          String birthday, String address);

    Observable<CompanySetting> getCompanyById(String companyId);

    Observable<Void> refuseCompanyInvitation(String companyId);

    /**
     * The first argument names the organisation to join (CompanyViewData calls it name).
     */
    Observable<Boolean> joinCompanyById(String companyId, String workLocation, String joinWay, String departmentTwoId, String sex, String job,
                                        String departmentOneId, String birthday, String mobilePhone);

    Observable<CompanyCreate> getCreateCompanyUrl();

    Observable<Company> createCompany(String industryCode, String companyName, String countryCode);

    Observable<Void> preengageConsultant(String companyName, boolean isNotify);

    Observable<Void> uploadAttanceConfig(String url, String config);

    /**
     * pageIndex and pageSize are passed through unchanged, and the result type is ArrayList rather
     * than List.
     */
    Observable<ArrayList<CompanyJob>> getCompanyJobs(String companyId, int pageIndex, int pageSize);

    /**
     * The whole reply envelope; the caller reads "data".
     */
    Observable<ResponseBody> getAppSetting();

    /**
     * The implementation packs all ten arguments into one JSON request body, where companyId goes
     * under the key project_id.
     */
    Observable<List<CompanyDepartment>> getAppointedDepartment(String companyId, int pageIndex, int pageSize, String keywords,
                                                               String orderBy, String directionRule, List<String> departmentIds,
                                                               List<String> accountIds, List<String> excludeAccountIds, int isSelectIncludeAmount);
}
