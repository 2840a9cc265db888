/*
 * Loads a company's departments page by page through the presenter, which answers through
 * renderDepartments, and lists them with a tick on each selected one. Typing in the search box
 * reloads from page 1 with the trimmed keywords. Scrolling down to the last row asks for the next
 * page while mLoading blocks overlapping page requests. mSelected starts as a copy of the passed
 * selection and is matched by department id. In multiple mode a tap toggles an entry. In single
 * mode a tap replaces the selection and hands it to the parent fragment if it implements
 * OnDepartmentsSelectedListener, otherwise to a NewSelectDepartmentActivity host.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.CompanyDepartment;
import com.lorbedor.data.model.local.DepartmentSelectTab;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.NewSelectDepartmentActivity;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectDepartmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ISelectDepartmentView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * The departments of a company, searchable and paged, with the given ones ticked. In a single
 * picker a tap hands the department to the hosting NewSelectDepartmentActivity at once; in a
 * multiple picker taps tick and untick, and the host reads getSelectedDepartments.
 */
public class NewSelectDepartmentFragment extends BaseFragmentV2 implements ISelectDepartmentView {

    @Inject
    ISelectDepartmentPresenter mPresenter;

    /**
     * Sent with every department request.
     */
    @Arg
    String mCompanyId;
    /**
     * Chooses between toggle and replace-and-report in onDepartmentClick.
     */
    @Arg
    boolean isMulitipleSelect;
    /**
     * Copied into mSelected once in setView; later taps change the copy, not this list.
     */
    @Arg
    ArrayList<SelectDepartment> mSelectedDepartMents;
    @Arg
    Boolean mCanCancelSelected;
    @Arg
    SelectDepartment mParentDepart;
    @Arg
    boolean mHideSelectCurrentDepartment;
    @Arg
    boolean mShowAllGroupDepartment;
    @Arg
    ArrayList<DepartmentSelectTab> mSelectedDepartmentTabs;
    @Arg
    boolean mIsTreeSelectMode;

    private EditText mEtSearch;
    private RecyclerView mRecyclerView;
    private TextView mTvEmpty;
    /**
     * Every loaded page in order; adapter positions index straight into it.
     */
    private final ArrayList<CompanyDepartment> mDepartments = new ArrayList<>();
    /**
     * After a single-mode tap it holds exactly one entry.
     */
    private final ArrayList<SelectDepartment> mSelected = new ArrayList<>();
    private DepartmentAdapter mAdapter;
    /**
     * Empty means no filter and is sent as is.
     */
    private String mKeywords = "";
    /**
     * The page last rendered, not the page last requested; the next scroll request asks for this
     * plus one.
     */
    private int mPageIndex = 1;
    private boolean mHasMore;
    /**
     * True from a request until its page renders; the scroll listener starts no page load in
     * between.
     */
    private boolean mLoading;

    @Override
    protected void initInjector() {
        // Bundler fills the @Arg fields from the arguments, then the Dagger component sets
        // mPresenter.
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ws_search_list;
    }

    /**
     * The departments ticked now.
     */
    public ArrayList<SelectDepartment> getSelectedDepartments() {
        // Returns a copy, so a caller changing the list does not change the ticks.
        return new ArrayList<>(mSelected);
    }

    @Override
    protected void setView() {
        // Null when no selection is passed, and then nothing starts ticked.
        if (mSelectedDepartMents != null) {
            mSelected.addAll(mSelectedDepartMents);
        }
        mEtSearch = mView.findViewById(R.id.et_search);
        mRecyclerView = mView.findViewById(R.id.recycler_view);
        mTvEmpty = mView.findViewById(R.id.tv_empty);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new DepartmentAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count. With 10 rows loaded, a last visible position of 9
                // loads page mPageIndex + 1, if more pages exist and nothing is loading.
                if (dy > 0 && mHasMore && !mLoading && layoutManager.findLastVisibleItemPosition() >= mDepartments.size() - 1) {
                    load(mPageIndex + 1);
                }
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit reloads from page 1 without checking mLoading, so a search replaces
                // the list even while a page is loading.
                mKeywords = s.toString().trim();
                load(1);
            }
        });
    }

    @Override
    protected void initData() {
        // The first load uses empty keywords.
        load(1);
    }

    private void load(int pageIndex) {
        // mPageIndex is not advanced here; renderDepartments sets it from the page that arrives.
        mLoading = true;
        mPresenter.getDepartments(mCompanyId, mKeywords, pageIndex);
    }

    @Override
    public void renderDepartments(List<CompanyDepartment> departments, int pageIndex, boolean hasMore) {
        mLoading = false;
        mPageIndex = pageIndex;
        mHasMore = hasMore;
        // Page 1 or lower replaces the list and later pages append. For example, pages 1 and 2 of
        // 20 rows each leave 40.
        if (pageIndex <= 1) {
            mDepartments.clear();
        }
        // A null page 1 clears the list without adding rows, so the empty text appears.
        if (departments != null) {
            mDepartments.addAll(departments);
        }
        mAdapter.notifyDataSetChanged();
        // The empty text shows only when no rows are loaded at all, not when a later page comes
        // back empty.
        mTvEmpty.setVisibility(mDepartments.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * A linear scan by id with TextUtils.equals, so two null ids match; it returns -1 when the id
     * is absent.
     */
    private int indexOfSelected(String departmentId) {
        for (int i = 0; i < mSelected.size(); i++) {
            if (TextUtils.equals(mSelected.get(i).departmentId, departmentId)) {
                return i;
            }
        }
        return -1;
    }

    void onDepartmentClick(CompanyDepartment department) {
        // Matching by id finds a department ticked from the passed selection, even though that
        // entry is a different object.
        int index = indexOfSelected(department.department_id);
        if (isMulitipleSelect) {
            if (index >= 0) {
                mSelected.remove(index);
            } else {
                mSelected.add(toSelect(department));
            }
            mAdapter.notifyDataSetChanged();
            return;
        }
        // Replaces the whole selection, including passed-in entries, even when the tapped row was
        // already ticked.
        mSelected.clear();
        mSelected.add(toSelect(department));
        mAdapter.notifyDataSetChanged();
        // The parent fragment takes priority over the activity. With neither, the pick is only
        // kept in mSelected.
        if (getParentFragment() instanceof OnDepartmentsSelectedListener) {
            ((OnDepartmentsSelectedListener) getParentFragment()).onDepartmentsSelected(getSelectedDepartments());
        } else if (getActivity() instanceof NewSelectDepartmentActivity) {
            ((NewSelectDepartmentActivity) getActivity()).onDepartmentsSelected(getSelectedDepartments());
        }
    }

    /**
     * Copies only the id and the name.
     */
    private static SelectDepartment toSelect(CompanyDepartment department) {
        SelectDepartment select = new SelectDepartment();
        select.departmentId = department.department_id;
        select.departmentName = department.department_name;
        return select;
    }

    private class DepartmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ws_select_row, parent, false)) {
            };
            // Hidden once per holder; binding never shows them again.
            holder.itemView.findViewById(R.id.iv_icon).setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.tv_sub_title).setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because holders are reused. NO_POSITION
                    // skips clicks made while the item's position is unknown.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        onDepartmentClick(mDepartments.get(position));
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CompanyDepartment department = mDepartments.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(department.department_name);
            // INVISIBLE keeps the tick's space so titles line up. Each bind scans mSelected, so
            // the cost grows with the selection size.
            holder.itemView.findViewById(R.id.iv_selected).setVisibility(indexOfSelected(department.department_id) >= 0 ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public int getItemCount() {
            return mDepartments.size();
        }
    }

    /**
     * A screen holding the list (a picker dialog) that takes a single pick at once.
     */
    public interface OnDepartmentsSelectedListener {
        void onDepartmentsSelected(ArrayList<SelectDepartment> departments);
    }
}
