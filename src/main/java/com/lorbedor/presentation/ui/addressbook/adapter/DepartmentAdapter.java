/*
 * Shows departments as expandable parent rows with their contacts as child rows, built on the
 * expand-drag library adapter, which receives the department list and calls the create and bind
 * hooks below. Parent rows are bound from their Department item. Child rows get the listener
 * stored by setOnContactItemClickListener each time they are bound, so a listener set later still
 * reaches rows bound after that. When a contact row is recycled, its avatar view is passed to
 * ImageLoader.glideClear.
 */
package com.lorbedor.presentation.ui.addressbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lighters.library.expanddrag.Adapter.ExpandDragRecyclerAdapter;
import com.lighters.library.expanddrag.Model.ParentListItem;
import com.lighters.library.expanddrag.ViewHolder.LoadMoreViewHolder;
import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.addressbook.interfaces.OnContactItemClickListener;
import com.lorbedor.presentation.ui.addressbook.model.Department;
import com.lorbedor.presentation.ui.addressbook.viewholder.ContactViewHolder;
import com.lorbedor.presentation.ui.addressbook.viewholder.DepartmentViewHolder;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import java.util.List;

public class DepartmentAdapter extends ExpandDragRecyclerAdapter<DepartmentViewHolder, ContactViewHolder, LoadMoreViewHolder>{
    private Context mContext;
    private LayoutInflater mInflater;
    private OnContactItemClickListener mOnContactItemClickListener;

    public DepartmentAdapter(Context context, List<Department> departmentList) {
        super(departmentList);
        mContext = context;
        // Built once from the constructor's context and reused to inflate every parent and child
        // row.
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public DepartmentViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup) {
        return new DepartmentViewHolder(mInflater.inflate(R.layout.item_department, parentViewGroup, false));
    }

    @Override
    public ContactViewHolder onCreateChildViewHolder(ViewGroup childViewGroup) {
        return new ContactViewHolder(mInflater.inflate(R.layout.item_contact_new, childViewGroup, false));
    }

    @Override
    public void onBindParentViewHolder(DepartmentViewHolder parentViewHolder, int parentPosition, ParentListItem parentListItem) {
        // The cast depends on every parent item given to the library being a Department, which the
        // constructor's List<Department> parameter provides.
        parentViewHolder.bind((Department) parentListItem);
    }

    @Override
    public LoadMoreViewHolder onCreateLoadMoreViewHolder(ViewGroup viewGroup) {
        return null;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only contact rows hold an avatar view, so only they get their image request cleared
        // before the holder is reused for another contact.
        if (holder instanceof ContactViewHolder) {
            ImageLoader.glideClear(holder.itemView.getContext(), ((ContactViewHolder) holder).mIvAvatar);
        }
    }

    @Override
    public void onBindChildViewHolder(ContactViewHolder contactViewHolder, int parentPosition, Object childObject) {
        Contact contact = (Contact) childObject;
        // The listener is set on every bind rather than at creation, so the field's current value
        // is used even if it changed after the holder was made.
        contactViewHolder.setOnContactItemClickListener(mOnContactItemClickListener);
        contactViewHolder.bind(contact, false, false);
    }

    @Override
    public void onBindLoadMoreViewHolder(LoadMoreViewHolder loadMoreViewHolder, int i, int i1, Object o) {

    }

    public void setOnContactItemClickListener(OnContactItemClickListener onContactItemClickListener) {
        this.mOnContactItemClickListener = onContactItemClickListener;
    }
}
