/*
 * Binds one entry of a member list and forwards taps to an OnItemClickListener. Each bind stores
 * the contact and the outer position, and the two click subscriptions read those fields at tap
 * time, so a recycled row reports what it was last bound to. A null contact turns the row into the
 * add entry.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

/**
 * One member of a member field: avatar and name; a tap on it reports the member, and its cross
 * removes it while the field can be edited. The row bound with no member is the trailing "add"
 * item, shown only while the field can be edited.
 */
public class WorkSheetControlMembersViewholder extends RecyclerView.ViewHolder {
    private final ImageView mIvAvatar;
    private final TextView mTvName;
    private final ImageView mIvDelete;
    private Contact mContact;
    /**
     * Position handed in by the caller rather than this row's adapter position; every callback
     * reports this value, not getLayoutPosition.
     */
    private int mOutPosition;

    public WorkSheetControlMembersViewholder(ViewGroup parent, final OnItemClickListener onItemClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ws_select_row, parent, false));
        mIvAvatar = itemView.findViewById(R.id.iv_icon);
        mTvName = itemView.findViewById(R.id.tv_title);
        mIvDelete = itemView.findViewById(R.id.iv_selected);
        // The layout's subtitle is not used by this row, so it is hidden once at creation.
        itemView.findViewById(R.id.tv_sub_title).setVisibility(View.GONE);
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onItemClickListener == null) {
                    return;
                }
                // With no contact bound the tap means add; otherwise it opens the member.
                if (mContact == null) {
                    onItemClickListener.onAddClick(mOutPosition);
                } else {
                    onItemClickListener.onMemberClick(mOutPosition, mContact);
                }
            }
        });
        RxViewUtil.clicks(mIvDelete).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The delete icon is hidden on the add row, and the null check also keeps a click
                // there from reporting a delete with no contact.
                if (onItemClickListener != null && mContact != null) {
                    onItemClickListener.onDeleteClick(mOutPosition, mContact);
                }
            }
        });
    }

    public void bind(Contact contact, int outPosition, WorksheetTemplateControl control, int size, boolean hasPermissionEdit) {
        mContact = contact;
        mOutPosition = outPosition;
        if (contact == null) {
            // Without edit permission the add row is hidden, so no add tap can come from it.
            itemView.setVisibility(hasPermissionEdit ? View.VISIBLE : View.GONE);
            mIvAvatar.setImageResource(R.drawable.layout_icon_placeholder);
            mTvName.setText(R.string.ws2_add_member);
            mIvDelete.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);
            ImageLoader.displayAvatar(itemView.getContext(), contact.avatar, mIvAvatar);
            mTvName.setText(contact.fullName);
            // A bound member row is always visible; only the delete cross depends on edit
            // permission.
            mIvDelete.setVisibility(hasPermissionEdit ? View.VISIBLE : View.GONE);
        }
    }

    public interface OnItemClickListener {
        void onMemberClick(int outPosition, Contact contact);

        void onAddClick(int outPosition);

        void onDeleteClick(int outPosition, Contact contact);
    }
}
