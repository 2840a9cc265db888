/*
 * Serves company data to the UI layer by combining a company repository with a local company data
 * source, and returns every result as an Rx Observable. Company lists fetched through the
 * repository are written into the data source as a side effect, and refreshCompanies falls back to
 * that cached list when the fetch fails. getAppSetting turns a raw JSON response body into an
 * AppSetting object, and getUserWaterMark builds a watermark string from the current user. The
 * remaining methods hand their arguments straight to the repository.
 */
package com.lorbedor.domain.viewdata.company;

import android.text.TextUtils;

import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.CompanyDepartment;
import com.lorbedor.data.model.local.CompanyJob;
import com.lorbedor.data.model.local.CompanyWorkSite;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.net.company.CompanyCreate;
import com.lorbedor.data.model.net.company.CompanySetting;
import com.lorbedor.data.repository.company.ICompanyRepository;
import com.lorbedor.data.util.PinYinUtil;
import com.lorbedor.domain.viewdata.base.BaseViewData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class CompanyViewData extends BaseViewData<Company> {

    /**
     * Local store of the company list and app settings: getCompanies and getDefaultCompany read
     * it, and getCompaniesFromNet writes to it.
     */
    ICompanyDataSource mCompanyDataSource;
    ICompanyRepository mCompanyRepository;

    @Inject
    public CompanyViewData(ICompanyRepository companyRepository, ICompanyDataSource companyDataSource) {
        this.mCompanyDataSource = companyDataSource;
        this.mCompanyRepository = companyRepository;
    }

    /**
     * Sorts the cached list in place with Company.compareTo and emits that same list object. A
     * null list passes through unchanged, because sortCompaniesByStatus returns early on null.
     */
    public Observable<List<Company>> getCompanies() {
        return mCompanyDataSource.getCompanyList().map(new Func1<List<Company>, List<Company>>() {
            @Override
            public List<Company> call(List<Company> companies) {
                sortCompaniesByStatus(companies);
                return companies;
            }
        });
    }

    /**
     * Searches the sorted cache in a linear pass and emits the first company whose companyId
     * equals the argument. It emits null when nothing matches or the cached list is null. For
     * example, with ids "a" and "b" cached, asking for "b" emits the second entry.
     */
    public Observable<Company> getLocalCompanyById(final String companyId) {
        return getCompanies().map(new Func1<List<Company>, Company>() {
            @Override
            public Company call(List<Company> companies) {
                if (companies != null) {
                    for (Company company : companies) {
                        if (company.companyId.equals(companyId)) {
                            return company;
                        }
                    }
                }
                return null;
            }
        });
    }

    /**
     * Reads the cache directly, without the sort in getCompanies. It emits the first company in
     * stored order whose companyStatus is 0 or 2, and emits a single null item when the list is
     * empty or no company has either status.
     */
    public Observable<Company> getDefaultCompany() {
        return mCompanyDataSource.getCompanyList().flatMap(new Func1<List<Company>, Observable<Company>>() {
            @Override
            public Observable<Company> call(List<Company> companies) {
                if (companies.size() == 0) {
                    return Observable.just(null);
                }
                for (Company c : companies) {
                    if (c.companyStatus == 0 || c.companyStatus == 2) {
                        return Observable.just(c);
                    }
                }
                return Observable.just(null);
            }
        });
    }

    /**
     * The extra Company built from myCompanyName is added after getCompanies has sorted the list,
     * so it always comes last.
     */
    public Observable<List<Company>> getCompaniesWithMine(final String myCompanyName) {
        return getCompanies().map(new Func1<List<Company>, List<Company>>() {
            @Override
            public List<Company> call(List<Company> companies) {
                if (companies != null) {
                    companies.add(new Company(myCompanyName));
                    return companies;
                }
                return null;
            }
        });

    }
    /** The organisations the user belongs to (blocked or pending ones left out), fresh or cached. */
    public Observable<List<Company>> refreshCompanies() {
        return refreshCompanies(false);
    }

    //刷新公司列表
    public Observable<List<Company>> refreshCompanies(boolean showBlock) {
        // Leaves keepApiOrder false, so getCompaniesFromNet caches the list exactly as the
        // repository emitted it.
        return refreshCompanies(showBlock, false);

    }

    /**
     * Any error from the network fetch is swapped for the cached, sorted list, so the subscriber
     * sees a network failure only as possibly stale data. An error from reading the cache still
     * reaches the subscriber.
     */
    public Observable<List<Company>> refreshCompanies(boolean showBlock, final boolean keepApiOrder) {
        return getCompaniesFromNet(showBlock, keepApiOrder).onErrorResumeNext(new Func1<Throwable, Observable<? extends List<Company>>>() {
            @Override
            public Observable<? extends List<Company>> call(Throwable throwable) {
                return getCompanies();
            }
        });

    }

    //网络获取公司列表
    public Observable<List<Company>> getCompaniesFromNet(boolean showBlock) {
        return getCompaniesFromNet(showBlock, false);

    }



    public Observable<List<Company>> getCompaniesFromNet(boolean showBlock, final boolean keepApiOrder) {
        // keepApiOrder goes to the repository as well as into the cache step below. The cache
        // write happens in doOnNext and its Observable is subscribed without waiting, so the list
        // reaches subscribers whether or not the write has finished.
        return mCompanyRepository.getCompanyList(showBlock,keepApiOrder)
                .doOnNext(new Action1<List<Company>>() {
                    @Override
                    public void call(List<Company> companies) {
                        // A null or empty result skips the cache write, so the previous cached
                        // list stays. A later getCompanies then still returns the old companies.
                        if (companies != null && companies.size() > 0) {
                            if (keepApiOrder){ //缓存排序后的副本，发出的列表保持接口顺序
                                // Sorting a copy leaves the emitted list in its received order
                                // while the cache gets the sorted order. Sorting the original in
                                // place would reorder what subscribers receive.
                                List<Company>  copycompanies = new ArrayList<>(companies);
                                sortCompaniesByStatus(copycompanies);
                                mCompanyDataSource.updateCompanyList(copycompanies).subscribe();
                            }else {
                                mCompanyDataSource.updateCompanyList(companies).subscribe();
                            }

                        }
                    }
                });
    }

    /**
     * Orders by Company's own compareTo. Collections.sort is stable, so companies that compare
     * equal keep their relative order. A null list is a no-op.
     */
    private static void sortCompaniesByStatus(List<Company> companies) {
        if (companies == null) {
            return;
        }

        Collections.sort(companies, new Comparator<Company>() {

            @Override
            public int compare(Company company, Company company1) {
                return company.compareTo(company1);
            }
        });
    }

    public Observable<List<String>> refreshDepartmentList(String companyId) {
        return mCompanyRepository.getDepartmentList(companyId);
    }

    public Observable<List<CompanyDepartment>> getDepartmentWithIdList(String companyId) {
        return mCompanyRepository.getDepartmentListWithId(companyId);
    }

    public Observable<List<String>> getWorkLocations(String companyId) {
        return mCompanyRepository.getWorkLocationList(companyId);
    }

    public Observable<List<CompanyWorkSite>> getWorkLocationsWithId(String companyId) {
        return mCompanyRepository.getWorkLocationListWithId(companyId);
    }

    public Observable<CompanySetting> getCompanyByCode(String code) {
        return mCompanyRepository.getCompanyByCode(code);
    }

    public Observable<Boolean> checkVerifyCode(String verifyCode, String companyCode, String inviteCode, String accountId) {
        return mCompanyRepository.checkVerifyCode(verifyCode, companyCode, inviteCode, accountId);
    }

    /**
     * The repository takes its arguments in a different order: verifyCodeResult goes before
     * companyJob. Keep this mapping if either signature changes.
     */
    public Observable<Boolean> joinCompanyByCode(String code, String workLocation, String name, String sex, String companyJob, String jobThree, String location, String verifyCodeResult, String mobilePhone, String email, String inviteCode,
                                                 String birthday, String address) {
        return mCompanyRepository.joinCompanyByCode(code, workLocation, name, sex, verifyCodeResult, companyJob, jobThree,
                location, mobilePhone, email, inviteCode, birthday, address);
    }

    public Observable<CompanySetting> getCompanyById(String companyId) {
        return mCompanyRepository.getCompanyById(companyId);
    }

    public Observable<Void> refuseCompanyInvitation(String companyId) {
        return mCompanyRepository.refuseCompanyInvitation(companyId);
    }

    public Observable<Boolean> joinCompanyById(String name, String workLocation, String joinWay, String sex, String job, String departmentOneId, String departmentTwoId, String birthday, String mobilePhone) {
        // departmentTwoId is passed fourth, right after joinWay, which differs from this method's
        // own parameter order.
        return mCompanyRepository.joinCompanyById(name, workLocation, joinWay, departmentTwoId, sex, job, departmentOneId, birthday, mobilePhone);
    }

    public Observable<CompanyCreate> getCreateCompanyUrl() {
        return mCompanyRepository.getCreateCompanyUrl();
    }

    public Observable<Company> createCompany(String industryCode, String companyName, String countryCode) {
        return mCompanyRepository.createCompany(industryCode, companyName, countryCode);
    }

    public Observable<Void> preengageConsultant(String companyName, boolean isNotify) {
        return mCompanyRepository.preengageConsultant(companyName, isNotify);
    }

    public Observable<Void> uploadAttanceConfig(String url, String config) {
        return mCompanyRepository.uploadAttanceConfig(url, config);
    }

    public Observable<ArrayList<CompanyJob>> getCompanyJobs(String companyId, int pageIndex, int pageSize) {
        // Sets each job's pinYin from the initials of job_name, then sorts the list in place by
        // CompanyJob's natural ordering. An empty page is returned empty.
        return mCompanyRepository.getCompanyJobs(companyId, pageIndex, pageSize).map(new Func1<ArrayList<CompanyJob>, ArrayList<CompanyJob>>() {
            @Override
            public ArrayList<CompanyJob> call(ArrayList<CompanyJob> list) {
                for (CompanyJob job : list) {
                    job.pinYin = PinYinUtil.getInitial(job.job_name);
                }
                Collections.sort(list);
                return list;
            }
        });
    }

    /**
     * 获取设置信息
     */
    public Observable<AppSetting> getAppSetting() {
        return mCompanyRepository.getAppSetting().map(new Func1<ResponseBody, AppSetting>() {
            @Override
            public AppSetting call(ResponseBody responseBody) {
                AppSetting appSetting = new AppSetting();
                try {
                    // Reading the body can throw IOException. That happens before any field is
                    // set, so the catch below emits an AppSetting with only its default values.
                    JSONObject jsonObject = new JSONObject(responseBody.string());
                    // If the response has no "data" object, the AppSetting keeps its default
                    // values and is still emitted.
                    if (jsonObject.has("data")) {
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        if (jsonData != null) {
                            appSetting.workflowBatchGetDataLimitCount = jsonData.getInt("workflowBatchGetDataLimitCount");
                            appSetting.worktableBatchOperateDataLimitCount = jsonData.getInt("worktableBatchOperateDataLimitCount");
                            // Every key read with getInt, getBoolean or getString is required: a
                            // missing key throws JSONException, which reaches the subscriber as
                            // an error rather than as a partly filled AppSetting.
                            appSetting.fileUploadLimitSize = jsonData.getInt("fileUploadLimitSize");
                            appSetting.downloadAppRedirectUrl = jsonData.getString("downloadAppRedirectUrl");
                            appSetting.onlyAdminCreateApp = jsonData.getBoolean("onlyAdminCreateApp");
                            appSetting.hideDownloadApp = jsonData.getBoolean("hideDownloadApp");
                            appSetting.forbidSuites = jsonData.getString("forbidSuites");
                            // This key is optional. The nested object is stored as its JSON text,
                            // or null when the key is missing or is not an object.
                            JSONObject createAppDict = jsonData.optJSONObject("createAppDict");
                            appSetting.createAppDicts = createAppDict != null ? createAppDict.toString() : null;

                            appSetting.enableEditAccountInfo = jsonData.getBoolean("enableEditAccountInfo");
                            appSetting.fileUploadLimitSize = jsonData.getInt("fileUploadLimitSize");

                            // These two flags default to true when the server omits them, unlike
                            // the required keys above.
                            appSetting.enableScreenCapture = jsonData.optBoolean("enableScreenCapture", true);
                            appSetting.hideAIBasicFun = jsonData.optBoolean("hideAIBasicFun", true);
                        }
                    }
                } catch (JSONException e) {
                    // Because this throw happens inside map, Rx delivers the parse failure to the
                    // subscriber's onError.
                    throw new RuntimeException(e);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return appSetting;
            }
        });
    }

    public Observable<AppSetting> fetchScreenshotSetting() {
        // Fetches the full settings. Screenshots stay enabled unless the server sends
        // enableScreenCapture as false.
        return getAppSetting();
    }

    public Observable<AppSetting> getAppSettingFromLocal(String companyId) {
        // Reads the settings stored locally for this company id, with no network call.
        return mCompanyDataSource.getAppSetting(companyId);
    }

    public boolean saveSetting(AppSetting data) {
        // Writes synchronously to the data source and returns its boolean result, not an
        // Observable.
        return mCompanyDataSource.saveAppSetting(data);
    }

    /**
     * 生成用户水印
     */
    public String getUserWaterMark(CurUser curUser) {
        String userName = curUser.fullName;
        String userPhone = curUser.mobilePhone;
        String userEmail = curUser.email;

        StringBuilder waterMark = new StringBuilder();
        waterMark.append(userName);
        if (!TextUtils.isEmpty(userPhone)) {
            // The phone number must have at least four characters; otherwise substring gets a
            // negative start index and throws.
            waterMark.append(userPhone.substring(userPhone.length() - 4));
        } else if (!TextUtils.isEmpty(userEmail) && userEmail.contains("@")) {
            // An email without "@" adds nothing, so the watermark is the name alone.
            waterMark.append(userEmail.substring(0, userEmail.indexOf("@")));
        }
        return  waterMark .toString();
    }

    /**
     * 根据公司组织结构，设置可见范围
     */
    public Observable<List<CompanyDepartment>> getAppointedDepartment(String companyId, int pageIndex, int pageSize, String keywords,
                                                                      String orderBy, String directionRule,List<String> depids,
                                                                      List<String> accountIds,List<String> excludeAccountIds, int isSelectIncludeAmount) {

        // Passes all ten arguments to the repository in the same order. Paging and filtering
        // happen there.
        return mCompanyRepository.getAppointedDepartment(companyId, pageIndex, pageSize, keywords,
                orderBy, directionRule,depids,accountIds,excludeAccountIds, isSelectIncludeAmount);
    }

}
