package com.lorbedor.presentation.ui.addressbook.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;

import in.workarounds.bundler.Bundler;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The certification gate of the friend and invite actions, the same rule as
 * AddressBookPresenter.isPersonalNoAuth: when the build needs a certification, every organisation
 * of the user is a free one and the user has no personal certification, those actions open the
 * certification page instead.
 */
final class CertGate {

    private CertGate() {
    }

    /**
     * Blocks the caller like AddressBookPresenter does.
     */
    static boolean isPersonalNoAuth(final CompanyViewData companyViewData, PassportViewData passportViewData, final Context context) {
        return OemTypeEnumBiz.isNeedCheckCert() && allFreeCompanies(companyViewData, context) && !hasPersonalCert(passportViewData);
    }

    /**
     * True when no organisation of the user is a paid one (an empty list counts as all free).
     */
    static boolean allFreeCompanies(final CompanyViewData companyViewData, final Context context) {
        return companyViewData.getCompanies()
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<List<Company>, Observable<List<Company>>>() {
                    @Override
                    public Observable<List<Company>> call(List<Company> companies) {
                        if (companies != null && !companies.isEmpty()) {
                            return Observable.just(companies);
                        }
                        return companyViewData.getCompaniesFromNet(OemTypeEnumBiz.isPrivateAndVersionLowVersion(context, "5.5.0"));
                    }
                })
                .map(new Func1<List<Company>, Boolean>() {
                    @Override
                    public Boolean call(List<Company> companies) {
                        return allFree(companies);
                    }
                })
                .observeOn(Schedulers.io())
                .toBlocking()
                .firstOrDefault(true);
    }

    static boolean allFree(List<Company> companies) {
        if (companies != null) {
            for (Company company : companies) {
                if (isPaid(company)) {
                    return false;
                }
            }
        }
        return true;
    }

    static boolean isPaid(Company company) {
        return company != null && company.mLicenseVersion != null && company.mLicenseVersion.getVersionIdV2Int() != 0
                && !company.isFreeNeedCheckCert();
    }

    /**
     * True only for a certification result of exactly 1; no answer or an error is "none".
     */
    static boolean hasPersonalCert(PassportViewData passportViewData) {
        return passportViewData.getCert(0, null)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Integer, Boolean>() {
                    @Override
                    public Boolean call(Integer integer) {
                        return integer != null && integer == 1;
                    }
                })
                .onErrorReturn(new Func1<Throwable, Boolean>() {
                    @Override
                    public Boolean call(Throwable throwable) {
                        return false;
                    }
                })
                .toBlocking()
                .firstOrDefault(false);
    }

    /**
     * Opens the certification page the server names (nothing when it names none).
     */
    static void openCertPage(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            Bundler.webViewActivity(url, null, null).mHideOption(true).start(context);
        }
    }
}
