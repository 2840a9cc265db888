/*
 * Shows one contact as a member row with two tap targets: the whole row reports a member click,
 * and the trailing image reports a "more" action with itself as the anchor view. bind stores the
 * contact in mContact, which both click handlers read, so taps before the first bind are ignored.
 * Whether the row is the viewer's own is decided by comparing contact IDs with the id passed to
 * bind. That result changes the name text and hides the more button.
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
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

/**
 * A member of a worksheet's member list (notice members, admins): avatar, name and department.
 * The "more" button shows for others' rows when the viewer may manage members (permission type 2);
 * the viewer's own row is marked as such.
 */
public class WorkSheetNormalViewHolder extends RecyclerView.ViewHolder {
    private final ImageView mIvAvatar;
    private final TextView mTvName;
    private final TextView mTvSub;
    private final ImageView mIvMore;
    /**
     * Null until the first bind; both click handlers check it, so a tap on an unbound row does
     * nothing.
     */
    private Contact mContact;

    public WorkSheetNormalViewHolder(ViewGroup parent, final OnMemberItemClickListener onMemberItemClickListener,
                                     final OnWorkSheetMemberMoreAction onWorkSheetMemberMoreAction) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ws_select_row, parent, false));
        mIvAvatar = itemView.findViewById(R.id.iv_icon);
        mTvName = itemView.findViewById(R.id.tv_title);
        mTvSub = itemView.findViewById(R.id.tv_sub_title);
        // The iv_selected image of the shared select-row layout serves as the "more" button.
        mIvMore = itemView.findViewById(R.id.iv_selected);
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onMemberItemClickListener != null && mContact != null) {
                    onMemberItemClickListener.onMemberClick(getLayoutPosition(), mContact);
                }
            }
        });
        RxViewUtil.clicks(mIvMore).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onWorkSheetMemberMoreAction != null && mContact != null) {
                    // The button itself is passed as the anchor view for whatever the listener
                    // shows.
                    onWorkSheetMemberMoreAction.onMoreAction(getLayoutPosition(), mContact, mIvMore);
                }
            }
        });
    }

    /**
     * contact must not be null, since its fields are read directly; a null currentContactId just
     * means no row is marked as the viewer's.
     */
    public void bind(String currentContactId, Contact contact, int permissionType, boolean isApply) {
        mContact = contact;
        ImageLoader.displayAvatar(itemView.getContext(), contact.avatar, mIvAvatar);
        // The null check keeps a contact with no id from matching; e.g. currentContactId "a1" and
        // contactId "a1" give true, and contactId null gives false.
        boolean isMe = contact.contactId != null && contact.contactId.equals(currentContactId);
        mTvName.setText(isMe ? itemView.getContext().getString(R.string.ws2_member_me, contact.fullName) : contact.fullName);
        mTvSub.setText(contact.department);
        // A department of null or "" hides the sub line, leaving the name alone in the row.
        mTvSub.setVisibility(contact.department == null || contact.department.isEmpty() ? View.GONE : View.VISIBLE);
        // Only permission type 2 shows the button, and never on the viewer's own row; e.g. type 2
        // with isMe true still hides it.
        mIvMore.setVisibility(permissionType == 2 && !isMe ? View.VISIBLE : View.GONE);
    }

    public interface OnMemberItemClickListener {
        void onMemberClick(int position, Contact contact);
    }

    public interface OnWorkSheetMemberMoreAction {
        void onMoreAction(int position, Contact contact, View anchor);
    }
}
