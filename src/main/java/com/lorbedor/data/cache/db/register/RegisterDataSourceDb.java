/*
 * Loads every calling code through DbHelper, ordered on the code column. When keywords are given,
 * it filters that loaded list in memory and queries nothing further. Saving passes the whole list
 * straight to DbHelper.
 */
package com.lorbedor.data.cache.db.register;

import android.text.TextUtils;

import com.lorbedor.data.cache.db.DbHelper;
import com.lorbedor.data.cache.source.register.IRegisterDataSource;
import com.lorbedor.data.model.local.register.CountryCode;
import com.lorbedor.data.model.local.register.CountryCode_Table;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Calling codes kept in the CountryCode table.
 */
public class RegisterDataSourceDb implements IRegisterDataSource {

    private final DbHelper mDbHelper;

    public RegisterDataSourceDb(DbHelper dbHelper) {
        mDbHelper = dbHelper;
    }

    @Override
    public Observable<List<CountryCode>> searchCountryCode(final String keywords) {
        // The query is always built; it is either returned as is or mapped by the filter below.
        Observable<List<CountryCode>> all = mDbHelper.select(CountryCode.class, CountryCode_Table.code, true);
        // Null or empty keywords skip filtering and return every stored code.
        if (TextUtils.isEmpty(keywords)) {
            return all;
        }
        return all.map(new Func1<List<CountryCode>, List<CountryCode>>() {
            @Override
            public List<CountryCode> call(List<CountryCode> codes) {
                List<CountryCode> result = new ArrayList<>();
                // A null list from the database yields an empty result, not null.
                if (codes != null) {
                    // Lowercased once, outside the loop, for the English-name comparison only.
                    String lower = keywords.toLowerCase();
                    for (CountryCode code : codes) {
                        // The numeric code and the Chinese name use plain case-sensitive substring
                        // matching. The English name is compared in lower case, so "chi" finds
                        // "China". For example, code 86 is found by "8" or by "86".
                        if (String.valueOf(code.code).contains(keywords)
                                || (code.zh != null && code.zh.contains(keywords))
                                || (code.en != null && code.en.toLowerCase().contains(lower))) {
                            result.add(code);
                        }
                    }
                }
                return result;
            }
        });
    }

    @Override
    public boolean saveCountryCode(List<CountryCode> countryCodes) {
        return mDbHelper.save(CountryCode.class, countryCodes);
    }
}
