/*
 * Lists the organisations a shared folder can belong to as a single-choice list. Index 0 is a
 * personal entry built from a string resource; after it come the enabled companies whose id is not
 * Company.MY_FRIEND_COMPANY. The list is loaded through CompanyViewData on the schedulers from
 * RxUtil and is rebuilt whether the load succeeds or fails, and a failure leaves only the personal
 * row. mSelected holds the chosen index across rebuilds, and getSelectedCompanyId turns it into an
 * id.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.knowledge.component.DaggerKnowledgeComponent;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.rx.SimpleSubscriber;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Picks the organisation a new shared folder belongs to: "personal" first, then the user's
 * companies that are in use. getSelectedCompanyId is "" for personal.
 */
@RequireBundler
public class KcSelectCompanyFragment extends BaseFragmentV2 {

    @Inject
    CompanyViewData mCompanyViewData;

    private ListView mListView;
    private final List<Company> mCompanies = new ArrayList<>();
    /**
     * Index into mCompanies, where 0 is the personal row. Taps and selectCompany set it, and it is
     * checked against the list size only when getSelectedCompanyId reads it.
     */
    private int mSelected = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kc_select_company;
    }

    @Override
    protected void initInjector() {
        DaggerKnowledgeComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        // There is no presenter; the fragment reads CompanyViewData directly.
        return null;
    }

    @Override
    protected void setView() {
        mListView = (ListView) getRootView().findViewById(R.id.lv_company);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelected = position;
            }
        });
    }

    @Override
    protected void initData() {
        mCompanyViewData.refreshCompanies(false)
                .compose(RxUtil.<List<Company>>applyAsySchedulers())
                .compose(this.<List<Company>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<Company>>() {
                    @Override
                    public void onNext(List<Company> companies) {
                        render(companies);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error still renders, so the list always offers at least the personal
                        // row.
                        render(null);
                    }
                });
    }

    private void render(List<Company> companies) {
        // Clearing first keeps repeated renders from appending duplicates, and the personal row is
        // added again each time at index 0.
        mCompanies.clear();
        mCompanies.add(new Company(getString(R.string.kc_personal_share_folder)));
        if (companies != null) {
            for (Company company : companies) {
                // For example, companies [A enabled, B disabled, MY_FRIEND_COMPANY enabled] give
                // mCompanies [personal, A].
                if (company.isEnabled() && !Company.MY_FRIEND_COMPANY.equals(company.companyId)) {
                    mCompanies.add(company);
                }
            }
        }
        List<String> names = new ArrayList<>();
        for (Company company : mCompanies) {
            names.add(company.getCompanyName());
        }
        mListView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, names));
        // The check mark is restored after the new adapter is set; an index past the end of the
        // new list checks no listed row, and getSelectedCompanyId returns "" for it.
        mListView.setItemChecked(mSelected, true);
    }

    /**
     * The picked organisation's id; "" for a personal folder.
     */
    public String getSelectedCompanyId() {
        // Index 0 and any out-of-range index both give "". For example, mSelected 3 with two rows
        // (personal plus one company) returns "".
        if (mSelected <= 0 || mSelected >= mCompanies.size()) {
            return "";
        }
        return mCompanies.get(mSelected).companyId;
    }

    public void selectCompany(String companyId) {
        // Only the current list is searched, so calling this before the data has arrived leaves
        // mSelected unchanged. The loop does not stop at a match, so with duplicate ids the last
        // match wins.
        for (int i = 0; i < mCompanies.size(); i++) {
            if (mCompanies.get(i).companyId.equals(companyId)) {
                mSelected = i;
                if (mListView != null) {
                    mListView.setItemChecked(i, true);
                }
            }
        }
    }
}
