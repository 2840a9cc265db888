/*
 * Bottom sheet that gathers a worksheet's list filters: "only mine" and "only unread" checkboxes,
 * plus at most one saved filter chosen from a list. The chosen filter is held as mFilterId and its
 * items as mCustomFilterItems. The list row clicks and refreshData both change these fields, and
 * the adapter marks whichever row matches mFilterId. Nothing leaves the sheet until "OK", when
 * confirm posts EventConfirmWorkSheetFilter with the two flags, the id and the items for mClass,
 * then closes. Reset only clears the local state.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.event.EventConfirmWorkSheetFilter;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.bottomsheet.BaseBottomSheetWrapHeightDialogFragment;

import java.util.ArrayList;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import rx.functions.Action1;

/**
 * The filter sheet of a worksheet's views: "only mine", "only unread" and the saved filters (one
 * at a time; tapping the chosen one again drops it), plus the entry to a custom filter. "OK" posts
 * EventConfirmWorkSheetFilter for the screen class that opened the sheet; that screen applies it.
 */
public class WorkSheetFilterDialogFragment extends BaseBottomSheetWrapHeightDialogFragment {
    @Arg
    String mWorkSheetId;
    @Arg
    WorksheetTemplateEntity mWorksheetTemplateEntity;
    @Arg
    ArrayList<WorkSheetFilterList> mFilters;
    @Arg
    boolean mIsUnread;
    @Arg
    boolean mIsMy;
    /**
     * Id of the chosen saved filter; null means none. The adapter compares every row's filterId
     * with this value to place the tick.
     */
    @Arg
    String mFilterId;
    @Arg
    Class mClass;
    @Arg
    String mCurrentUserId;
    /**
     * Items of the chosen saved filter, sent with the event; an empty list when none is chosen.
     */
    @Arg
    ArrayList<WorkSheetFilterItem> mCustomFilterItems;
    @Arg
    String mAppId;
    @Arg
    String mProjectId;
    @Arg
    int mPermissionType;

    private CheckBox mCbMine;
    private CheckBox mCbUnread;
    private RecyclerView mRecyclerView;
    private FilterListAdapter mAdapter;
    /**
     * Copy of the saved filters that the adapter reads. It is refilled by refreshData, so the
     * adapter positions index this list.
     */
    private final ArrayList<WorkSheetFilterList> mShownFilters = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_worksheet_filter_dialog;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCbMine = view.findViewById(R.id.cb_mine);
        mCbUnread = view.findViewById(R.id.cb_unread);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mCbMine.setChecked(mIsMy);
        mCbUnread.setChecked(mIsUnread);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new FilterListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Fills the list from the launch filters. Passing a null id keeps the mFilterId that came
        // in the arguments.
        refreshData(mFilters, null);
        RxViewUtil.clicks(view.findViewById(R.id.tv_reset)).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mCbMine.setChecked(false);
                mCbUnread.setChecked(false);
                mFilterId = null;
                // An empty list rather than null, so a later confirm sends no items.
                mCustomFilterItems = new ArrayList<>();
                mAdapter.notifyDataSetChanged();
            }
        });
        RxViewUtil.clicks(view.findViewById(R.id.tv_custom_filter)).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Opens the custom filter screen with whatever template getTemplate finds, which
                // may be null. The sheet itself stays open.
                Bundler.workSheetCustomFilterActivity(getTemplate(), 1, mPermissionType == 2, mWorkSheetId).start(getActivity());
            }
        });
        RxViewUtil.clicks(view.findViewById(R.id.tv_confirm)).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                confirm();
            }
        });
    }

    /**
     * Uses the launch template first, then two WeakDataHolder entries keyed by the worksheet id.
     * The instanceof checks turn a missing or mistyped entry into the next fallback, and finally
     * into null.
     */
    private WorksheetTemplateEntity getTemplate() {
        if (mWorksheetTemplateEntity != null) {
            return mWorksheetTemplateEntity;
        }
        Object template = WeakDataHolder.getInstance().getData("report_fragment" + mWorkSheetId);
        if (template instanceof WorksheetTemplateEntity) {
            return (WorksheetTemplateEntity) template;
        }
        Object detail = WeakDataHolder.getInstance().getData("WorkSheetRecordDetailFragmentActivityDetail" + mWorkSheetId);
        return detail instanceof WorkSheetDetail ? ((WorkSheetDetail) detail).template : null;
    }

    /**
     * The saved filters changed (one was added, saved or deleted); newFilterId, when given, is
     * chosen.
     */
    public void refreshData(ArrayList<WorkSheetFilterList> filters, String newFilterId) {
        // Clears and refills the shown list, so a null list leaves the sheet empty instead of
        // failing.
        mFilters = filters;
        mShownFilters.clear();
        if (filters != null) {
            mShownFilters.addAll(filters);
        }
        // With an empty or null id the current choice is kept. With an id, that filter becomes
        // chosen.
        if (!TextUtils.isEmpty(newFilterId)) {
            mFilterId = newFilterId;
            // Runs after the shown list is refilled, so a just-added filter can be found. If it is
            // not in the list, the items become empty.
            mCustomFilterItems = itemsOf(newFilterId);
        }
        // Null until onViewCreated runs; the refreshed list is shown once the adapter is made.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the first filter with a matching id; a null items list or no match gives an empty
     * list.
     */
    private ArrayList<WorkSheetFilterItem> itemsOf(String filterId) {
        for (WorkSheetFilterList filter : mShownFilters) {
            if (TextUtils.equals(filter.filterId, filterId)) {
                return filter.items != null ? filter.items : new ArrayList<WorkSheetFilterItem>();
            }
        }
        return new ArrayList<>();
    }

    void confirm() {
        EventConfirmWorkSheetFilter event = new EventConfirmWorkSheetFilter(
                mCustomFilterItems != null ? mCustomFilterItems : new ArrayList<WorkSheetFilterItem>(), mFilterId, mClass);
        event.isMy = mCbMine.isChecked();
        event.isUnread = mCbUnread.isChecked();
        MDEventBus.getBus().post(event);
        dismissAllowingStateLoss();
    }

    /**
     * The saved filters, the chosen one marked.
     */
    private class FilterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(android.view.LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ws_select_row, parent, false)) {
            };
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click that arrives while the list is being rebuilt has no position and is
                    // ignored.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    WorkSheetFilterList filter = mShownFilters.get(position);
                    // Tapping the chosen row clears the choice, and tapping another moves it. For
                    // example, with "A" chosen, tapping "A" sets mFilterId to null, while tapping
                    // "B" makes "B" chosen with B's items.
                    if (TextUtils.equals(filter.filterId, mFilterId)) {
                        mFilterId = null;
                        mCustomFilterItems = new ArrayList<>();
                    } else {
                        mFilterId = filter.filterId;
                        mCustomFilterItems = filter.items != null ? filter.items : new ArrayList<WorkSheetFilterItem>();
                    }
                    // Redraws every row, so the old tick is removed and the new one shown.
                    notifyDataSetChanged();
                }
            });
            // The shared row layout's icon and subtitle are hidden, leaving only the name and the
            // tick.
            holder.itemView.findViewById(R.id.iv_icon).setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.tv_sub_title).setVisibility(View.GONE);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WorkSheetFilterList filter = mShownFilters.get(position);
            ((android.widget.TextView) holder.itemView.findViewById(R.id.tv_title)).setText(filter.name);
            // INVISIBLE rather than GONE keeps the row width the same whether or not it is ticked.
            holder.itemView.findViewById(R.id.iv_selected).setVisibility(TextUtils.equals(filter.filterId, mFilterId) ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public int getItemCount() {
            return mShownFilters.size();
        }
    }
}
