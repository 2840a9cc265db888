package com.lorbedor.presentation.ui.app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.net.app.AppSection;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.presentation.ui.app.viewholder.AppGradeWorksheetListViewHolder;

import java.util.ArrayList;

/**
 * The entries of one section in grid style: each entry is a second-level group (page type 2)
 * whose worksheets are laid out as a grid by AppGradeWorksheetListViewHolder.
 */
public class AppGradeWorksheetListAdapter extends RecyclerView.Adapter<AppGradeWorksheetListViewHolder> {

    private final AppSectionsAdapter.OnWorkSheetClickListener mOnWorkSheetClickListener;
    private ArrayList<AppWorkSheet> mDataList = new ArrayList<>();
    private ArrayList<AppSection> mChildSections = new ArrayList<>();
    private String mKeyword;
    private int mOutpos;
    private int mColumns = 4;

    public AppGradeWorksheetListAdapter(AppSectionsAdapter.OnWorkSheetClickListener onWorkSheetClickListener) {
        mOnWorkSheetClickListener = onWorkSheetClickListener;
    }

    public void setDataList(ArrayList<AppWorkSheet> dataList, ArrayList<AppSection> childSections, String keyword, int outpos, int columns) {
        mDataList = dataList != null ? dataList : new ArrayList<AppWorkSheet>();
        mChildSections = childSections != null ? childSections : new ArrayList<AppSection>();
        mKeyword = keyword;
        mOutpos = outpos;
        if (columns > 0) {
            mColumns = columns;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Holders are built for one outer position and column count, so each pair has its own type.
        return mOutpos * 1000 + mColumns;
    }

    @Override
    public AppGradeWorksheetListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppGradeWorksheetListViewHolder(parent, mColumns, mOnWorkSheetClickListener, mOutpos);
    }

    @Override
    public void onBindViewHolder(AppGradeWorksheetListViewHolder holder, int position) {
        holder.setChildSection(mChildSections);
        // A header line is worth showing only when the section holds more than one group.
        holder.bind(mDataList.get(position), mKeyword, mDataList.size() > 1);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
