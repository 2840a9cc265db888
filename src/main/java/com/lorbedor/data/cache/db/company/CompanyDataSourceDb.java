package com.lorbedor.data.cache.db.company;

import android.text.TextUtils;

import com.lorbedor.data.cache.db.DbHelper;
import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Company_Table;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Organisations and app settings of the signed-in user, kept in the Company and AppSetting
 * tables.
 */
public class CompanyDataSourceDb implements ICompanyDataSource {

    /** The row that only carries the friends' contacts timestamp; it is not an organisation. */
    private static final String MY_FRIENDS_ID = "project_mine";

    private final DbHelper mDbHelper;

    public CompanyDataSourceDb(DbHelper dbHelper) {
        mDbHelper = dbHelper;
    }

    @Override
    public Observable<List<Company>> getCompanyList() {
        return mDbHelper.select(Company.class, Company_Table.companyId.notEq(MY_FRIENDS_ID));
    }

    /**
     * The stored rows of organisations no longer in the list are removed. A kept organisation
     * keeps the contacts timestamp and contact count of its stored row, so its contacts are not
     * read again for nothing.
     */
    @Override
    public Observable<Boolean> updateCompanyList(final List<Company> companies) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<Company> newList = companies != null ? companies : new ArrayList<Company>();
                List<Company> stored = mDbHelper.selectNormal(Company.class, Company_Table.companyId, true,
                        Company_Table.companyId.notEq(MY_FRIENDS_ID));
                if (stored != null) {
                    for (Company old : stored) {
                        Company kept = find(newList, old.companyId);
                        if (kept == null) {
                            mDbHelper.delete(Company.class, Company_Table.companyId.eq(old.companyId));
                        } else if (TextUtils.isEmpty(kept.timestamp)) {
                            kept.timestamp = old.timestamp;
                            kept.setContactSize(old.getContactSize());
                        }
                    }
                }
                return mDbHelper.save(Company.class, newList);
            }
        });
    }

    private static Company find(List<Company> companies, String companyId) {
        for (Company company : companies) {
            if (company != null && TextUtils.equals(company.companyId, companyId)) {
                return company;
            }
        }
        return null;
    }

    /**
     * The settings are stored once per user, so the organisation id does not select a row.
     */
    @Override
    public Observable<AppSetting> getAppSetting(String companyId) {
        return mDbHelper.selectSingle(AppSetting.class);
    }

    @Override
    public boolean saveAppSetting(AppSetting appSetting) {
        return mDbHelper.save(AppSetting.class, appSetting);
    }
}
