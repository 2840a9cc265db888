/*
 * Binds a Department's name and contact count to a parent row. It keeps the arrow's rotation in
 * step with the expandable list's state, both on bind and when the row expands or collapses.
 */
package com.lorbedor.presentation.ui.addressbook.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lighters.library.expanddrag.ViewHolder.ParentViewHolder;
import com.lorbedor.R;
import com.lorbedor.presentation.ui.addressbook.model.Department;

/**
 * Parent row of the department list: the department's name and member count, and an arrow that
 * turns with the expanded state.
 */
public class DepartmentViewHolder extends ParentViewHolder {

    private final TextView mTvDepartmentName;
    private final TextView mTvMemberCount;
    private final ImageView mIvArrow;

    public DepartmentViewHolder(View itemView) {
        super(itemView);
        mTvDepartmentName = itemView.findViewById(R.id.tv_department_name);
        mTvMemberCount = itemView.findViewById(R.id.tv_member_count);
        mIvArrow = itemView.findViewById(R.id.iv_arrow);
    }

    public void bind(Department department) {
        mTvDepartmentName.setText(department.mName);
        // A department with 3 contacts shows "3"; a null contact list shows "0" instead of
        // throwing.
        mTvMemberCount.setText(String.valueOf(department.mContacts != null ? department.mContacts.size() : 0));
        // Recycled rows keep an old rotation, so bind resets it from isExpanded: 90 degrees when
        // open, 0 when closed.
        mIvArrow.setRotation(isExpanded() ? 90 : 0);
    }

    /**
     * Overridden so a toggle turns the arrow immediately; super runs first to record the new
     * state.
     */
    @Override
    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);
        mIvArrow.setRotation(expanded ? 90 : 0);
    }
}
