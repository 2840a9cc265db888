/*
 * Lists worksheet controls for selection and pads a list holding a single control with an empty
 * placeholder row. getItemCount and getItemViewType must agree on that extra row.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.viewholder.SelectCardChecnBoxEmptyViewHolder;
import com.lorbedor.presentation.ui.worksheet.viewholder.SelectWorkSheetAbstractViewHolder;

import java.util.ArrayList;

public class SelectCardCheckBoxControlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public, and holds the caller's list itself. Its size alone decides the row count and the row
     * kinds.
     */
    public ArrayList<WorksheetTemplateControl> mDataList = new ArrayList<>();

    private static final int Type_item=100;
    private static final int Type_EMPTY=1000;

    public SelectCardCheckBoxControlAdapter(ArrayList<WorksheetTemplateControl> list) {
        mDataList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than Type_item, which in practice means Type_EMPTY, gets the
        // placeholder holder, and that holder is never bound.
        if (viewType==Type_item){
            return new SelectWorkSheetAbstractViewHolder(parent, mOnRecyclerItemClickListener);
        }else {
            return new SelectCardChecnBoxEmptyViewHolder(parent);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The instanceof check skips the placeholder row, which has no control behind it.
        if (holder instanceof SelectWorkSheetAbstractViewHolder) {
            ((SelectWorkSheetAbstractViewHolder) holder).bind(mDataList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // a single item is followed by an empty placeholder row
        return mDataList.size()==1?2:mDataList.size();
    }

    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    /**
     * The listener goes only to item holders and is captured when they are built.
     */
    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        mOnRecyclerItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: one control gives row 0 as an item and row 1 as the placeholder. Three controls
        // give three item rows, and an empty list gives no rows.
        if (mDataList.size()==1){
            if (position==0){
                return Type_item;
            }else {
                return Type_EMPTY;
            }
        }else {
            return Type_item;
        }

    }
}
