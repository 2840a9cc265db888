/*
 * Shows a list of Contact members plus one extra trailing row, all through
 * WorkSheetControlMembersViewholder. Each row is bound with its contact, which is null for the
 * trailing row at position size. It also receives mOutPos, the control, the list size and the
 * edit-permission flag. setDataList, setControl and setOutPos each replace that shared state and
 * rebind every row.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetControlMembersViewholder;

import java.util.ArrayList;

public class WorkSheetControlMembersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final OnRecyclerItemClickListener mOnRecyclerItemClickListener;
    private ArrayList<Contact> mDataList = new ArrayList<>();

    /**
     * Captured by each holder at creation, so replacing it with setOnItemClickListener affects
     * only holders created afterwards.
     */
    private WorkSheetControlMembersViewholder.OnItemClickListener mOnItemClickListener;

    /**
     * The same value goes to every row and is replaced only through setOutPos.
     */
    private int mOutPos;
    private WorksheetTemplateControl mControl;

    /**
     * Stays true until setDataList supplies a value.
     */
    private boolean mHasPermissionEdit = true;

    public WorkSheetControlMembersAdapter(WorkSheetControlMembersViewholder.OnItemClickListener listener, OnRecyclerItemClickListener onRecyclerItemClickListener) {
        mOnItemClickListener = listener;
        mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    public void setControl(WorksheetTemplateControl control) {
        mControl = control;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(WorkSheetControlMembersViewholder.OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    public void setOutPos(int outPos) {
        mOutPos = outPos;
        notifyDataSetChanged();
    }

    public void setDataList(ArrayList<Contact> dataList, WorksheetTemplateControl control, boolean hasPermissionEdit) {
        // Stored by reference and must not be null, since getItemCount and onBindViewHolder call
        // size() on it.
        mDataList = dataList;
        mControl = control;
        mHasPermissionEdit = hasPermissionEdit;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WorkSheetControlMembersViewholder(parent, mOnItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WorkSheetControlMembersViewholder) {
            // With 2 contacts, positions 0 and 1 bind those contacts and position 2 binds null as
            // the trailing row.
            if(position == mDataList.size()) {
                ((WorkSheetControlMembersViewholder)holder).bind(null, mOutPos, mControl, mDataList.size(), mHasPermissionEdit);
            } else {
                ((WorkSheetControlMembersViewholder)holder).bind(mDataList.get(position), mOutPos, mControl, mDataList.size(), mHasPermissionEdit);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always one more than the contact count, so an empty list still shows the trailing row.
        return mDataList.size() + 1;
    }

}
