/*
 * Lists TaskProjectOption choices as option rows, optionally followed by one trailing "add option"
 * row. Option rows take positions 0..size-1, and the add row, when shown, sits at position size.
 * getItemViewType picks the type by comparing the position with the list size. onCreateViewHolder
 * switches on that type, and onBindViewHolder switches on the holder's class.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.viewholder.SelectRowRadioOptionAddOptionViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.SelectRowRadioOptionViewHolder;
import com.lorbedor.presentation.util.view.DisplayUtil;

import java.util.ArrayList;

public class SelectRowRadioOptionAdapter extends RecyclerView.Adapter {

    /**
     * The two view types are negative constants, and only ITEM_ADD_OPTION is tested explicitly.
     */
    private static final int ITEM_OPTION = -1;
    private static final int ITEM_ADD_OPTION = -2;

    /**
     * Fixed at construction and forwarded, with mShowColor, to every option row's bind.
     */
    private final boolean mIsCheckBox;

    private ArrayList<TaskProjectOption> mDataList;

    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    private String mAddOptionName;
    private boolean mShowAddOption;
    private boolean mShowColor;
    private final int mHeight;
    private final WorksheetTemplateControl mControl;

    public SelectRowRadioOptionAdapter(ArrayList<TaskProjectOption> dataList, boolean showColor, boolean isCheckBox, WorksheetTemplateControl control) {
        mDataList = dataList;
        mShowColor = showColor;
        mIsCheckBox = isCheckBox;
        mHeight = DisplayUtil.dp2Px(48);
        mControl = control;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than ITEM_ADD_OPTION gets an option holder, and both kinds capture the
        // listener current at creation time.
        if (viewType != ITEM_ADD_OPTION) {
            return new SelectRowRadioOptionViewHolder(parent, mOnRecyclerItemClickListener);
        } else {
            return new SelectRowRadioOptionAddOptionViewHolder(parent, mOnRecyclerItemClickListener);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The add-option row is bound only with mAddOptionName and never reads mDataList, so its
        // position past the list end is never used as an index.
        if (holder instanceof SelectRowRadioOptionViewHolder) {
            ((SelectRowRadioOptionViewHolder) holder).bind(mDataList.get(position), mShowColor, mIsCheckBox);
        } else if (holder instanceof SelectRowRadioOptionAddOptionViewHolder) {
            ((SelectRowRadioOptionAddOptionViewHolder) holder).bind(mAddOptionName);
        }
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
        this.mOnRecyclerItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // With 3 options and the add row shown, this gives 4, and the add row is at index 3.
        int addOption = mShowAddOption ? 1 : 0;
        return addOption + (mDataList == null ? 0 : mDataList.size());
    }


    @Override
    public int getItemViewType(int position) {
        // With 3 options, positions 0 to 2 are options and position 3 is the add row.
        if (position < mDataList.size()) {
            return ITEM_OPTION;
        }
        return ITEM_ADD_OPTION;
    }

    public void setShowAddBtn(boolean show, String addOptionName) {
        mShowAddOption = show;
        mAddOptionName = addOptionName;
        // A full refresh is needed because the item count grows or shrinks by one.
        notifyDataSetChanged();
    }

    public void setDataList(ArrayList<TaskProjectOption> dataList) {
        // Does not notify, so the caller must trigger a refresh after replacing the list, or
        // RecyclerView keeps the old count.
        mDataList = dataList;
    }

    public ArrayList<TaskProjectOption> getDataList() {
        // Returns the live list, so edits made through it change what the adapter shows.
        return mDataList;
    }
}
