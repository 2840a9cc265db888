/*
 * Lists selectable departments and marks the first entry of each initial group as a header row
 * that shows the letter. The fast scroller reads the same letter through getTextToShowInBubble.
 * Header detection compares each entry only with the one before it, so entries that share a
 * firstChar must be adjacent in the list. Every row uses DepartmentListViewHolder, and the view
 * type only decides whether the initial is shown.
 */
package com.lorbedor.presentation.ui.addressbook.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.local.SelectDepartment;
import com.lorbedor.presentation.ui.addressbook.viewholder.DepartmentListViewHolder;
import com.lorbedor.presentation.util.view.RecyclerViewFastScroller;

import java.util.ArrayList;

public class DepartmentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements RecyclerViewFastScroller.BubbleTextGetter {

    private static final int ITEM_TYPE_NORMAL = 1;
    public static final int ITEM_TYPE_HEADER = 0;

    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;
    private ArrayList<SelectDepartment> mDataList = new ArrayList<>();
    /**
     * The three flags are fixed at construction and passed unchanged to every holder.
     */
    private final boolean mIsShowInitial;
    private final boolean mIsMulitipleSelect;
    private final Boolean mCanCancelSelected;

    public DepartmentListAdapter(ArrayList<SelectDepartment> dataList, boolean isShowInitial, boolean isMulitiple, Boolean canCancelSelected) {
        mDataList = dataList;
        mIsMulitipleSelect = isMulitiple;
        mIsShowInitial = isShowInitial;
        mCanCancelSelected = canCancelSelected;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerItemClickListener onRecyclerViewItemClickListener) {
        mOnRecyclerItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener and flags are read when each holder is created, so
        // setOnRecyclerViewItemClickListener must be called before the list first lays out.
        // Holders created earlier keep the old value, which may be null.
        return new DepartmentListViewHolder(parent, mIsShowInitial, mOnRecyclerItemClickListener, mIsMulitipleSelect, mCanCancelSelected);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DepartmentListViewHolder) {
            // Example: firstChar values A, A, B give the types header, normal, header, so only
            // positions 0 and 2 show a letter and position 1 is blanked.
            if (getItemViewType(position) == ITEM_TYPE_HEADER) {
                ((DepartmentListViewHolder) holder).setInitialChar(mDataList.get(position).firstChar);
            } else {
                ((DepartmentListViewHolder) holder).setInitialChar("");
            }
            ((DepartmentListViewHolder) holder).bind(mDataList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    // The first item of each initial-letter group acts as a header
    @Override
    public int getItemViewType(int position) {
        // Position 0 is tested first, so position - 1 is never read out of range. Every entry
        // after the first needs a non-null firstChar, because equals is called on it.
        return (position == 0 || !mDataList.get(position).firstChar.equals(mDataList.get(position - 1).firstChar)) ? ITEM_TYPE_HEADER : ITEM_TYPE_NORMAL;
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        // A position outside the list gives an empty bubble instead of an
        // IndexOutOfBoundsException.
        if (pos >= 0 && pos < mDataList.size())
            return mDataList.get(pos).firstChar;
        else
            return "";
    }

}
