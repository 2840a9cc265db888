/*
 * Shows one organisation's colleagues and departments through two lists. mAllColleagues holds the
 * latest presenter result, and showFiltered rebuilds mShownColleagues, the list the adapter
 * renders, from it whenever the data or the search text changes. Departments become
 * SelectDepartment items in a second list, and the departments row swaps that list with the
 * colleague list. The presenter answers through renderColleagues, renderDepartments, showLoading
 * and hideLoading. Those methods use the adapters and views created in setView, so they must not
 * run before it.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.local.CompanyDepartment;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.data.util.PinYinUtil;
import com.lorbedor.presentation.ui.addressbook.adapter.ContactAdapter;
import com.lorbedor.presentation.ui.addressbook.adapter.DepartmentListAdapter;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnContactItemClickListener;
import com.lorbedor.presentation.ui.addressbook.ipresenter.ICompanyColleaguePresenter;
import com.lorbedor.presentation.ui.addressbook.view.ICompanyColleagueView;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The colleagues of an organisation by initial, filtered in place by the host's search bar, and
 * its departments (shown instead of the colleagues from the departments row). A tap opens the
 * card or, in the member picker, picks the colleague; a department opens its members.
 */
public class CompanyColleagueFragment extends BaseAddressBookFragment implements ICompanyColleagueView {

    /**
     * Read from the arguments by Bundler.inject. It is passed to the presenter and to the
     * department pages.
     */
    @Arg
    String mCompanyId;
    /**
     * Checked with isSelect on each tap and passed on unchanged to the department page.
     */
    @Arg
    int mSelectMode;

    @Inject
    ICompanyColleaguePresenter mColleaguePresenter;

    private SwipeRefreshLayout mRefreshLayout;
    private TextView mTvDepartments;
    private RecyclerView mRvColleagues;
    private RecyclerView mRvDepartments;
    private TextView mTvEmpty;
    /**
     * The unfiltered list. Every filter pass starts from it, so clearing the search brings back
     * all colleagues.
     */
    private final List<Contact> mAllColleagues = new ArrayList<>();
    /**
     * This same instance is given to ContactAdapter. It is cleared and refilled in place and never
     * replaced, or the adapter would keep drawing a stale list.
     */
    private final List<Contact> mShownColleagues = new ArrayList<>();
    /**
     * The backing list of mDepartmentAdapter, which is also refilled in place.
     */
    private final ArrayList<SelectDepartment> mDepartments = new ArrayList<>();
    private ContactAdapter mColleagueAdapter;
    private DepartmentListAdapter mDepartmentAdapter;
    /**
     * The current search text. Null or empty means no filter.
     */
    private String mKeyWords;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_colleague;
    }

    @Override
    protected void initInjector() {
        // Injects mColleaguePresenter first, then Bundler.inject copies the arguments into the
        // @Arg fields.
        DaggerAddressBookComponent.builder()
                .applicationComponent(getAppComponent())
                .build().inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mColleaguePresenter;
    }

    @Override
    public boolean jumpWhenSearch() {
        return false;
    }

    @Override
    public boolean setSearchStatus() {
        return true;
    }

    @Override
    protected void setView() {
        mRefreshLayout = mView.findViewById(R.id.refresh_layout);
        mTvDepartments = mView.findViewById(R.id.tv_departments);
        mRvColleagues = mView.findViewById(R.id.recycler_view);
        mRvDepartments = mView.findViewById(R.id.rv_departments);
        mTvEmpty = mView.findViewById(R.id.tv_empty);
        mRvColleagues.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter holds mShownColleagues itself, so changes to that list appear after
        // notifyDataSetChanged.
        mColleagueAdapter = new ContactAdapter(getContext(), mShownColleagues, true);
        mColleagueAdapter.setOnContactItemClickListener(new OnContactItemClickListener() {
            @Override
            public void onContactItemClick(int position, Contact contact) {
                // In select mode a tap goes to selectContact. checkContactList is then rerun on
                // the shown list and the adapter redrawn so the change is visible. Outside select
                // mode the tap opens the contact's detail screen.
                if (isSelect(mSelectMode)) {
                    selectContact(contact, null);
                    checkContactList(mShownColleagues);
                    mColleagueAdapter.notifyDataSetChanged();
                } else {
                    Bundler.contactDetailActivity(contact.contactId).start(getActivity());
                }
            }
        });
        mRvColleagues.setAdapter(mColleagueAdapter);
        mRvDepartments.setLayoutManager(new LinearLayoutManager(getContext()));
        mDepartmentAdapter = new DepartmentListAdapter(mDepartments, true, false, true);
        mDepartmentAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A position of -1, or one past the end of mDepartments, returns without doing
                // anything.
                if (position < 0 || position >= mDepartments.size()) {
                    return;
                }
                SelectDepartment department = mDepartments.get(position);
                // If showPage returns false, the department's member list opens as an activity
                // instead. That fallback receives no select mode.
                if (!showPage(Bundler.departmentContactFragment(mCompanyId, department, mSelectMode).create())) {
                    Bundler.departmentContactListActivity(department, mCompanyId).start(getActivity());
                }
            }
        });
        mRvDepartments.setAdapter(mDepartmentAdapter);
        // Both department views start hidden. renderDepartments shows the row only when there is
        // at least one department.
        mRvDepartments.setVisibility(View.GONE);
        mTvDepartments.setVisibility(View.GONE);
        mTvDepartments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The department list and the refresh layout always take opposite visibilities. If
                // departments is GONE, a tap makes it VISIBLE and the refresh layout GONE; the
                // next tap reverses both.
                boolean showDepartments = mRvDepartments.getVisibility() != View.VISIBLE;
                mRvDepartments.setVisibility(showDepartments ? View.VISIBLE : View.GONE);
                mRefreshLayout.setVisibility(showDepartments ? View.GONE : View.VISIBLE);
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh passes true here, while the first load in initData passes
                // false.
                mColleaguePresenter.getColleagues(mCompanyId, true);
            }
        });
    }

    @Override
    protected void initData() {
        // Colleagues and departments are requested separately, and each result comes back through
        // its own render method.
        mColleaguePresenter.getColleagues(mCompanyId, false);
        mColleaguePresenter.getDepartments(mCompanyId);
    }

    @Override
    public void renderColleagues(List<Contact> colleagues) {
        // Replaces the whole source list, then reapplies the current keyword so a refresh keeps
        // the search in effect.
        mAllColleagues.clear();
        mAllColleagues.addAll(colleagues);
        showFiltered();
    }

    private void showFiltered() {
        mShownColleagues.clear();
        for (Contact contact : mAllColleagues) {
            // Because && binds tighter than ||, a contact is kept when there is no keyword, or
            // when its fullName is non-null and contains the keyword regardless of case. For
            // example, "an" keeps "Anna" because "anna" contains "an". A contact with a null name
            // is dropped only while a keyword is set.
            if (TextUtils.isEmpty(mKeyWords) || contact.fullName != null && contact.fullName.toLowerCase().contains(mKeyWords.toLowerCase())) {
                mShownColleagues.add(contact);
            }
        }
        // The selection check is rerun after every rebuild, so newly shown contacts are included.
        checkContactList(mShownColleagues);
        mColleagueAdapter.notifyDataSetChanged();
        // The empty text appears both when nothing matches and when there are no colleagues at
        // all.
        mTvEmpty.setVisibility(mShownColleagues.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void renderDepartments(List<CompanyDepartment> departments) {
        mDepartments.clear();
        for (CompanyDepartment department : departments) {
            SelectDepartment selectDepartment = new SelectDepartment();
            selectDepartment.departmentId = department.department_id;
            selectDepartment.departmentName = department.department_name;
            // The item's firstChar comes from PinYinUtil.getInitial applied to the department
            // name.
            selectDepartment.firstChar = PinYinUtil.getInitial(department.department_name);
            mDepartments.add(selectDepartment);
        }
        mDepartmentAdapter.notifyDataSetChanged();
        // Zero departments hides the row. Otherwise the row shows the count; with 3 departments,
        // departments_count is formatted with 3.
        mTvDepartments.setVisibility(mDepartments.isEmpty() ? View.GONE : View.VISIBLE);
        mTvDepartments.setText(getString(R.string.departments_count, mDepartments.size()));
    }

    @Override
    public void onSearchTextChanged(String text) {
        // Each change refilters from mAllColleagues instead of narrowing the current shown list.
        mKeyWords = text;
        showFiltered();
    }

    @Override
    public void onSearchClearOrClose() {
        // A null keyword makes showFiltered keep every colleague.
        mKeyWords = null;
        showFiltered();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mColleagueAdapter is null until setView has run. When it exists, the selection check and
        // redraw are repeated each time the fragment resumes.
        if (mColleagueAdapter != null) {
            checkContactList(mShownColleagues);
            mColleagueAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
        // This spinner serves the initial load and the pull-to-refresh alike.
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.setRefreshing(false);
    }
}
