/*
 * Shows a list of sections, one row per section, and binds each row with a shared icon color. The
 * click listener and the child column count are passed to each row holder when it is created, so
 * both setters only affect holders made afterwards. A row whose section has no worksheets keeps
 * its position but is squeezed to zero height when it attaches to the window.
 */
package com.lorbedor.presentation.ui.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.net.app.AppSection;
import com.lorbedor.presentation.ui.app.viewholder.AppGradSectionsViewHolder;

import java.util.ArrayList;

public class AppGradSectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<AppSection> mDataList;
    private String mIconColor;
    private Context mContext;

    public void setDataList(ArrayList<AppSection> list) {
        // Copies the input first because the caller may pass the same list object as mDataList.
        // Clearing before copying would then empty the source and leave no items. No change
        // notification is sent here, so the caller must notify the adapter.
        ArrayList<AppSection> source = new ArrayList<>(list);
        mDataList.clear();
        mDataList.addAll(source);
    }

    public void setIconColor(String iconColor) {
        mIconColor = iconColor;
    }

    public AppGradSectionsAdapter(Context context, ArrayList<AppSection> values, String iconColor) {
        mDataList = values;
        mIconColor = iconColor;
        mContext = context;
    }
    private AppSectionsAdapter.OnWorkSheetClickListener mOnWorkSheetClickListener;
    private int mChildColumn = 3;
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppGradSectionsViewHolder(parent, mChildColumn, mOnWorkSheetClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AppGradSectionsViewHolder) {
            AppGradSectionsViewHolder appGradSectionsViewHolder = (AppGradSectionsViewHolder) holder;
            appGradSectionsViewHolder.bind(mDataList.get(position),mIconColor);
            // Every row except the last shows its bottom view; with 4 sections, positions 0 to 2
            // show it.
            if(position != mDataList.size() - 1) {
                appGradSectionsViewHolder.bottomView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }


    public void setOnWorkSheetClickListener(AppSectionsAdapter.OnWorkSheetClickListener listener) {
        mOnWorkSheetClickListener = listener;
    }

    public void setChildColumn(int column) {
        mChildColumn = column;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The layout position selects the section. A non-empty worksheet list lets the row wrap
        // its content, while a null or empty list sets the height to 0.
        int position = holder.getLayoutPosition();
        AppSection section = mDataList.get(position);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (section.mAppWorkSheets != null && !section.mAppWorkSheets.isEmpty()) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.height = 0;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        holder.itemView.setLayoutParams(layoutParams);
    }
}
