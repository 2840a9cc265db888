package com.lorbedor.presentation.ui.login.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.net.worksheet.NumberCountryCode;
import com.lorbedor.domain.viewdata.base.IListItem;
import com.lorbedor.domain.viewdata.login.vm.CountryCodeVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.adapter.BaseRecyclerViewAdapter;
import com.lorbedor.presentation.ui.login.CountrySelectActivity;
import com.lorbedor.presentation.ui.login.adapter.CountryListAdapter;
import com.lorbedor.presentation.ui.login.adapteritem.CountryItemAdapterItem;
import com.lorbedor.presentation.ui.login.component.DaggerRegisterComponent;
import com.lorbedor.presentation.ui.login.event.SelectCountryEvent;
import com.lorbedor.presentation.ui.login.presenter.ICountrySelectPresenter;
import com.lorbedor.presentation.ui.login.view.ICountrySelectView;
import com.lorbedor.presentation.util.view.RecyclerViewFastScroller;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * The country (dialling code) list with its search field: the stored countries grouped by letter,
 * searched as the user types. Tapping a country posts a SelectCountryEvent with it and closes the
 * host (the country dialog or CountrySelectActivity). A host may restrict the list to some
 * countries and put some at the top ("often used") with setCountryFilter.
 */
public class CountrySelectFragment extends BaseFragmentV2 implements ICountrySelectView {

    @Inject
    ICountrySelectPresenter mCountrySelectPresenter;

    /**
     * The layout to show the list in (it holds recycler_view and fast_scroller); 0 = the default.
     */
    int mLayoutId;

    private RecyclerView mRecyclerView;
    private CountryListAdapter mAdapter;
    private final List<IListItem> mListItems = new ArrayList<>();
    private final List<IListItem> mCommonItems = new ArrayList<>();
    private String mKeyWords = "";

    /**
     * Dialling codes allowed (null = all) and shown first when not searching.
     */
    private Set<Integer> mAllowedCodes;
    private final List<Integer> mCommonCodes = new ArrayList<>();

    /**
     * Told when the text of the list's search field changes.
     */
    public interface OnKeyWordsChangeListener {
        void onKeyWordsChange(String keyWords);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments pick the layout, which is inflated before initInjector runs.
        Bundler.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return mLayoutId != 0 ? mLayoutId : R.layout.fragment_country_select;
    }

    @Override
    protected void initInjector() {
        DaggerRegisterComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mCountrySelectPresenter;
    }

    /**
     * Restricts the list to the allowed countries and puts the common ones first; both are JSON
     * lists of NumberCountryCode (a phone control's "allowcountries" / "commcountries"); an empty
     * value leaves that part out. Call before the fragment is shown.
     */
    public void setCountryFilter(String allowedCountriesJson, String commonCountriesJson) {
        List<Integer> allowed = parseCodes(allowedCountriesJson);
        mAllowedCodes = allowed.isEmpty() ? null : new HashSet<>(allowed);
        mCommonCodes.clear();
        mCommonCodes.addAll(parseCodes(commonCountriesJson));
    }

    private static List<Integer> parseCodes(String json) {
        List<Integer> codes = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return codes;
        }
        try {
            List<NumberCountryCode> countries = new Gson().fromJson(json, new TypeToken<List<NumberCountryCode>>() {
            }.getType());
            if (countries != null) {
                for (NumberCountryCode country : countries) {
                    if (country != null && !TextUtils.isEmpty(country.mCountryCode)) {
                        codes.add(Integer.parseInt(country.mCountryCode.replace("+", "").trim()));
                    }
                }
            }
        } catch (RuntimeException e) {
            // A setting that is not such a list restricts nothing.
            e.printStackTrace();
        }
        return codes;
    }

    @Override
    protected void setView() {
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CountryListAdapter(getActivity(), mListItems, mCommonItems, new OnKeyWordsChangeListener() {
            @Override
            public void onKeyWordsChange(String keyWords) {
                mKeyWords = keyWords != null ? keyWords.trim() : "";
                mCountrySelectPresenter.loadCountries(LanguageUtil.isSystemEnglish(), mKeyWords);
            }
        });
        mAdapter.setItemClickListener(new BaseRecyclerViewAdapter.ItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                if (holder instanceof CountryItemAdapterItem && ((CountryItemAdapterItem) holder).getCountryCodeVM() != null) {
                    selectCountry(((CountryItemAdapterItem) holder).getCountryCodeVM());
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        RecyclerViewFastScroller fastScroller = (RecyclerViewFastScroller) mView.findViewById(R.id.fast_scroller);
        if (fastScroller != null) {
            fastScroller.setRecyclerView(mRecyclerView);
        }
    }

    @Override
    protected void initData() {
        mCountrySelectPresenter.loadCountries(LanguageUtil.isSystemEnglish(), mKeyWords);
    }

    @Override
    public void showData(List<CountryCodeVM> countryCodes) {
        mListItems.clear();
        mCommonItems.clear();
        if (countryCodes != null) {
            for (CountryCodeVM vm : countryCodes) {
                if (mAllowedCodes == null || mAllowedCodes.contains(vm.getData().code)) {
                    mListItems.add(vm);
                }
            }
        }
        // The common countries head the list only while nothing is searched.
        if (TextUtils.isEmpty(mKeyWords)) {
            for (Integer code : mCommonCodes) {
                for (IListItem item : mListItems) {
                    if (((CountryCodeVM) item).getData().code == code) {
                        mCommonItems.add(item);
                        break;
                    }
                }
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void selectCountry(CountryCodeVM countryCodeVM) {
        SelectCountryEvent event = new SelectCountryEvent();
        event.setCountryCodeVM(countryCodeVM);
        MDEventBus.getBus().post(event);
        Fragment parent = getParentFragment();
        if (parent instanceof DialogFragment) {
            ((DialogFragment) parent).dismissAllowingStateLoss();
        } else if (getActivity() instanceof CountrySelectActivity) {
            getActivity().finish();
        }
    }
}
