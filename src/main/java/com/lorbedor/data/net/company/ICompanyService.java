/*
 * Declares the organisation endpoints as Retrofit methods returning rx Observables. Reads use @GET
 * with @Query parameters, writes use @FormUrlEncoded @POST with @Field parameters, and
 * getAppointedDepartment sends a JSON @Body. In every method the token is a parameter named
 * access_token, the exact @Query or @Field name that ProxyHandler.withToken replaces when it
 * repeats a call with a refreshed token. Typed replies are unwrapped from the server envelope by
 * GsonConverterFactory.
 */
package com.lorbedor.data.net.company;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.CompanyDepartment;
import com.lorbedor.data.model.local.CompanyJob;
import com.lorbedor.data.model.local.CompanyWorkSite;
import com.lorbedor.data.model.net.company.CompanyCreate;
import com.lorbedor.data.model.net.company.CompanySetting;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit binding for the organisations of the signed-in user: the list, joining and creating
 * one, and an organisation's departments, work sites, jobs and settings. The token goes as
 * access_token on every call.
 */
public interface ICompanyService {

    /**
     * The same list as IApplicationService.getProjectList, read into Company. show_block also
     * lists the organisations in which the user is blocked or still waiting for approval.
     */
    @GET("v2/company/get_project_list")
    Observable<List<Company>> getCompanyList(@Query("access_token") String token,
                                             @Query("show_block") boolean showBlock,
                                             @Query("pageindex") int pageIndex,
                                             @Query("pagesize") int pageSize);

    /**
     * Departments of the organisation as plain strings, read from the envelope's data.
     */
    @GET("v1/company/get_department_list")
    Observable<List<String>> getDepartmentList(@Query("access_token") String token,
                                               @Query("project_id") String projectId);

    /**
     * The _with_id variant of the department list, read into CompanyDepartment objects instead of
     * strings.
     */
    @GET("v1/company/get_department_list_with_id")
    Observable<List<CompanyDepartment>> getDepartmentListWithId(@Query("access_token") String token,
                                                                @Query("project_id") String projectId);

    /**
     * Work sites of the organisation as plain strings, read from the envelope's data.
     */
    @GET("v1/company/get_work_site_list")
    Observable<List<String>> getWorkSiteList(@Query("access_token") String token,
                                             @Query("project_id") String projectId);

    /**
     * The _with_id variant of the work site list, read into CompanyWorkSite objects.
     */
    @GET("v1/company/get_work_site_list_with_id")
    Observable<List<CompanyWorkSite>> getWorkSiteListWithId(@Query("access_token") String token,
                                                            @Query("project_id") String projectId);

    /**
     * Looks up an organisation's settings by its code; getCompanyById gives the same type keyed by
     * project_id.
     */
    @GET("v1/company/get_company_by_code")
    Observable<CompanySetting> getCompanyByCode(@Query("access_token") String token,
                                                @Query("project_code") String code);

    /**
     * Lookup by id; the reply is decoded into CompanySetting like the code-based one.
     */
    @GET("v1/company/get_company_by_id")
    Observable<CompanySetting> getCompanyById(@Query("access_token") String token,
                                              @Query("project_id") String projectId);

    /**
     * The Boolean is the envelope's data; a failure envelope arrives as an APIException rather
     * than as false.
     */
    @FormUrlEncoded
    @POST("v1/company/check_verify_code")
    Observable<Boolean> checkVerifyCode(@Field("access_token") String token,
                                        @Field("verify_code") String verifyCode,
                                        @Field("project_code") String companyCode,
                                        @Field("invite_code") String inviteCode,
                                        @Field("account_id") String accountId);

    /**
     * Parameter names differ from the fields they fill: workLocation is sent as work_site, name as
     * fullname, sex as gender, companyJob as job and jobThree as department. Retrofit leaves out
     * any field whose argument is null, so unknown values can be passed as null.
     */
    @FormUrlEncoded
    @POST("v1/company/join_company_by_code")
    Observable<Boolean> joinCompanyByCode(@Field("access_token") String token,
                                          @Field("project_code") String code,
                                          @Field("work_site") String workLocation,
                                          @Field("fullname") String name,
                                          @Field("gender") String sex,
                                          @Field("verify_code_result") String verifyCodeResult,
                                          @Field("job") String companyJob,
                                          @Field("department") String jobThree,
                                          @Field("location") String location,
                                          @Field("mobile_phone") String mobilePhone,
                                          @Field("email") String email,
                                          @Field("invite_code") String inviteCode,
                                          @Field("birthday") String birthday,
                                          @Field("address") String address);

    /**
     * Joining by id sends department ids (department_one_id, department_two_id) and join_way
     * instead of names; a null argument again leaves its field out.
     */
    @FormUrlEncoded
    @POST("v1/company/join_company_by_id")
    Observable<Boolean> joinCompanyById(@Field("access_token") String token,
                                        @Field("project_id") String companyId,
                                        @Field("work_site") String workLocation,
                                        @Field("join_way") String joinWay,
                                        @Field("department_two_id") String departmentTwoId,
                                        @Field("gender") String sex,
                                        @Field("job") String job,
                                        @Field("department_one_id") String departmentOneId,
                                        @Field("birthday") String birthday,
                                        @Field("mobile_phone") String mobilePhone);

    /**
     * Void reply: no payload is decoded, so the Gson envelope check does not run for this call.
     */
    @FormUrlEncoded
    @POST("v1/company/refuse_company_invitation")
    Observable<Void> refuseCompanyInvitation(@Field("access_token") String token,
                                             @Field("project_id") String companyId);

    /**
     * Only the token is sent; the reply is decoded into CompanyCreate.
     */
    @GET("v1/company/get_create_company_url")
    Observable<CompanyCreate> getCreateCompanyUrl(@Query("access_token") String token);

    /**
     * Returns the new organisation, decoded from the envelope's data into Company.
     */
    @FormUrlEncoded
    @POST("v1/company/create_company")
    Observable<Company> createCompany(@Field("access_token") String token,
                                      @Field("industry_code") String industryCode,
                                      @Field("company_name") String companyName,
                                      @Field("country_code") String countryCode);

    /**
     * is_notify goes as the text true or false, because Retrofit writes a boolean field with its
     * string form.
     */
    @FormUrlEncoded
    @POST("v1/company/preengage_consultant")
    Observable<Void> preengageConsultant(@Field("access_token") String token,
                                         @Field("company_name") String companyName,
                                         @Field("is_notify") boolean isNotify);

    /**
     * Stores an attendance place / Wi-Fi configuration at the check-in service's address for
     * its QR code (NetConstant.CHECK + "/api/QRCode/" + the code's id).
     */
    @FormUrlEncoded
    @POST
    Observable<Void> uploadAttanceConfig(@Url String url,
                                         @Field("access_token") String token,
                                         @Field("config") String config);

    /**
     * Declared as ArrayList, which Gson builds directly; pageindex and pagesize page the job list.
     */
    @GET("v1/company/get_company_jobs")
    Observable<ArrayList<CompanyJob>> getCompanyJobs(@Query("access_token") String token,
                                                     @Query("project_id") String companyId,
                                                     @Query("pageindex") int pageIndex,
                                                     @Query("pagesize") int pageSize);

    /**
     * The raw envelope: CompanyViewData.getAppSetting reads "data" itself.
     */
    @GET("v1/company/get_app_setting")
    Observable<ResponseBody> getAppSetting(@Query("access_token") String token);

    /**
     * JSON body: project_id, pageindex, pagesize, keywords, order_by, direction_rule,
     * department_ids, account_ids, exclude_account_ids, is_select_include_amount.
     */
    @POST("v1/company/get_appointed_department")
    Observable<List<CompanyDepartment>> getAppointedDepartment(@Query("access_token") String token,
                                                               @Body RequestBody body);
}
