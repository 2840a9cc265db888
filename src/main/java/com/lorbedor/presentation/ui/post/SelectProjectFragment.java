/*
 * Shows a bottom-sheet dialog listing the companies loaded from CompanyViewData and marks the one
 * whose id matches the current project id. The result goes out on MDEventBus as a success event
 * when a row is picked, or as a cancel event when the dialog is dismissed without a pick. The
 * Builder copies the event target class, source id, current id and mock count straight onto a new
 * fragment. Loading runs on the io scheduler and delivers on the main thread into bindCompanies,
 * which refills the shared mCompanies list that the adapter reads, switches the empty view and
 * resizes the sheet. Content no taller than half the screen wraps and opens fully expanded; taller
 * content opens half-expanded.
 */
package com.lorbedor.presentation.ui.post;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.app.event.EventSelectProject;
import com.lorbedor.presentation.ui.base.BaseV4DialogFragment;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.knowledge.component.DaggerKnowledgeComponent;
import com.lorbedor.presentation.util.view.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectProjectFragment extends BaseV4DialogFragment {

    private static final String TAG = "SelectProjectFragment";
    /**
     * Used both as the height threshold that decides the few-items mode and as the half-expanded
     * ratio in the other mode.
     */
    private static final float BOTTOM_SHEET_PEEK_RATIO = 0.5f;

    @BindView(R.id.nested_scroll_view)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.layout_content)
    LinearLayout mLayoutContent;
    @BindView(R.id.recycler_view_projects)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    @Inject
    CompanyViewData mCompanyViewData;

    private final List<Company> mCompanies = new ArrayList<>();
    private ProjectSelectAdapter mAdapter;
    /**
     * Set only in onProjectSelected; while it is false, onDismiss posts a cancel event.
     */
    private boolean mIsDoneOrSelected = false;
    /**
     * applyBottomSheetMode runs after every load, so this keeps the same callback from being added
     * to the behavior more than once.
     */
    private boolean mBottomSheetCallbackAdded = false;
    /**
     * Written in applyBottomSheetMode and read by mBottomSheetCallback to decide whether the
     * half-expanded state is allowed.
     */
    private boolean mFewItems = false;

    /**
     * These fields are assigned directly by Builder.create, not passed through fragment arguments.
     */
    FragmentManager mFragmentManager;
    Class mClass;
    String mSourceId;
    String mCurrentProjectId;
    /**
     * Zero or less shows the loaded list as it is; a positive value fixes the row count exactly,
     * as traced in buildDisplayCompanies.
     */
    int mMockCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_project;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initInjector() {
        DaggerKnowledgeComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext(), R.style.MdBottomSheetDialogTheme);
    }

    @Override
    protected void initData() {
        loadCompanies();
    }

    @Override
    protected void setView() {
        mAdapter = new ProjectSelectAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Sets the sheet to wrap its content first; applyBottomSheetMode may switch it to full height
     * once the rows are measured.
     */
    @Override
    public void onStart() {
        super.onStart();
        applyRoundCornerClip();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null) {
            return;
        }
        ViewGroup.LayoutParams lp = bottomSheet.getLayoutParams();
        if (lp != null) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            bottomSheet.setLayoutParams(lp);
        }
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setFitToContents(true);
        behavior.setHideable(true);
        // With skipCollapsed set, dragging the sheet down hides it instead of stopping at the
        // collapsed state.
        behavior.setSkipCollapsed(true);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (!mIsDoneOrSelected) {
            MDEventBus.getBus().post(EventSelectProject.cancel(mClass, mSourceId));
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroyView() {
        // Reset so that, when the view is created again, the callback is added to the behavior of
        // the new sheet.
        mBottomSheetCallbackAdded = false;
        super.onDestroyView();
    }

    private void loadCompanies() {
        // An error is bound as a null list, so a failed load shows the empty text instead of
        // leaving the old rows; bindToDestroyEvent ties the subscription to the fragment's destroy
        // event.
        mCompanyViewData.refreshCompanies(OemTypeEnumBiz.isPrivateAndVersionLowVersion(getContext(), "5.5.0"), true)
                .compose(bindToDestroyEvent())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<Company>>() {
                    @Override
                    public void onNext(List<Company> companies) {
                        bindCompanies(companies);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        bindCompanies(null);
                    }
                });
    }

    private void bindCompanies(List<Company> companies) {
        // Cleared and refilled in place because the adapter reads mCompanies directly instead of
        // holding its own copy.
        mCompanies.clear();
        mCompanies.addAll(buildDisplayCompanies(companies));
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        boolean empty = mCompanies.isEmpty();
        // Views and adapter are null-checked because a result can arrive when they are not bound.
        if (mTvEmpty != null) {
            mTvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
        applyBottomSheetMode();
    }

    /**
     * Null input counts as empty. With a positive mock count, real entries fill the first slots
     * and the rest are copies cycled from the source. Example: companies A and B with mockCount 4
     * give A, B, a copy of A with id A's id plus "_mock_2" and A's name plus " 3", then a copy of
     * B with "_mock_3" and " 4".
     */
    private List<Company> buildDisplayCompanies(List<Company> companies) {
        List<Company> sourceCompanies = companies != null ? companies : new ArrayList<>();
        if (mMockCount <= 0) {
            return new ArrayList<>(sourceCompanies);
        }
        List<Company> result = new ArrayList<>();
        for (int i = 0; i < mMockCount; i++) {
            if (!sourceCompanies.isEmpty() && i < sourceCompanies.size()) {
                result.add(sourceCompanies.get(i));
            } else if (!sourceCompanies.isEmpty()) {
                Company source = sourceCompanies.get(i % sourceCompanies.size());
                // Only the avatar is copied from the source; the id and name are derived as shown
                // above.
                Company mock = new Company(source.companyId + "_mock_" + i, getCompanyDisplayName(source) + " " + (i + 1));
                mock.avatar = source.avatar;
                result.add(mock);
            } else {
                result.add(new Company("mock_project_" + i, "\u7f51\u7edc" + (i + 1)));
            }
        }
        return result;
    }

    /**
     * Uses the name for the local web language and falls back to getCompanyName() when that is
     * empty; a null company gives an empty string.
     */
    private String getCompanyDisplayName(Company company) {
        if (company == null) {
            return "";
        }
        String name = company.getCompanyNameByLang(LanguageUtil.getLocalWebLang());
        return TextUtils.isEmpty(name) ? company.getCompanyName() : name;
    }

    private void onProjectSelected(Company company) {
        // Only real companies are stored as JSON under "my_home_app_company_json"; the event
        // reports whether that happened through syncWorkbench.
        boolean syncWorkbench = shouldSyncWorkbench(company);
        if (syncWorkbench) {
            String json = new Gson().toJson(company);
            util().preferenceManager().uPut("my_home_app_company_json", json);
        }
        EventSelectProject event = EventSelectProject.success(mClass, mSourceId, company.companyId,
                getCompanyDisplayName(company));
        event.company = company;
        event.syncWorkbench = syncWorkbench;
        MDEventBus.getBus().post(event);
        // Set before dismissing so that onDismiss does not also post a cancel event.
        mIsDoneOrSelected = true;
        dismissAllowingStateLoss();
    }

    /**
     * Rejects null companies, empty ids and any id that carries a mock marker, which includes
     * every id containing "_mock_", not only generated ones.
     */
    private boolean shouldSyncWorkbench(Company company) {
        return company != null
                && !TextUtils.isEmpty(company.companyId)
                && !company.companyId.contains("_mock_")
                && !company.companyId.startsWith("mock_project_");
    }

    /**
     * Clips the sheet to a rounded outline whose radius comes from the bottom_sheet_corner_radius
     * dimension; it returns without effect when the dialog or the sheet is missing.
     */
    private void applyRoundCornerClip() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null) {
            return;
        }
        float cornerPx = getResources().getDimension(R.dimen.bottom_sheet_corner_radius);
        bottomSheet.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Extend past the bottom edge so only the top corners appear rounded
                outline.setRoundRect(0, 0, view.getWidth(), (int) (view.getHeight() + cornerPx), cornerPx);
            }
        });
        bottomSheet.setClipToOutline(true);
    }

    private void applyBottomSheetMode() {
        Dialog dialog = getDialog();
        if (dialog == null || mLayoutContent == null || mNestedScrollView == null) {
            return;
        }
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null) {
            return;
        }
        applyRoundCornerClip();
        // Posted so that the content height is read after layout has run with the new rows; the
        // fragment may have been detached by then, hence the re-check.
        mLayoutContent.post(() -> {
            if (!isAdded() || getDialog() == null) {
                return;
            }
            int contentHeight = mLayoutContent.getMeasuredHeight();
            int screenHeight = getFullScreenHeight();
            // Example: on a 2000 px screen the threshold is 1000; content of 800 px gives
            // few-items mode and 1200 px does not. A height of 0, meaning not yet measured, counts
            // as not few.
            mFewItems = contentHeight > 0 && contentHeight <= (int) (screenHeight * BOTTOM_SHEET_PEEK_RATIO);
            ViewGroup.LayoutParams bottomSheetLp = bottomSheet.getLayoutParams();
            if (bottomSheetLp != null) {
                bottomSheetLp.height = mFewItems
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : ViewGroup.LayoutParams.MATCH_PARENT;
                bottomSheet.setLayoutParams(bottomSheetLp);
            }
            ViewGroup.LayoutParams scrollLp = mNestedScrollView.getLayoutParams();
            if (scrollLp != null) {
                scrollLp.height = mFewItems
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : ViewGroup.LayoutParams.MATCH_PARENT;
                mNestedScrollView.setLayoutParams(scrollLp);
            }
            mNestedScrollView.setFillViewport(!mFewItems);
            // In the tall mode the sheet is at least one screen tall, so the half-expanded ratio
            // measures against the full screen.
            bottomSheet.setMinimumHeight(mFewItems ? 0 : screenHeight);

            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            if (!mBottomSheetCallbackAdded) {
                behavior.addBottomSheetCallback(mBottomSheetCallback);
                mBottomSheetCallbackAdded = true;
            }
            behavior.setHideable(true);
            behavior.setSkipCollapsed(true);
            if (mFewItems) {
                behavior.setFitToContents(true);
                // In few-items mode the peek height equals the content height, and the sheet opens
                // fully expanded.
                behavior.setPeekHeight(contentHeight);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                behavior.setFitToContents(false);
                behavior.setHalfExpandedRatio(BOTTOM_SHEET_PEEK_RATIO);
                // The expanded sheet stops 64 dp below the top, and it starts half expanded.
                behavior.setExpandedOffset(DisplayUtil.dp2Px(64.0f));
                behavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
            }
        });
    }

    /**
     * Only acts in few-items mode, where any move into the half-expanded state is sent straight
     * back to expanded so the short sheet never stops halfway.
     */
    private final BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (!mFewItems) {
                return;
            }
            if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                BottomSheetBehavior.from((FrameLayout) bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    /**
     * On API 30 and later this is the height of the current window bounds; on older versions it is
     * the real display height, which includes the system bars.
     */
    private int getFullScreenHeight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager wm = requireActivity().getSystemService(WindowManager.class);
            return wm.getCurrentWindowMetrics().getBounds().height();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    public void show() {
        // Shows under TAG, the same tag that Builder.show checks to avoid stacking a second
        // dialog.
        show(mFragmentManager, TAG);
    }

    private class ProjectSelectAdapter extends RecyclerView.Adapter<ProjectSelectAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_select_project, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Company company = mCompanies.get(position);
            holder.tvName.setText(getCompanyDisplayName(company));
            // The check mark shows only when a current id is set and equals this row's id.
            boolean selected = !TextUtils.isEmpty(mCurrentProjectId)
                    && TextUtils.equals(mCurrentProjectId, company.companyId);
            holder.ivSelected.setVisibility(selected ? View.VISIBLE : View.GONE);
            // The listener is set again on each bind so it captures the company now at this
            // position.
            holder.itemView.setOnClickListener(v -> onProjectSelected(company));
        }

        @Override
        public int getItemCount() {
            return mCompanies.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            ImageView ivSelected;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
                ivSelected = itemView.findViewById(R.id.iv_selected);
            }
        }
    }

    /**
     * Collects the launch arguments; the mock count defaults to 0, which means no mock rows.
     */
    public static class Builder {
        private final FragmentManager fragmentManager;
        private final Class clazz;
        private final String sourceId;
        private String current;
        private int mockCount;

        public Builder(FragmentManager fragmentManager, Class clazz, String sourceId) {
            this.fragmentManager = fragmentManager;
            this.clazz = clazz;
            this.sourceId = sourceId;
        }

        public Builder setCurrent(String current) {
            this.current = current;
            return this;
        }

        public Builder setMockCount(int mockCount) {
            this.mockCount = mockCount;
            return this;
        }

        public SelectProjectFragment create() {
            SelectProjectFragment fragment = new SelectProjectFragment();
            fragment.mFragmentManager = fragmentManager;
            fragment.mClass = clazz;
            fragment.mSourceId = sourceId;
            fragment.mCurrentProjectId = current;
            fragment.mMockCount = mockCount;
            return fragment;
        }

        public void show() {
            // Does nothing when a fragment with TAG is already in the manager, so repeated taps
            // open only one dialog.
            if (fragmentManager.findFragmentByTag(TAG) != null) {
                return;
            }
            create().show();
        }
    }
}
