/*
 * Shows app sections, one row each, and sits between each row's worksheet clicks and the outside
 * listener. The outside listener goes to each holder at creation. Every bind also gives the holder
 * a fresh wrapper tied to that row's section. The wrapper forwards plain and long clicks unchanged
 * and handles expand clicks itself by toggling the matching child section. An optional
 * second-group listener is told of each toggle.
 */
package com.lorbedor.presentation.ui.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.net.app.AppSection;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.presentation.ui.app.viewholder.AppSectionsViewHolder;

import java.util.ArrayList;

public class AppSectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with AppGradSectionsAdapter and AppWorkSheetAdapter, which pass it on to their
     * holders.
     */
    public interface OnWorkSheetClickListener {
        void onExpendClick(int pos);

        void onWorkSheetClick(int parentPosition, int pos, AppWorkSheet sheet);

        void onWorkSheetLongClick(int parentPosition, int pos, AppWorkSheet sheet, AppSection section);
    }

    public interface OnWorkSheetSecondGroupClickListener {
        void onExpandClick(String appSectionId, boolean isListShrink, int position);
    }
    private ArrayList<AppSection> mDataList;
    private OnWorkSheetClickListener mOnWorkSheetClickListener;
    /**
     * Holds only the wrapper made for the most recently bound row; each holder keeps the one it
     * was given.
     */
    private OnWorkSheetClickListener mOnClickWorkSheetClickListener;
    private OnWorkSheetSecondGroupClickListener secondGroupClickListener;

    public void setDataList(ArrayList<AppSection> list) {
        // Replaces the list reference without notifying, so the caller must refresh the adapter.
        this.mDataList = list;
    }

    public AppSectionsAdapter(ArrayList<AppSection> values) {
        mDataList = values;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppSectionsViewHolder(parent, mOnWorkSheetClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AppSectionsViewHolder) {
            mOnClickWorkSheetClickListener = getChildClickListener(mDataList.get(position));
            AppSectionsViewHolder appSectionsViewHolder = (AppSectionsViewHolder) holder;
            // The last argument is true only when the list holds exactly one section.
            appSectionsViewHolder.bind(mDataList.get(position), mOnClickWorkSheetClickListener, mDataList.size() == 1);
            if(position != mDataList.size() - 1) {
                appSectionsViewHolder.bottomView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Same sizing rule as the grid adapter: a null or empty worksheet list collapses the row
        // to height 0, otherwise it wraps content, and the width always matches the parent.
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

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public void setOnWorkSheetClickListener(OnWorkSheetClickListener listener) {
        mOnWorkSheetClickListener = listener;
    }

    public void setOnWorkSheetSecondGroupClickListener(OnWorkSheetSecondGroupClickListener listener) {
        secondGroupClickListener = listener;
    }

    private OnWorkSheetClickListener getChildClickListener(AppSection appSection) {
        return new OnWorkSheetClickListener() {

            @Override
            public void onExpendClick(int pos) {
                // pos indexes this section's worksheets. The worksheet id is matched against child
                // section ids. If a child with isListShrink false matches, it becomes true and
                // onExpandClick receives true. With no match, nothing is toggled or reported, but
                // the list is still redrawn.
                String workSheetId = appSection.mAppWorkSheets.get(pos).workSheetId;
                AppSection childAppSection = getChildSection(workSheetId, appSection.childAppSections);
                if (childAppSection != null) {
                    childAppSection.isListShrink = !childAppSection.isListShrink;
                }
                if(secondGroupClickListener != null && childAppSection != null) {
                    secondGroupClickListener.onExpandClick(childAppSection.appSectionId, childAppSection.isListShrink, pos);
                }
                notifyDataSetChanged();
            }

            @Override
            public void onWorkSheetClick(int parentPosition, int pos, AppWorkSheet sheet) {
                // Forwards without a null check, so the outer listener must be set before any row
                // is clicked.
                mOnWorkSheetClickListener.onWorkSheetClick(parentPosition, pos, sheet);
            }

            @Override
            public void onWorkSheetLongClick(int parentPosition, int pos, AppWorkSheet sheet, AppSection relatedSection) {
                mOnWorkSheetClickListener.onWorkSheetLongClick(parentPosition, pos, sheet, relatedSection);
            }
        };
    }

    private AppSection getChildSection(String workSheetId, ArrayList<AppSection> childAppSections) {
        // Linear search by id; a null list or no match returns null.
        if (childAppSections != null) {
            for (AppSection appSection : childAppSections) {
                if (appSection.appSectionId.equals(workSheetId)) {
                    return appSection;
                }
            }
        }
        return null;
    }
}
