/*
 * Lists contacts in item_ws_select_row rows with avatar, full name and department, and shows the
 * right-hand image only when edit permission was given. setDataList replaces the list and the
 * permission flag together and redraws all rows. A tap on the avatar and a tap on the right-hand
 * image go to two separate callbacks with the row position. The listener field is read when a tap
 * happens, so it may be set or changed after rows already exist.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import java.util.ArrayList;

/**
 * All members of a member field: avatar, name and department. A tap on the avatar opens the
 * member's card; the "more" button (only while the field can be edited) offers to remove them.
 */
public class WorkSheetControlMultipleMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<Contact> mDataList = new ArrayList<>();
    private boolean mHasEditPermission;
    private OnMemberClickActionListener mOnMemberClickActionListener;

    public void setDataList(ArrayList<Contact> dataList, boolean hasEditPermission) {
        // A null list becomes an empty one, which is why getItemCount reads the size with no
        // check.
        mDataList = dataList != null ? dataList : new ArrayList<Contact>();
        mHasEditPermission = hasEditPermission;
        notifyDataSetChanged();
    }

    public void setOnMemberClickActionListener(OnMemberClickActionListener listener) {
        mOnMemberClickActionListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; it keeps no
        // view fields, so binding looks the views up each time.
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ws_select_row, parent, false)) {
        };
        // Listeners are attached once per holder and read the position at tap time, so a recycled
        // holder reports the row it shows now.
        holder.itemView.findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnMemberClickActionListener != null && position != RecyclerView.NO_POSITION) {
                    mOnMemberClickActionListener.onAvatarClick(position);
                }
            }
        });
        holder.itemView.findViewById(R.id.iv_selected).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnMemberClickActionListener != null && position != RecyclerView.NO_POSITION) {
                    mOnMemberClickActionListener.onMoreActionClick(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Contact contact = mDataList.get(position);
        ImageView avatar = holder.itemView.findViewById(R.id.iv_icon);
        ImageLoader.displayAvatar(holder.itemView.getContext(), contact.avatar, avatar);
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(contact.fullName);
        TextView sub = holder.itemView.findViewById(R.id.tv_sub_title);
        sub.setText(contact.department);
        // A missing or empty department hides the sub title, so the name is not followed by a
        // blank line.
        sub.setVisibility(contact.department == null || contact.department.isEmpty() ? View.GONE : View.VISIBLE);
        // GONE without edit permission, so onMoreActionClick can only come from rows that show the
        // image.
        holder.itemView.findViewById(R.id.iv_selected).setVisibility(mHasEditPermission ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public interface OnMemberClickActionListener {
        void onAvatarClick(int position);

        void onMoreActionClick(int position);
    }
}
