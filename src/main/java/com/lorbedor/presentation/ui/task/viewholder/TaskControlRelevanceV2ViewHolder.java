/*
 * Parses a field's JSON value into a list of link records and shows them in a nested vertical
 * list, rebuilding the nested adapter only when editability changes. Taps from the nested list and
 * from the add button become calls on the RelevanceAction, each carrying this row's layout
 * position so the receiver can tell which field was used; link taps also carry the link's index.
 * Editability on every bind is isAllEdit AND the constructor's isControl, and the add button
 * follows the same rule.
 */
package com.lorbedor.presentation.ui.task.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.task.RelevanceControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.task.adapter.RelevanceListAdapter;
import com.lorbedor.presentation.ui.task.adapter.TaskControlAdapter;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.viewholder.BaseWorkSheetControlViewHolder;

import java.util.ArrayList;

/**
 * A linked-records field of a record (tasks, projects, schedules, files, requests): the links, an
 * add button while editable, and per link open / remove. As a field of another record
 * (isControl false) the links are read only.
 */
public class TaskControlRelevanceV2ViewHolder extends BaseWorkSheetControlViewHolder {

    private final TextView mTvAdd;
    private final RecyclerView mRvRelevance;
    private RelevanceListAdapter mAdapter;
    private final RelevanceListAdapter.RelevanceClickListener mClickListener;
    /**
     * The editability the current adapter was built with; bind compares the newly computed value
     * against it to decide whether a new adapter is needed.
     */
    private boolean mAdapterEditable;
    private final TaskControlAdapter.RelevanceAction mRelevanceAction;
    private final boolean mIsControl;
    /**
     * One reused list, cleared and refilled on every bind and then handed to the adapter.
     */
    private final ArrayList<RelevanceControl> mList = new ArrayList<>();

    public TaskControlRelevanceV2ViewHolder(ViewGroup parent, TaskControlAdapter.RelevanceAction relevanceAction, boolean isControl,
                                            boolean allEdit, OnRecyclerItemClickListener onRecyclerItemClickListener,
                                            WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener onNormalOtherClickListener,
                                            WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener onTitleClickListener) {
        super(parent, onNormalOtherClickListener);
        mRelevanceAction = relevanceAction;
        mIsControl = isControl;
        mTvAdd = (TextView) mContentView.findViewById(R.id.tv_relevance_add);
        mRvRelevance = (RecyclerView) mContentView.findViewById(R.id.rv_relevance);
        mRvRelevance.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        // A single listener object shared by every adapter this holder creates, so an adapter
        // rebuilt in bind keeps the same callbacks.
        mClickListener = new RelevanceListAdapter.RelevanceClickListener() {
            @Override
            public void deleteClick(int position) {
                if (mRelevanceAction != null) {
                    mRelevanceAction.onRelevanceDeleteClick(getLayoutPosition(), position);
                }
            }

            @Override
            public void itemClick(int position) {
                if (mRelevanceAction != null) {
                    // The third argument is always 0 from this holder.
                    mRelevanceAction.onRelevanceItemClick(getLayoutPosition(), position, 0);
                }
            }
        };
        // The constructor's allEdit only sets the first adapter; bind recomputes editability from
        // its own isAllEdit and replaces the adapter if the two differ.
        mAdapterEditable = allEdit && isControl;
        mAdapter = new RelevanceListAdapter(mAdapterEditable, mClickListener);
        mRvRelevance.setAdapter(mAdapter);
        mTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRelevanceAction != null) {
                    mRelevanceAction.addRelevance(getLayoutPosition());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_task_control_relevance_v2;
    }

    public void bind(WorksheetTemplateControl control, boolean isAllEdit) {
        super.bind(control, false, isAllEdit);
        // Cleared before parsing so a recycled holder never shows the links of its previous field,
        // and so an empty, null or unparseable value ends with no links.
        mList.clear();
        if (!TextUtils.isEmpty(control.value)) {
            try {
                // Gson maps a JSON array into RelevanceControl objects; for example "[]" gives an
                // empty list and the literal null gives null, which the check below drops.
                ArrayList<RelevanceControl> links = new Gson().fromJson(control.value, new TypeToken<ArrayList<RelevanceControl>>() {
                }.getType());
                if (links != null) {
                    mList.addAll(links);
                }
            } catch (RuntimeException ignored) {
                // A value that is no list of links shows none.
            }
        }
        boolean editable = isAllEdit && mIsControl;
        // Adapter editability is fixed at construction, so a change, such as a recycled holder
        // moving from a read-only record to an editable one, needs a new adapter; otherwise the
        // existing one is reused.
        if (editable != mAdapterEditable) {
            mAdapterEditable = editable;
            mAdapter = new RelevanceListAdapter(editable, mClickListener);
            mRvRelevance.setAdapter(mAdapter);
        }
        // The second argument is true exactly when isControl is false.
        mAdapter.setDataList(mList, !mIsControl);
        // The add button appears only under the same condition that makes the list editable.
        mTvAdd.setVisibility(isAllEdit && mIsControl ? View.VISIBLE : View.GONE);
    }
}
