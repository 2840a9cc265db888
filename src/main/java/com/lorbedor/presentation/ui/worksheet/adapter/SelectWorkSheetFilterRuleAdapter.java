/*
 * Lists integer filter-rule types, one SelectWorkSheetFilterRuleViewHolder per entry. Each row is
 * bound with its own type together with the currently selected type, the control and mRuleType.
 * setSelectedType and setFilterTypes change that state and rebind every row.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.viewholder.SelectWorkSheetFilterRuleViewHolder;

import java.util.ArrayList;

public class SelectWorkSheetFilterRuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set once in the constructor and passed to every row's bind.
     */
    private WorksheetTemplateControl mControl;
    /**
     * The type currently chosen. It is compared per row inside the holder, not tracked by position
     * here.
     */
    private int mSelectedType;
    /**
     * The empty list is replaced by the constructor argument, which may be null. getItemCount then
     * reports zero rows.
     */
    private ArrayList<Integer> mFilterTypes = new ArrayList<>();
    private OnRecyclerItemClickListener mRecyclerClickListener;

    /**
     * Fixed at construction and forwarded unchanged to every row.
     */
    private int mRuleType;

    public SelectWorkSheetFilterRuleAdapter(ArrayList<Integer> types, int selectType, WorksheetTemplateControl control, int ruleType) {
        mFilterTypes = types;
        mSelectedType = selectType;
        mControl = control;
        mRuleType = ruleType;
        notifyDataSetChanged();
    }

    public void setSelectedType(int selectType) {
        // Both the previously and newly selected rows must redraw, so every row is rebound rather
        // than one position.
        mSelectedType = selectType;
        notifyDataSetChanged();
    }

    public void setFilterTypes(ArrayList<Integer> types) {
        mFilterTypes = types;
        // The new list may differ in length, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        mRecyclerClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The listener is captured at creation, so setOnRecyclerItemClickListener must run before
        // the first layout.
        return new SelectWorkSheetFilterRuleViewHolder(parent, mRecyclerClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position indexes mFilterTypes directly, and there are no extra rows.
        if (holder instanceof SelectWorkSheetFilterRuleViewHolder) {
            ((SelectWorkSheetFilterRuleViewHolder) holder).bind(mFilterTypes.get(position), mSelectedType, mControl, mRuleType);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mFilterTypes == null ? 0 : mFilterTypes.size();
    }
}
