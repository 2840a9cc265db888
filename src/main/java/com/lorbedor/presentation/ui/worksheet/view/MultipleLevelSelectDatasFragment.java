/*
 * Shows one level of records for a multi-level selection control inside
 * MultipleLevelControlSelectDialogFragment, and lets the user search them. setView looks up the
 * control and sheet detail from WeakDataHolder, then sets up the adapters and listeners. initData
 * asks the presenter for the first page, and the results come back through loadData into
 * mDataList, the list the row adapter displays. A search swaps the RecyclerView over to a separate
 * search adapter fed by loadSearchData. Clearing the text swaps the row adapter back. Row and
 * search-hit clicks are passed to the parent dialog set through setContainerView.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.adapter.MultipleLevelSearchDataAdapter;
import com.lorbedor.presentation.ui.worksheet.adapter.MultipleLevelSelectRowAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.IMultipleLevelSelectDatasPresenter;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

public class MultipleLevelSelectDatasFragment extends BaseFragmentV2 implements IMultipleLevelSelectDatasView {

    /**
     * Assigned by the ViewBinder in onCreateView and set to null on unbind, so they hold views
     * only between onCreateView and onDestroyView.
     */
    RecyclerView mRecyclerView;
    EditText mEtSearch;
    ImageView mIvClearSearch;
    TextView mTvEmptyTips;
    /**
     * mControlId keys the WeakDataHolder lookup. The two JSON filters are passed on only when
     * non-empty. The other ids go unchanged into every presenter request.
     */
    String mAppId;
    String mWorkSheetId;
    String mControlId;
    String mSelectRowId;
    String mTopFilterJson;
    String mDataSourceFilterJson;

    @Inject
    IMultipleLevelSelectDatasPresenter mPresenter;

    private MultipleLevelSearchDataAdapter mSearchAdapter;
    private MultipleLevelSelectRowAdapter mAdapter;
    private MultipleLevelControlSelectDialogFragment mParentFragment;
    private WorksheetTemplateControl mControl;
    private WorkSheetDetail mWorkSheetDetail;
    /**
     * Handed to mAdapter and mutated in place, so changes show after notifyDataSetChanged. It
     * outlives the view, which lets a recreated view show rows that were already loaded.
     */
    private ArrayList<WorksheetRecordListEntity> mDataList = new ArrayList<>();

    int mCurrentLevel = 1;
    private String mKeywords;
    /**
     * Set by the first loadData. After that, initData reuses mDataList instead of requesting the
     * first page again.
     */
    private boolean mIsLoaded;

    /**
     * mLayer and moreEntity are passed unchanged to every presenter call. Nothing in this class
     * reassigns them.
     */
    private int mLayer = 1;
    WorksheetRecordListEntity moreEntity;
    /**
     * Replaced by each loadSearchData call. The search-hit click indexes into it by adapter
     * position.
     */
    private ArrayList<WorksheetRecordListEntity> mSearchList = new ArrayList<>();
    private boolean mHasMore;

    Unbinder unbinder;
    public MultipleLevelSelectDatasFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initInjector() {
        // Argument injection runs first, then the Dagger component supplies mPresenter, which
        // bindPresenter returns.
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder().applicationComponent(getAppComponent()).build().inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_multi_level_datas;
    }

    @Override
    protected void setView() {
        // Each lookup has its own try. A failed cast or a null mControl is printed, and the field
        // keeps its previous value instead of aborting setView.
        try {
            Object obj = WeakDataHolder.getInstance().getData("WorkSheetControl" + mControlId);
            if (obj != null) {
                mControl = (WorksheetTemplateControl) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Object obj = WeakDataHolder.getInstance().getData("WorkSheetDetail" + mControl.mDataSource);
            if (obj != null) {
                mWorkSheetDetail = (WorkSheetDetail) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both adapters are created once per fragment instance. Later calls reuse them, so their
        // data and listeners survive view recreation.
        if (mAdapter == null) {
            mAdapter = new MultipleLevelSelectRowAdapter(mDataList, mControl, getActivity());
            mAdapter.setLoadMoreEnable(false);
            mAdapter.setCanLoading(false);
        }
        // A view made again (back from the next level) has a new list that needs the held adapter.
        mRecyclerView.setAdapter(mAdapter);
        if (mSearchAdapter == null) {
            mSearchAdapter = new MultipleLevelSearchDataAdapter();
        }
        initClick();
    }

    @Override
    public void setContainerView(MultipleLevelControlSelectDialogFragment fragment) {
        mParentFragment = fragment;
    }

    private void initClick() {
        // A click anywhere except R.id.ll_cover_right makes a single selection. For four rows with
        // position 2 clicked, only index 2 stays checked. The view id goes to the parent, so it
        // can tell the right-side tap apart, and that tap leaves the checks untouched.
        mAdapter.setOnRecyclerClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mParentFragment != null) {
                    if (view.getId() != R.id.ll_cover_right) {
                        for (int i = 0; i < mDataList.size(); i++) {
                            if (i == position) {
                                mDataList.get(position).isChecked = true;
                            } else {
                                mDataList.get(i).isChecked = false;
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    mParentFragment.onRowClick(mDataList.get(position), view.getId());
                }
            }
        });

        mSearchAdapter.setOnRecyclerClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mParentFragment != null) {
                    // Hides the keyboard before handing the chosen search hit to the parent
                    // dialog.
                    KeyBoardUtils.hideKeyboard(mEtSearch);
                    try {
                        mParentFragment.onSearchRowClick(mSearchList.get(position));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs a search only for the IME search action with at least one character.
                // Returning false otherwise leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchKeys = mEtSearch.getText().toString();
                    if(searchKeys.length() < 1) {
                        return false;
                    }
                    mKeywords = searchKeys.toString();
                    doSearch();
                    return true;
                }
                return false;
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
                mIvClearSearch.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
                // Clearing the text leaves search mode. The keywords reset, the row adapter is
                // restored, and refreshEmptyShow hides the tip because mKeywords is now empty.
                if (TextUtils.isEmpty(s.toString())) {
                    mKeywords = "";
                    mRecyclerView.setAdapter(mAdapter);
                    refreshEmptyShow();
                }
            }
        });

        RxViewUtil.clicks(mIvClearSearch).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Emptying the text triggers afterTextChanged above, which restores the row list.
                // The clear button does not need to swap adapters itself.
                mEtSearch.setText("");
                mEtSearch.clearFocus();
                KeyBoardUtils.hideKeyboard(mEtSearch);
            }
        });
    }

    /**
     * Sends the same arguments as the initial load but with mKeywords in place of the empty
     * string, and without the control at the end. Results arrive in loadSearchData, and any
     * exception is only printed.
     */
    private void doSearch() {
        try {
            mPresenter.searchWorkSheetRecordHistory(mControl.mDataSource, mKeywords, 1, 1, null, !TextUtils.isEmpty(mDataSourceFilterJson) ? mDataSourceFilterJson : null, false,
                    false, 10, mAppId, mControl.viewId, null, null, mWorkSheetDetail.template, mControl.mSourceContrilId, mLayer, moreEntity, null, mControlId, mWorkSheetId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After the first load, this rebinds mDataList and the listeners with no request. Otherwise it
     * requests the first page, and the presenter answers through loadData.
     */
    @Override
    protected void initData() {
        try {
            if (mIsLoaded) {
                mAdapter.setData(mDataList);
                initClick();
            } else {
                mPresenter.getWorkSheetRecordHistory(mControl.mDataSource, "", 1, 1, null, !TextUtils.isEmpty(mDataSourceFilterJson) ? mDataSourceFilterJson : null, false,
                        false, 10, mAppId, mControl.viewId, null, null, mWorkSheetDetail.template, mControl.mSourceContrilId, mLayer, moreEntity, null, mControlId, mWorkSheetId, mControl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Differs from the initial request in initData only by its eighth argument, true here.
     */
    public void getMoreData() {
        mPresenter.getWorkSheetRecordHistory(mControl.mDataSource, "", 1, 1, null, !TextUtils.isEmpty(mDataSourceFilterJson) ? mDataSourceFilterJson : null, false,
                true, 10, mAppId, mControl.viewId, null, null, mWorkSheetDetail.template, mControl.mSourceContrilId, mLayer, moreEntity, null, mControlId, mWorkSheetId, mControl);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Kept so onDestroyView can clear the view fields bound here.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references after the view is destroyed. A second unbind throws.
        unbinder.unbind();
    }

    @Override
    public void loadData(List<WorksheetRecordListEntity> data, int rowCount, boolean hasMore, boolean isRefresh) {
        mIsLoaded = true;
        mHasMore = hasMore;
        if (!hasMore) {
            mAdapter.setCanLoading(false);
            mAdapter.showNoData();
        } else {
            mAdapter.setCanLoading(true);
        }
        if (data != null) {
                if (!TextUtils.isEmpty(mSelectRowId)) {
                    for (WorksheetRecordListEntity entity : data) {
                        entity.setChecked(entity.mRowId.equals(mSelectRowId));
                    }
                }
                if (isRefresh) {
                    mDataList.clear();
                    mDataList.addAll(data);
                    mAdapter.setData(mDataList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mDataList.addAll(data);
                    mAdapter.setData(mDataList);
                    mAdapter.notifyDataSetChanged();
                }
        }
    }

    @Override
    public void loadSearchData(ArrayList<WorksheetRecordListEntity> data) {
        // A null result becomes an empty list, so refreshEmptyShow shows the tip and a later click
        // lookup has a list to index.
        if (data == null) {
            data = new ArrayList<>();
        }
        mSearchList = data;
        mRecyclerView.setAdapter(mSearchAdapter);
        mSearchAdapter.setDataList(data, mKeywords);
        refreshEmptyShow();
    }

    private void refreshEmptyShow() {
        // The tip appears only when keywords are present and the search found nothing. With no
        // keywords it stays hidden even if the list is empty.
        if (!TextUtils.isEmpty(mKeywords) && (mSearchList == null || mSearchList.isEmpty())) {
            mTvEmptyTips.setVisibility(View.VISIBLE);
            mTvEmptyTips.setText(R.string.please_input_more_searchkeys);
        } else {
            mTvEmptyTips.setVisibility(View.GONE);
        }
    }

    @Override
    public String getTopFilters() {
        // Null and empty strings are both reported as null.
        return !TextUtils.isEmpty(mTopFilterJson) ? mTopFilterJson : null;
    }
}
