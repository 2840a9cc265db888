/*
 * Shows worksheet templates in a two-column grid and opens CreateEmptyWorksheetActivity for the
 * tapped one. initInjector lets Dagger set the presenter, then Bundler.inject fills the @Arg
 * fields. initData asks the presenter for the templates of mWorksheetId, and the presenter replies
 * through loadTemplates or showError and drives showLoading/hideLoading. Pull-to-refresh and taps
 * on the empty layout both rerun initData, and mWorkSheets is the single list shared with the
 * adapter.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout;
import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.model.net.worksheet.WorkSheet;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.adapter.BaseRecyclerViewAdapter;
import com.lorbedor.presentation.ui.worksheet.CreateEmptyWorksheetActivityBundler;
import com.lorbedor.presentation.ui.worksheet.adapter.AddWorksheetAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.IAddWorksheetFragmentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IAddWorksheetFragmentView;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;
import com.lorbedor.presentation.util.view.DisplayUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.functions.Action1;

public class AddWorksheetFragment extends BaseFragmentV2 implements IAddWorksheetFragmentView {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layoutEmpty)
    CommonEmptyLayout mLayoutEmpty;
    @BindView(R.id.rflCommonLayout)
    RefreshLayout mRflCommonLayout;

    @Inject
    IAddWorksheetFragmentPresenter mPresenter;

    private AddWorksheetAdapter mAdapter;
    /**
     * This same list instance is handed to the adapter, so loadTemplates clears and refills it in
     * place; assigning a new list would never reach the adapter.
     */
    private ArrayList<WorkSheet> mWorkSheets = new ArrayList<>();
    @Arg
    Class mClass;
    @Arg
    String mId;
    @Arg
    String mWorksheetId;
    @Arg
    String mProjectId;
    @Arg
    String mProjectName;

    @Override
    protected void initInjector() {
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        // Copies the fragment arguments into the @Arg fields, after Dagger has set mPresenter.
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_recycler;
    }

    @Override
    protected void setView() {
        // Padding on the left side only: 16dp converted to pixels, with zero on the other sides.
        mRecyclerView.setPadding(DisplayUtil.dp2Px(16f), 0, 0, 0);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new AddWorksheetAdapter(mWorkSheets);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new BaseRecyclerViewAdapter.ItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                CreateEmptyWorksheetActivityBundler.Builder mBuilder = Bundler.createEmptyWorksheetActivity()
                        .enterAnimRes(R.anim.window_enter_from_bottom)
                        .mProjectId(mProjectId)
                        .mProjectName(mProjectName);
                // The tapped template is passed on only when its id is non-empty; otherwise the
                // activity starts with just the project id and name. TextUtils.isEmpty treats null
                // and "" the same.
                if (!TextUtils.isEmpty(mWorkSheets.get(position).id)) {
                    mBuilder.mWorkSheet(mWorkSheets.get(position));
                }
                mBuilder.start(getContext());
            }
        });

        RxSwipeRefreshLayout.refreshes(mRflCommonLayout).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                initData();
            }
        });

        // The empty layout serves as the error view. Its texts are set once here, and showError
        // only switches visibility.
        mLayoutEmpty.setTitle(getString(R.string.execute_fail));
        mLayoutEmpty.setSubtitle(getString(R.string.click_screen_to_load_again));
        RxViewUtil.clicks(mLayoutEmpty).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // Fetches templates for mWorksheetId, with the second argument fixed to the empty string.
        mPresenter.getWorksheetTemplates(mWorksheetId, "");
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Keeps the swipe indicator in step with the presenter's loading state, so loads started
        // from code also show the spinner.
        mRflCommonLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        mRflCommonLayout.setRefreshing(false);
    }

    @Override
    public void showError(Throwable throwable) {
        // Hides the list and shows the tappable retry layout; the throwable itself is not shown.
        mRecyclerView.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadTemplates(ArrayList<WorkSheet> workSheets) {
        mRecyclerView.setVisibility(View.VISIBLE);
        mLayoutEmpty.setVisibility(View.GONE);
        // Clears and refills in place, then notifies, so the adapter sees exactly the new
        // templates and no leftovers from an earlier load.
        mWorkSheets.clear();
        mWorkSheets.addAll(workSheets);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the list and drops the fragment's reference to it once the fragment is
        // destroyed.
        mWorkSheets.clear();
        mWorkSheets = null;
    }
}
