/*
 * Lists selected project roles, binding each with the table-view flag. The constructor first
 * removes null entries, and each position gets its own view type.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.local.ProjectRole;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetSelectedProjectRoleViewHolder;

import java.util.ArrayList;
import java.util.Iterator;

public class WorkSheetSelectedProjectRoleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<ProjectRole> mValues = new ArrayList<>();
    private boolean mIsTableView;

    public WorkSheetSelectedProjectRoleAdapter(ArrayList<ProjectRole> values) {
        mValues = values;
        // The removal edits the caller's list in place, because mValues is that same list. A null
        // list throws inside the try, which is caught, leaving mValues null and the row count at
        // 0.
        try {
            for(Iterator<ProjectRole> iterator = values.iterator();iterator.hasNext();){
                ProjectRole projectRole = iterator.next();
                if(projectRole == null){
                    // Iterator.remove is used because removing through the list during a for-each
                    // loop would throw ConcurrentModificationException.
                    iterator.remove();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new WorkSheetSelectedProjectRoleViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WorkSheetSelectedProjectRoleViewHolder) {
            WorkSheetSelectedProjectRoleViewHolder  rolViewHolder= (WorkSheetSelectedProjectRoleViewHolder) holder;
            rolViewHolder.bind(mValues.get(position),mIsTableView);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mValues == null ? 0: mValues.size();
    }

    public void setIsTableView(boolean isTableView){
        mIsTableView = isTableView;
    }

    @Override
    public int getItemViewType(int position) {
        // The position is used as the view type. With 2 roles the types are 0 and 1.
        return position;
    }
}
