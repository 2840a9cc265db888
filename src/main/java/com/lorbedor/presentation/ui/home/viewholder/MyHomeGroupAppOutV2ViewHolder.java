/*
 * Binds one home-screen app group into a collapsible section with a header, an app count, a
 * four-column grid of apps and an empty-state tip. bind works out whether the user may create
 * apps, styles the header by mViewType, wires the expand toggle, builds a fresh adapter and
 * ItemTouchHelper for the grid, then picks the empty-state view. For types 2 and 4, expansion
 * lives in holder fields seeded from the constructor. Every other type reads and flips
 * homeAppGroup.isExpended, so its state travels with the data. Expand toggles and finished drags
 * are reported through the shared OnHomeAppActionListener.
 */
package com.lorbedor.presentation.ui.home.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorbedor.R;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.local.AppSettingWithCompanies;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.apk.HomeAppGroup;
import com.lorbedor.data.model.net.apk.HomeAppsOutDataV2;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.home.adapter.HomeAppV2Adapter;
import com.lorbedor.presentation.ui.home.adapter.MyHomeGroupAppOutV2Adapter;
import com.lorbedor.presentation.ui.task.event.EventInterceptDragEvent;
import com.lorbedor.presentation.util.app.HomeAppUtils;
import com.lorbedor.presentation.util.imageloader.ImageLoadGlideCallBack;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.imageloader.ImageUtil;
import com.lorbedor.presentation.util.view.recyclerview.DragToSortCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyHomeGroupAppOutV2ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvAppCount)
    TextView mTvAppCount;
    @BindView(R.id.ivExpend)
    ImageView mIvExpend;
    @BindView(R.id.rvApps)
    public RecyclerView mRecyclerView;
    @BindView(R.id.space)
    Space mSpace;
    @BindView(R.id.ll_expire_expend)
    LinearLayout mLlExpireExpend;
    @BindView(R.id.ivTypeIcon)
    ImageView mIvTypeIcon;
    @BindView(R.id.tvAllProjects)
    TextView mTvAllProjects;
    @BindView(R.id.tvTypeName)
    TextView mTvTypeName;
    @BindView(R.id.spaceBottom)
    View mBottomSpace;
    @BindView(R.id.tvEmptyTips)
    TextView mTvEmptyTips;
    @BindView(R.id.wndEmpty)
    LinearLayout mWndEmpty;

    private final Context mContext;
    private final int mViewType;//1 星标，2 全部应用，3 个人，4 外部协作，6/8 自定义分组，7 最近使用
    /**
     * These two flags are seeded from the constructor and flipped by the header click. They are
     * the only expansion state that types 2 and 4 use; HomeAppGroup.isExpended is ignored for
     * those types.
     */
    private boolean mIsAllAppsExpend = true;
    private boolean mIsExternalExpend = true;
    private final MyHomeGroupAppOutV2Adapter.OnHomeAppActionListener mOnHomeAppActionListener;
    /**
     * Both the callback and the helper are rebuilt on every bind.
     */
    private DragToSortCallback mSortCallback;
    private ItemTouchHelper mItemSortHelper;
    /**
     * Holds the group whose icon was last requested. The asynchronous icon callback compares
     * against it, so a load that finishes after the holder was rebound to another group is
     * dropped.
     */
    private HomeAppGroup mIconGroup;

    public MyHomeGroupAppOutV2ViewHolder(ViewGroup parent, int viewType, boolean isAllAppsExpend,
                                         boolean isExternalExpend,
                                         MyHomeGroupAppOutV2Adapter.OnHomeAppActionListener onHomeAppActionListener, RecyclerView.RecycledViewPool recycledViewPool) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_home_app_out_v2, parent, false));
        ButterKnife.bind(this, itemView);
        this.mContext = parent.getContext();
        this.mIsAllAppsExpend = isAllAppsExpend;
        this.mIsExternalExpend = isExternalExpend;
        this.mViewType = viewType;
        this.mOnHomeAppActionListener = onHomeAppActionListener;
        // The grid shows four columns. The pool comes from the caller, so grids built with the
        // same pool reuse each other's item views.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAnimation(null);
        mRecyclerView.setRecycledViewPool(recycledViewPool);
    }

    /**
     * isAdmin here means "may create apps". It can only become true on LorbeDor or private builds,
     * for types 2 and 6, with a non-empty projectId; in every other case it stays false.
     */
    public void bind(final HomeAppGroup homeAppGroup, String projectId, AppSettingWithCompanies appSettingWithCompanies,
                     final HomeAppsOutDataV2 mHomeAppsData, boolean hideBottomSpace) {
        //是否可以创建应用，专属版特殊处理
        boolean isAdmin = false;
        // Only LorbeDor or private builds evaluate creation rights. Any other build, or any view
        // type other than 2 or 6, or an empty projectId, leaves isAdmin false.
        if (OemTypeEnumBiz.isLorbeDor() || OemTypeEnumBiz.isPrivate()) {
            if (mViewType == 2 || mViewType == 6) {
                if (!TextUtils.isEmpty(projectId)) {
                    // On private builds, createAppDicts is parsed as a JSON object keyed by
                    // projectId. For example, {"p1":true} with projectId "p1" yields true. A
                    // missing key, an empty string or a JSONException leaves the value false.
                    if (OemTypeEnumBiz.isPrivate()) {
                        if (appSettingWithCompanies != null && appSettingWithCompanies.mAppSetting != null) {
                            Company company = getCompanyById(appSettingWithCompanies.mCompanies, projectId);
                            isAdmin = false;
                            if (!TextUtils.isEmpty(appSettingWithCompanies.mAppSetting.createAppDicts)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(appSettingWithCompanies.mAppSetting.createAppDicts);
                                    if (jsonObject.has(projectId)) {
                                        isAdmin = jsonObject.getBoolean(projectId);
                                    } else {
                                        isAdmin = false;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // When onlyAdminCreateApp is set, the matching company must also have
                            // isAdmin. For example, {"p1":true} combined with a non-admin company
                            // p1 ends as false, and so does a project with no matching company.
                            if (appSettingWithCompanies.mAppSetting.onlyAdminCreateApp) {
                                if (company != null && company.isAdmin) {
                                    isAdmin = isAdmin && true;
                                } else {
                                    isAdmin = false;
                                }
                            }
                        }
                    } else {
                        // Non-private builds allow creation by default, including when there are
                        // no settings or no matching company. Only a company with
                        // mOnlyManagerCreateApp set hands the decision to its isAdmin.
                        Company company = appSettingWithCompanies != null
                                ? getCompanyById(appSettingWithCompanies.mCompanies, projectId) : null;
                        if (company != null && company.mOnlyManagerCreateApp) {
                            isAdmin = company.isAdmin;
                        } else {
                            isAdmin = true;
                        }
                    }
                }
            } else {
                isAdmin = false;
            }
        }

        // The header is styled per type. There is no default branch, so a type not listed here
        // keeps whatever the recycled views last showed.
        switch (mViewType) {
            case 1:
                mIvTypeIcon.setVisibility(View.VISIBLE);
                mIvTypeIcon.setImageResource(R.drawable.ic_home_app_star);
                mTvTypeName.setText(ResUtil.getStringRes(R.string.star_app));
                mLlExpireExpend.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mSpace.setVisibility(homeAppGroup.isExpended ? View.VISIBLE : View.GONE);
                mIvExpend.setImageResource(homeAppGroup.isExpended ? R.drawable.icon_bench_reduce_delegation : R.drawable.icon_bench_adddelegation);
                break;
            case 2:
                mIvTypeIcon.setVisibility(View.VISIBLE);
                mIvTypeIcon.setImageResource(R.drawable.ic_all_app);
                mTvTypeName.setText(ResUtil.getStringRes(R.string.all_app));
                mLlExpireExpend.setVisibility(View.VISIBLE);
                mIvExpend.setVisibility(View.VISIBLE);
                // Type 2 follows the holder flag mIsAllAppsExpend, not the group's isExpended.
                mSpace.setVisibility(mIsAllAppsExpend ? View.VISIBLE : View.GONE);
                mIvExpend.setImageResource(mIsAllAppsExpend ? R.drawable.icon_bench_reduce_delegation : R.drawable.icon_bench_adddelegation);


                break;
            case 3:
                mIvTypeIcon.setVisibility(View.VISIBLE);
                mIvTypeIcon.setImageResource(R.drawable.ic_task_principal);
                mTvTypeName.setText(ResUtil.getStringRes(R.string.personal));
                mLlExpireExpend.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mSpace.setVisibility(homeAppGroup.isExpended ? View.VISIBLE : View.GONE);
                mIvExpend.setImageResource(homeAppGroup.isExpended ? R.drawable.icon_bench_reduce_delegation : R.drawable.icon_bench_adddelegation);

                break;
            case 4:
                // 外部协作
                mIvTypeIcon.setVisibility(View.VISIBLE);
                mIvTypeIcon.setImageResource(R.drawable.ic_extenal_app);
                mTvTypeName.setText(ResUtil.getStringRes(R.string.cooperation_outside));
                mLlExpireExpend.setVisibility(View.VISIBLE);
                mIvExpend.setVisibility(View.VISIBLE);
                mBottomSpace.setVisibility(hideBottomSpace ? View.GONE : View.VISIBLE);
                mSpace.setVisibility(mIsExternalExpend ? View.VISIBLE : View.GONE);
                mIvExpend.setImageResource(mIsExternalExpend ? R.drawable.icon_bench_reduce_delegation : R.drawable.icon_bench_adddelegation);
                break;

            case 6:
            case 8:
                //User self group
                mIvTypeIcon.setVisibility(View.VISIBLE);
                mBottomSpace.setVisibility(hideBottomSpace ? View.GONE : View.VISIBLE);
                mTvTypeName.setText(homeAppGroup != null ? homeAppGroup.getGroupNameByLang(LanguageUtil.getLocalWebLang()) : "");
                // The group is recorded before the load starts so the callback can detect
                // rebinding. The drawable is cleared so the previous group's icon is not shown
                // while the new one loads.
                mIconGroup = homeAppGroup;
                mIvTypeIcon.setImageDrawable(null);
                if (homeAppGroup != null && !TextUtils.isEmpty(homeAppGroup.iconUrl)) {
                    ImageLoader.displayImageWithGlide(mContext, homeAppGroup.iconUrl,
                            new ImageLoadGlideCallBack() {
                                @Override
                                public void onSuccess(Bitmap resource) {
                                    if (mIconGroup != homeAppGroup) {
                                        return;
                                    }
                                    mIvTypeIcon.setImageBitmap(resource);
                                    // Only icons that HomeAppUtils.isCustomIcon rejects get the
                                    // home_app_icon tint. Custom icons keep their own colours.
                                    if (!HomeAppUtils.isCustomIcon(homeAppGroup.iconUrl)) {
                                        ImageUtil.changeImageColor(mIvTypeIcon, ResUtil.getColorRes(R.color.home_app_icon));
                                    }

                                }

                                @Override
                                public void onFailed() {
                                }
                            });
                }
                mLlExpireExpend.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mSpace.setVisibility(homeAppGroup.isExpended ? View.VISIBLE : View.GONE);
                mIvExpend.setImageResource(homeAppGroup.isExpended ? R.drawable.icon_bench_reduce_delegation : R.drawable.icon_bench_adddelegation);
                break;

            case 7:
                mIvTypeIcon.setVisibility(View.VISIBLE);
                mIvTypeIcon.setImageResource(R.drawable.ic_app_recent_used);
                mTvTypeName.setText(ResUtil.getStringRes(R.string.use_recently));
                mLlExpireExpend.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
                // The recently used section has no expand arrow, and its count text is left blank
                // further down.
                mIvExpend.setVisibility(View.GONE);
                break;
        }
        mBottomSpace.setVisibility(hideBottomSpace ? View.GONE : View.VISIBLE);
        // The click listener is replaced on every bind. It captures this bind's homeAppGroup, so a
        // toggle always acts on the group currently bound.
        mLlExpireExpend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewType == 2) {
                    mIsAllAppsExpend = !mIsAllAppsExpend;
                    mRecyclerView.setVisibility(mIsAllAppsExpend ? View.VISIBLE : View.GONE);
                    mIvExpend.setImageResource(mIsAllAppsExpend ? R.drawable.icon_bench_reduce_delegation : R.drawable.icon_bench_adddelegation);
                    mSpace.setVisibility(mIsAllAppsExpend ? View.VISIBLE : View.GONE);
                } else if (mViewType == 4) {
                    mIsExternalExpend = !mIsExternalExpend;
                    // An empty external section has no grid to show, so the toggle shows or hides
                    // the empty tip instead.
                    if (homeAppGroup.mApps == null || homeAppGroup.mApps.isEmpty()) {
                        mTvEmptyTips.setVisibility(mIsExternalExpend ? View.VISIBLE : View.GONE);
                    } else {
                        mRecyclerView.setVisibility(mIsExternalExpend ? View.VISIBLE : View.GONE);
                    }
                    mIvExpend.setImageResource(mIsExternalExpend ? R.drawable.icon_bench_reduce_delegation : R.drawable.icon_bench_adddelegation);
                    mSpace.setVisibility(mIsExternalExpend ? View.VISIBLE : View.GONE);
                } else {
                    homeAppGroup.isExpended = !homeAppGroup.isExpended;
                    mRecyclerView.setVisibility(homeAppGroup.isExpended ? View.VISIBLE : View.GONE);
                    mIvExpend.setImageResource(homeAppGroup.isExpended ? R.drawable.icon_bench_reduce_delegation : R.drawable.icon_bench_adddelegation);
                    mSpace.setVisibility(homeAppGroup.isExpended ? View.VISIBLE : View.GONE);
                }
                // The action is reported after the local state changes. getAdapterPosition returns
                // -1 if the holder is no longer attached to an adapter position.
                mOnHomeAppActionListener.onAppsGroupExpendClick(homeAppGroup, mViewType, getAdapterPosition());

            }
        });

        // The count is blank for type 7, for a null group and for an empty list. Otherwise it is
        // the list size, so 12 apps show "12".
        mTvAppCount.setText(String.valueOf(mViewType == 7 || homeAppGroup == null || homeAppGroup.mApps == null ||
                homeAppGroup.mApps.size() <= 0 ? "" : homeAppGroup.mApps.size()));

        if (homeAppGroup != null) {
            // A new adapter is built on each bind. The group's mApps list goes both to the adapter
            // and to DragToSortCallback, and onDragSwipeEnd reads the order back from that same
            // list.
            HomeAppV2Adapter homeAppAdapter = new HomeAppV2Adapter(homeAppGroup.mApps, mViewType,
                    mOnHomeAppActionListener, projectId, appSettingWithCompanies, homeAppGroup, mViewType == 6);

            mRecyclerView.setAdapter(homeAppAdapter);
            if (mViewType == 2) {
                mRecyclerView.setVisibility(mIsAllAppsExpend ? View.VISIBLE : View.GONE);
            } else if (mViewType == 4) {
                mRecyclerView.setVisibility(mIsExternalExpend ? View.VISIBLE : View.GONE);
            } else {
                mRecyclerView.setVisibility(homeAppGroup.isExpended ? View.VISIBLE : View.GONE);
            }

            mSortCallback = new DragToSortCallback(homeAppAdapter, homeAppGroup.mApps) {
                @Override
                public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                    return super.onMove(recyclerView, source, target);
                }

                @Override
                public boolean isLongPressDragEnabled() {
                    return false;
                }
            };
            mSortCallback.setOnDragOrSwipeEndListener(new DragToSortCallback.OnDragOrSwipeEndListener() {
                @Override
                public void onDragSwipeEnd() {
                    // App ids are collected in the list's current order and sent as a JSON array,
                    // for example ["a","b"]. For type 1, the reported type becomes 7 unless
                    // isShowAllProjectMarked is true. The EventInterceptDragEvent(false) post
                    // happens even when no listener is set.
                    List<String> genreIds = new ArrayList<>();
                    for (HomeApp app : homeAppGroup.mApps) {
                        genreIds.add(app.appId);
                    }
                    int viewType = mViewType;
                    if (mViewType == 1) {
                        viewType = mHomeAppsData != null && mHomeAppsData.isShowAllProjectMarked() ? mViewType : 7;
                    }
                    if (mOnHomeAppActionListener != null) {
                        mOnHomeAppActionListener.dragEnd(new Gson().toJson(genreIds), viewType, TextUtils.isEmpty(projectId) ? "" : projectId, homeAppGroup);
                    }
                    MDEventBus.getBus().post(new EventInterceptDragEvent(false));
                }
            });
            // The previous helper is detached first, so a recycled grid is never driven by two
            // helpers at once.
            if (mItemSortHelper != null) {
                mItemSortHelper.attachToRecyclerView(null);
            }
            mItemSortHelper = new ItemTouchHelper(mSortCallback);
            mItemSortHelper.attachToRecyclerView(mRecyclerView);
            homeAppAdapter.setTouchHelper(mItemSortHelper);
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }
        // Only types 4 and 2 show an empty-state tip. For type 2, the text tip is hidden when the
        // user may create apps, and WND builds show the mWndEmpty panel in place of the text.
        if (homeAppGroup == null || homeAppGroup.mApps == null || homeAppGroup.mApps.isEmpty()) {//分组
            if (mViewType == 4) {
                mTvEmptyTips.setVisibility(View.VISIBLE);
                mTvEmptyTips.setText(R.string.no_external_app);
            } else if (mViewType == 2) {
                if (OemTypeEnumBiz.isPrivate()) {
                    mWndEmpty.setVisibility(View.GONE);
                    mTvEmptyTips.setText(R.string.not_dispatch_app);
                    mTvEmptyTips.setVisibility(isAdmin ? View.GONE : View.VISIBLE);
                } else if (OemTypeEnumBiz.isWND()) {
                    mWndEmpty.setVisibility(View.VISIBLE);
                    mTvEmptyTips.setVisibility(View.GONE);
                } else {
                    mWndEmpty.setVisibility(View.GONE);
                    mTvEmptyTips.setText(R.string.not_dispatch_app_publish_version);
                    mTvEmptyTips.setVisibility(isAdmin ? View.GONE : View.VISIBLE);
                }

            } else {
                mTvEmptyTips.setVisibility(View.GONE);
            }
        } else {
            // For a non-empty group, both empty-state views are hidden, because a recycled holder
            // may have shown them.
            mTvEmptyTips.setVisibility(View.GONE);
            mWndEmpty.setVisibility(View.GONE);
        }
        // The all-projects label appears only on the starred section, and only when
        // isShowAllProjectMarked is true.
        mTvAllProjects.setVisibility(mViewType == 1 && mHomeAppsData != null && mHomeAppsData.isShowAllProjectMarked() ? View.VISIBLE : View.GONE);
    }

    /**
     * Scans the companies in order and returns the first one whose companyId equals the given id.
     * It returns null for a null or empty list, or when nothing matches.
     */
    private Company getCompanyById(ArrayList<Company> companies, String companyId) {
        if (companies != null && companies.size() > 0) {
            for (Company company : companies) {
                if (company.companyId.equals(companyId)) {
                    return company;
                }
            }
        }
        return null;
    }
}
