/*
 * Binds one row of a member picker list to a Contact and reports taps on the row to a listener by
 * adapter position. The constructor inflates the row and finds its views once; bindData is then
 * called for each Contact shown and needs the same list the adapter draws from, because whether
 * the letter header appears depends on the Contact just before it in that list.
 */
package com.lorbedor.presentation.ui.post.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import java.util.List;

/**
 * A member to mention: avatar, name, the line under it (department or job), and whether it is
 * picked. The first member of each initial letter shows the letter above it.
 */
public class SelectAtMemberViewHolder extends RecyclerView.ViewHolder {

    private final int mType;
    private final TextView mTvInitial;
    private final ImageView mIvAvatar;
    private final TextView mTvName;
    private final TextView mTvDetail;
    private final CheckBox mChbSelect;

    public SelectAtMemberViewHolder(ViewGroup parent, int type, final OnRecyclerItemClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_at_member, parent, false));
        mType = type;
        mTvInitial = (TextView) itemView.findViewById(R.id.tv_at_member_initial);
        mIvAvatar = (ImageView) itemView.findViewById(R.id.iv_at_member_avatar);
        mTvName = (TextView) itemView.findViewById(R.id.tv_at_member_name);
        mTvDetail = (TextView) itemView.findViewById(R.id.tv_at_member_detail);
        mChbSelect = (CheckBox) itemView.findViewById(R.id.chb_at_member);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap can arrive while the row is being removed or before it is laid out, when
                // the position is NO_POSITION; such taps, and any tap when no listener was given,
                // are dropped.
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, getAdapterPosition());
                }
            }
        });
    }

    public void bindData(Contact contact, List<Contact> dataList) {
        // indexOf matches by equals and returns the first match, or -1 when the contact is not in
        // the list; -1 leaves previous null, so the header is shown.
        int position = dataList.indexOf(contact);
        String initial = contact.getInitialUpperCase();
        String previous = position > 0 ? dataList.get(position - 1).getInitialUpperCase() : null;
        // The header shows only where the letter changes: after a contact with "A", another "A"
        // hides it and a "B" shows "B"; a null initial always hides it.
        if (initial != null && !initial.equals(previous)) {
            mTvInitial.setVisibility(View.VISIBLE);
            mTvInitial.setText(initial);
        } else {
            mTvInitial.setVisibility(View.GONE);
        }
        mTvName.setText(contact.fullName);
        // A non-null department wins even when it is empty; the line is then hidden and profession
        // is not tried.
        String detail = contact.department != null ? contact.department : contact.profession;
        mTvDetail.setText(detail);
        mTvDetail.setVisibility(detail == null || detail.isEmpty() ? View.GONE : View.VISIBLE);
        ImageLoader.displayAvatar(itemView.getContext(), contact.avatar, mIvAvatar);
        mChbSelect.setChecked(contact.isSelected);
    }
}
