/*
 * View holder for one row of the country-code list, inflated from item_country_code without
 * attaching it to the parent. bind() keeps the view model for getCountryCodeVM, shows the section
 * letter only for header rows, and picks the country name in the list's language, falling back to
 * the other language. It formats the dialling code through a string resource.
 */
package com.lorbedor.presentation.ui.login.adapteritem;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.register.CountryCode;
import com.lorbedor.domain.viewdata.login.vm.CountryCodeVM;
import com.lorbedor.presentation.ui.login.adapter.CountryListAdapter;

/**
 * One country row of the country list (R.layout.item_country_code): its name in the list's
 * language and its dialling code; the first row of a letter section also shows the letter above
 * it.
 */
public class CountryItemAdapterItem extends RecyclerView.ViewHolder {

    /**
     * Fixed per holder at construction, so the preferred language cannot change between binds.
     */
    private final boolean mIsEnglish;
    private final Context mContext;
    private final TextView mTvLetter;
    private final TextView mTvName;
    private final TextView mTvCode;
    /**
     * Replaced on every bind, so it always matches the row currently shown.
     */
    private CountryCodeVM mCountryCodeVM;

    public CountryItemAdapterItem(boolean isEnglish, Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_country_code, parent, false));
        mIsEnglish = isEnglish;
        mContext = context;
        mTvLetter = (TextView) itemView.findViewById(R.id.tv_letter);
        mTvName = (TextView) itemView.findViewById(R.id.tv_country_name);
        mTvCode = (TextView) itemView.findViewById(R.id.tv_country_code);
    }

    /**
     * The country this row shows (null before the first bind).
     */
    public CountryCodeVM getCountryCodeVM() {
        return mCountryCodeVM;
    }

    /**
     * countryCodeVM must be non-null because its data is read at once; viewType comes from the
     * adapter and selects header or plain layout.
     */
    public void bind(CountryCodeVM countryCodeVM, int viewType) {
        mCountryCodeVM = countryCodeVM;
        CountryCode countryCode = countryCodeVM.getData();
        if (viewType == CountryListAdapter.ITEM_TYPE_HEADER) {
            mTvLetter.setVisibility(View.VISIBLE);
            mTvLetter.setText(countryCodeVM.getFirstLetter());
        } else {
            // The letter is hidden explicitly because holders are recycled, and a row last bound
            // as a header would otherwise keep its letter.
            mTvLetter.setVisibility(View.GONE);
        }
        String name = mIsEnglish ? countryCode.en : countryCode.zh;
        // Falls back when the preferred name is null or empty: with mIsEnglish true, en empty and
        // zh set, the Chinese name is shown.
        if (TextUtils.isEmpty(name)) {
            name = mIsEnglish ? countryCode.zh : countryCode.en;
        }
        mTvName.setText(name);
        // The code goes through the country_code_format string with the context, not straight into
        // the view.
        mTvCode.setText(mContext.getString(R.string.country_code_format, countryCode.code));
    }
}
