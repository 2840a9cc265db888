/*
 * Turns the workbench state held in this adapter into a flat list of typed rows and draws each row
 * with a matching holder. Only setData, changeRecentMode and notifyTodoInfoChanged rebuild that
 * list through buildRows and refresh the whole view. setAppSettingCompanines refreshes without
 * rebuilding, and the other setters only store values, so one of the rebuilding calls must follow
 * them before the change shows. The to-do and record blocks are drawn by inner holders here, the
 * other rows by holders defined elsewhere, and all clicks go out through the two listener
 * interfaces.
 */
package com.lorbedor.presentation.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.AppSettingWithCompanies;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.apk.HomeAppGroup;
import com.lorbedor.data.model.net.apk.HomeAppsOutDataV2;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkFlowUnreadCount;
import com.lorbedor.data.model.net.worksheet.RecordCollectionBean;
import com.lorbedor.presentation.ui.home.viewholder.MyHomeGroupAppOutV2ViewHolder;
import com.lorbedor.presentation.ui.home.viewholder.MyHomeWorkBenchCollectedChartViewHolder;
import com.lorbedor.presentation.ui.home.viewholder.NewMyHomeAppEmptyViewHolder2;

import java.util.ArrayList;
import java.util.List;

/**
 * The workbench list of MyHomeAppsV2Fragment, top to bottom: the to-do block (workflow counts and
 * the first to-do items), the starred apps, collected records and charts, then the app groups of
 * the selected company (personal, starred and custom groups, all apps, external apps). When the
 * user has no company only the "create or join a company" row is shown.
 * The group rows use MyHomeGroupAppOutV2ViewHolder with its view types: 1 starred, 2 all apps,
 * 3 personal, 4 external, 6 project group, 8 personal group.
 */
public class MyHomeGroupAppOutV2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * App tiles: open, reorder, add, expand/collapse.
     */
    public interface OnHomeAppActionListener {
        void dragEnd(String projectId, int sortCategory, String viewID, HomeAppGroup model);

        void addApp(String projectId, HomeAppGroup model);

        void onAppClick(HomeApp homeApp);

        void onEmptyClick();

        void onGroupTabClick();

        void onAppsGroupExpendClick(HomeAppGroup group, int viewType, int position);

        void onExpendToogle();
    }

    /**
     * The workbench blocks above the app groups.
     */
    public interface OnWorkBenchClickListener {
        /**
         * type 0 to approve, 1 to fill in, 2 to review, 3 started by me, 4 done.
         */
        void onProcessToDoClickListener(int type);

        void onProcessTodoSwitchListener(int selectShowAllType, int selectType, int tabType);

        void onProcessTodoItemClickListener(NewWorkflowDetailInfoEntity entity);

        /**
         * viewType 12 starred apps, 13 recently used.
         */
        void onRecentAndCollectionClickListener(HomeApp homeApp, int viewType, boolean isCollectHome);

        void onRecordCollectionClickListener(RecordCollectionBean recordCollectionBean);

        /**
         * type 11 collected records, 12 starred apps, 13 recently used, 14 collected charts.
         */
        void onMoreCollectionClickListener(int type);
    }

    /**
     * The non-group view types start at 100 so they cannot clash with group types, which are
     * TYPE_GROUP_BASE plus the holder's own type 1 to 8. With base 0, a project group row has view
     * type 6, and the holder receives 6 minus 0, which is 6.
     */
    private static final int TYPE_EMPTY = 100;
    private static final int TYPE_TODO = 101;
    private static final int TYPE_RECORD = 102;
    private static final int TYPE_CHART = 103;
    private static final int TYPE_GROUP_BASE = 0;

    /**
     * Shown to-do items at most.
     */
    private static final int MAX_TODO_ITEMS = 3;
    /**
     * With five collected records the record block lists the first three and shows "more". With
     * exactly three it hides "more", because the check is strictly greater than this limit.
     */
    private static final int MAX_RECORD_ITEMS = 3;

    private final Context mContext;
    /**
     * Handed to every group holder this adapter creates, so all of them receive the same pool
     * instance.
     */
    private final RecyclerView.RecycledViewPool mAppPool = new RecyclerView.RecycledViewPool();
    private OnHomeAppActionListener mOnHomeAppActionListener;
    private OnWorkBenchClickListener mOnWorkBenchClickListener;

    private HomeAppsOutDataV2 mData;
    /**
     * Never null, because setProjectID maps null to an empty string. It is read when chart holders
     * are created and when group rows are bound, so a chart holder created earlier keeps the id it
     * was built with.
     */
    private String mProjectId = "";
    /**
     * When this is set and the data has no app in allApps, externalApps or aloneApps, the first
     * row is the empty row instead of the to-do block, and the all-apps row is left out.
     */
    private boolean mHasEmpty;
    private boolean mExternalVisiable;
    private boolean mPersonalVisiable;
    /**
     * Read only in onCreateViewHolder, so setAllAppsAndExternalStatus affects group holders
     * created after the call, not holders that already exist.
     */
    private boolean mIsAllAppsExpend = true;
    private boolean mIsExternalExpend = true;
    private AppSettingWithCompanies mAppSettingWithCompanies;
    private WorkFlowUnreadCount mWorkFlowUnreadCount;
    /**
     * These three lists are stored by reference from their setters and are never null. The record
     * and chart rows exist only if buildRows saw the matching list non-empty.
     */
    private List<NewWorkflowDetailInfoEntity> mWorkFlowList = new ArrayList<>();
    private List<RecordCollectionBean> mRecordCollections = new ArrayList<>();
    private List<RecordCollectionBean> mCollectedCharts = new ArrayList<>();
    private int mTodoSelectNum;
    /**
     * Toggled by "more" (type 13) on the starred block: folds or unfolds it. Recently used apps are
     * not part of the workbench data, so the block always lists the starred apps.
     */
    private boolean mIsRecentMode;

    /**
     * One row of the list: a view type and, for app groups, the group it shows.
     */
    private static class Row {
        final int type;
        /**
         * Null for the empty, to-do, record and chart rows; only group holders receive it in
         * onBindViewHolder.
         */
        final HomeAppGroup group;

        Row(int type, HomeAppGroup group) {
            this.type = type;
            this.group = group;
        }
    }

    /**
     * Rebuilt from scratch by buildRows, and an adapter position is an index into this list. It
     * therefore has to be rebuilt before any refresh that changes which blocks appear.
     */
    private final List<Row> mRows = new ArrayList<>();

    public MyHomeGroupAppOutV2Adapter(Context context) {
        mContext = context;
    }

    public void setOnHomeAppActionListener(OnHomeAppActionListener listener) {
        mOnHomeAppActionListener = listener;
    }

    public void setOnWorkBenchClickListener(OnWorkBenchClickListener listener) {
        mOnWorkBenchClickListener = listener;
    }

    public void setAllAppsAndExternalStatus(boolean isAllAppsExpend, boolean isExternalExpend) {
        mIsAllAppsExpend = isAllAppsExpend;
        mIsExternalExpend = isExternalExpend;
    }

    public void setProjectID(String projectId) {
        mProjectId = projectId == null ? "" : projectId;
    }

    public void setHasEmpty(boolean hasEmpty) {
        mHasEmpty = hasEmpty;
    }

    public void setExternalVisiable(boolean visiable) {
        mExternalVisiable = visiable;
    }

    public void setPersonalVisiable(boolean visiable) {
        mPersonalVisiable = visiable;
    }

    /**
     * Replaces the app data and rebuilds every row, so visibility flags, the empty flag and the
     * project id set before this call take effect here.
     */
    public void setData(HomeAppsOutDataV2 data) {
        mData = data;
        buildRows();
        notifyDataSetChanged();
    }

    /**
     * Refreshes the bindings but keeps the rows, since buildRows does not read this value.
     */
    public void setAppSettingCompanines(AppSettingWithCompanies appSettingWithCompanies) {
        mAppSettingWithCompanies = appSettingWithCompanies;
        notifyDataSetChanged();
    }

    /**
     * Stores the counts without refreshing; the to-do block shows them after
     * notifyTodoInfoChanged.
     */
    public void setWorkFlowUnreadCount(WorkFlowUnreadCount workFlowUnreadCount) {
        mWorkFlowUnreadCount = workFlowUnreadCount;
    }

    public void setWorkFlowListInfo(List<NewWorkflowDetailInfoEntity> list) {
        mWorkFlowList = list == null ? new ArrayList<NewWorkflowDetailInfoEntity>() : list;
    }

    /**
     * A change here can add or remove the record row, which happens only on the next buildRows.
     */
    public void setRecordCollectionData(List<RecordCollectionBean> list) {
        mRecordCollections = list == null ? new ArrayList<RecordCollectionBean>() : list;
    }

    public void setCollectedChart(List<RecordCollectionBean> list) {
        mCollectedCharts = list == null ? new ArrayList<RecordCollectionBean>() : list;
    }

    public void setListTodoSelectNum(int selectShowAllType) {
        mTodoSelectNum = selectShowAllType;
    }

    /**
     * Flips the mode and rebuilds the rows. In recent mode the starred group is created folded,
     * with isExpended false; otherwise it is unfolded.
     */
    public void changeRecentMode() {
        mIsRecentMode = !mIsRecentMode;
        buildRows();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the blocks after counts, to-do items or collections changed.
     */
    public void notifyTodoInfoChanged() {
        buildRows();
        notifyDataSetChanged();
    }

    /**
     * Produces the rows in this order: empty or to-do, starred apps, records, charts, personal
     * apps, starred groups, other project groups, personal groups, all apps, external apps. With
     * null data only the first row is produced.
     */
    private void buildRows() {
        mRows.clear();
        // The empty row replaces the to-do block only when mHasEmpty is set and there is either no
        // data or no app. Starred apps are not counted by hasAnyApp.
        if (mHasEmpty && (mData == null || !hasAnyApp(mData))) {
            mRows.add(new Row(TYPE_EMPTY, null));
        } else {
            mRows.add(new Row(TYPE_TODO, null));
        }
        // Null data ends the list after the first row, since every later block reads mData.
        if (mData == null) {
            return;
        }
        // Starred apps.
        ArrayList<HomeApp> marked = mData.mMarkAppItems;
        if (marked != null && !marked.isEmpty()) {
            HomeAppGroup starred = appsGroup(marked);
            // appsGroup marks each group expanded; this line folds the starred group again while
            // recent mode is on.
            starred.isExpended = !mIsRecentMode;
            mRows.add(new Row(TYPE_GROUP_BASE + 1, starred));
        }
        if (mRecordCollections != null && !mRecordCollections.isEmpty()) {
            mRows.add(new Row(TYPE_RECORD, null));
        }
        if (mCollectedCharts != null && !mCollectedCharts.isEmpty()) {
            mRows.add(new Row(TYPE_CHART, null));
        }
        // A row needs a non-null aloneApps, but an empty list still adds it.
        if (mPersonalVisiable && mData.aloneApps != null) {
            mRows.add(new Row(TYPE_GROUP_BASE + 3, appsGroup(mData.aloneApps)));
        }
        // Starred groups first, then the rest of the company's groups, then the user's own.
        List<String> markedIds = mData.markedGroupIds != null ? mData.markedGroupIds : new ArrayList<String>();
        // Marked ids keep their own order, and an id that getGroupById cannot resolve adds no row.
        // A resolved starred group always gets type 6, even if it comes from the personal groups.
        for (String groupId : markedIds) {
            HomeAppGroup group = mData.getGroupById(groupId);
            if (group != null) {
                mRows.add(new Row(TYPE_GROUP_BASE + 6, group));
            }
        }
        if (mData.projectGroups != null) {
            for (HomeAppGroup group : mData.projectGroups) {
                // Groups already added as starred are skipped here and in the personal loop below.
                // For example, marked ids [b] with projectGroups a, b, c give the rows b, a, c.
                if (!markedIds.contains(group.id)) {
                    mRows.add(new Row(TYPE_GROUP_BASE + 6, group));
                }
            }
        }
        if (mData.personalGroups != null) {
            for (HomeAppGroup group : mData.personalGroups) {
                if (!markedIds.contains(group.id)) {
                    mRows.add(new Row(TYPE_GROUP_BASE + 8, group));
                }
            }
        }
        // This is the negation of the empty condition above, given non-null data: the all-apps row
        // is left out exactly when the empty row was shown.
        if (!mHasEmpty || hasAnyApp(mData)) {
            mRows.add(new Row(TYPE_GROUP_BASE + 2, appsGroup(mData.allApps)));
        }
        // Added whenever the flag is set, even when externalApps is null, because appsGroup turns
        // null into an empty group.
        if (mExternalVisiable) {
            mRows.add(new Row(TYPE_GROUP_BASE + 4, appsGroup(mData.externalApps)));
        }
    }

    /**
     * True if any of the three lists has an element. Starred apps and the contents of groups are
     * not looked at.
     */
    private static boolean hasAnyApp(HomeAppsOutDataV2 data) {
        return (data.allApps != null && !data.allApps.isEmpty())
                || (data.externalApps != null && !data.externalApps.isEmpty())
                || (data.aloneApps != null && !data.aloneApps.isEmpty());
    }

    /**
     * Wraps a plain app list in an expanded group whose appIds follow the apps in order; apps with
     * ids x and y give appIds [x, y]. A null list becomes a new empty list; a given list is used
     * as is, not copied.
     */
    private static HomeAppGroup appsGroup(ArrayList<HomeApp> apps) {
        HomeAppGroup group = new HomeAppGroup();
        group.mApps = apps != null ? apps : new ArrayList<HomeApp>();
        group.appIds = new ArrayList<>();
        for (HomeApp app : group.mApps) {
            group.appIds.add(app.appId);
        }
        group.isExpended = true;
        return group;
    }

    @Override
    public int getItemViewType(int position) {
        // The row type is used unchanged as the view type, so RecyclerView recycles each block
        // kind and each group kind separately.
        return mRows.get(position).type;
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type not listed falls through to a group holder, which receives the type minus
        // TYPE_GROUP_BASE. The chart holder is fixed to type 14 and takes the project id as it is
        // at creation time.
        switch (viewType) {
            case TYPE_EMPTY:
                return new NewMyHomeAppEmptyViewHolder2(parent, mOnHomeAppActionListener);
            case TYPE_TODO:
                return new TodoViewHolder(parent);
            case TYPE_RECORD:
                return new RecordViewHolder(parent);
            case TYPE_CHART:
                return new MyHomeWorkBenchCollectedChartViewHolder(parent, mProjectId, 14, mOnWorkBenchClickListener);
            default:
                return new MyHomeGroupAppOutV2ViewHolder(parent, viewType - TYPE_GROUP_BASE, mIsAllAppsExpend,
                        mIsExternalExpend, mOnHomeAppActionListener, mAppPool);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Row row = mRows.get(position);
        // Computed against the current row count; it tells the chart and group holders whether
        // this row is the final one in the list.
        boolean isLast = position == mRows.size() - 1;
        // Dispatch goes by holder class, not by view type, so every group type reaches the same
        // bind. The chart list is copied into a new ArrayList before it is handed over.
        if (holder instanceof NewMyHomeAppEmptyViewHolder2) {
            ((NewMyHomeAppEmptyViewHolder2) holder).bind();
        } else if (holder instanceof TodoViewHolder) {
            ((TodoViewHolder) holder).bind();
        } else if (holder instanceof RecordViewHolder) {
            ((RecordViewHolder) holder).bind();
        } else if (holder instanceof MyHomeWorkBenchCollectedChartViewHolder) {
            ((MyHomeWorkBenchCollectedChartViewHolder) holder).bind(new ArrayList<>(mCollectedCharts), isLast);
        } else if (holder instanceof MyHomeGroupAppOutV2ViewHolder) {
            ((MyHomeGroupAppOutV2ViewHolder) holder).bind(row.group, mProjectId, mAppSettingWithCompanies, mData, isLast);
        }
    }

    /**
     * Workflow counts (to approve, to fill in, to review, started by me) and the first to-do items.
     */
    private class TodoViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvWaitApproval;
        private final TextView mTvWaitInput;
        private final TextView mTvWaitLook;
        private final TextView mTvMySponsor;
        private final LinearLayout mLlTodoList;

        TodoViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_workbench_todo, parent, false));
            mTvWaitApproval = itemView.findViewById(R.id.tv_todo_wait_approval);
            mTvWaitInput = itemView.findViewById(R.id.tv_todo_wait_input);
            mTvWaitLook = itemView.findViewById(R.id.tv_todo_wait_look);
            mTvMySponsor = itemView.findViewById(R.id.tv_todo_my_sponsor);
            mLlTodoList = itemView.findViewById(R.id.ll_todo_list);
            // The four tiles report types 0 to 3 in this order. The listener field is read when
            // the click happens, so a listener set after the holder was created still receives
            // clicks.
            setClick(itemView.findViewById(R.id.ll_todo_wait_approval), 0);
            setClick(itemView.findViewById(R.id.ll_todo_wait_input), 1);
            setClick(itemView.findViewById(R.id.ll_todo_wait_look), 2);
            setClick(itemView.findViewById(R.id.ll_todo_my_sponsor), 3);
        }

        private void setClick(View view, final int type) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnWorkBenchClickListener != null) {
                        mOnWorkBenchClickListener.onProcessToDoClickListener(type);
                    }
                }
            });
        }

        void bind() {
            // When no counts have been set, a fresh WorkFlowUnreadCount is used, so the tiles show
            // its default field values instead of failing.
            WorkFlowUnreadCount count = mWorkFlowUnreadCount != null ? mWorkFlowUnreadCount : new WorkFlowUnreadCount();
            mTvWaitApproval.setText(String.valueOf(count.mWaitApproval));
            mTvWaitInput.setText(String.valueOf(count.mWaitInput));
            mTvWaitLook.setText(String.valueOf(count.mWaitLook));
            mTvMySponsor.setText(String.valueOf(count.mMyCreateCount));
            // Cleared on every bind because the holder is recycled; without this, the lines from
            // earlier binds would pile up.
            mLlTodoList.removeAllViews();
            if (mWorkFlowList != null) {
                // Adds at most three lines; with two entities, only two lines appear.
                for (int i = 0; i < mWorkFlowList.size() && i < MAX_TODO_ITEMS; i++) {
                    final NewWorkflowDetailInfoEntity entity = mWorkFlowList.get(i);
                    TextView item = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_home_workbench_line, mLlTodoList, false);
                    // Falls back to the process name when the title is null or empty.
                    item.setText(!TextUtils.isEmpty(entity.mTitle) ? entity.mTitle : entity.mProcessName);
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnWorkBenchClickListener != null) {
                                mOnWorkBenchClickListener.onProcessTodoItemClickListener(entity);
                            }
                        }
                    });
                    mLlTodoList.addView(item);
                }
            }
        }
    }

    /**
     * The first collected records, with "more" when there are others.
     */
    private class RecordViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout mLlList;
        private final TextView mTvMore;

        RecordViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_workbench_records, parent, false));
            mLlList = itemView.findViewById(R.id.ll_record_list);
            mTvMore = itemView.findViewById(R.id.tv_record_more);
            mTvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnWorkBenchClickListener != null) {
                        mOnWorkBenchClickListener.onMoreCollectionClickListener(11);
                    }
                }
            });
        }

        void bind() {
            mLlList.removeAllViews();
            // Needs no null check, unlike the to-do list, because setRecordCollectionData never
            // stores null.
            for (int i = 0; i < mRecordCollections.size() && i < MAX_RECORD_ITEMS; i++) {
                final RecordCollectionBean bean = mRecordCollections.get(i);
                TextView item = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_home_workbench_line, mLlList, false);
                item.setText(bean.rowId);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnWorkBenchClickListener != null) {
                            mOnWorkBenchClickListener.onRecordCollectionClickListener(bean);
                        }
                    }
                });
                mLlList.addView(item);
            }
            mTvMore.setVisibility(mRecordCollections.size() > MAX_RECORD_ITEMS ? View.VISIBLE : View.GONE);
        }
    }
}
