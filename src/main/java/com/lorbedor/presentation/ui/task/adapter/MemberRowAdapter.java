/*
 * Shows people as rows and reports taps back through one MemberActionListener. setData copies the
 * given rows into the adapter's own list and sets one flag that governs action buttons for all
 * rows. Each RowHolder wires its click handlers once, when it is created. bind then points the
 * holder at its current row, so the same handlers serve whichever person a recycled view shows.
 * bind also decides which buttons appear, from pending, removable and the flag.
 */
package com.lorbedor.presentation.ui.task.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * People as rows (avatar, name, a note). With actions on, a pending person gets approve and
 * reject buttons, the others a remove button.
 */
public class MemberRowAdapter extends RecyclerView.Adapter<MemberRowAdapter.RowHolder> {

    /**
     * The adapter's own copy. Later changes to the caller's list do not show until setData is
     * called again.
     */
    private final List<MemberRow> mData = new ArrayList<>();
    private boolean mShowActions;
    private MemberActionListener mListener;

    /**
     * data must be non-null, because addAll throws on null.
     */
    public void setData(List<MemberRow> data, boolean showActions) {
        mData.clear();
        mData.addAll(data);
        mShowActions = showActions;
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 to getItemCount() - 1.
     */
    public MemberRow getItem(int position) {
        return mData.get(position);
    }

    /**
     * The listener is read at each tap, so it can be set or replaced after rows are shown. While
     * it is null, taps do nothing.
     */
    public void setMemberActionListener(MemberActionListener listener) {
        mListener = listener;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_member_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        holder.bind(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * One person of the list; tag carries the model it was made from.
     */
    public static class MemberRow {
        public final String id;
        public final String name;
        public final String avatar;
        public final String note;
        /**
         * pending turns on the approve and reject buttons. removable only matters for a person who
         * is not pending.
         */
        public final boolean pending;
        public final boolean removable;
        public final Object tag;

        public MemberRow(String id, String name, String avatar, String note, boolean pending, boolean removable, Object tag) {
            this.id = id;
            this.name = name;
            this.avatar = avatar;
            this.note = note;
            this.pending = pending;
            this.removable = removable;
            this.tag = tag;
        }
    }

    public interface MemberActionListener {
        void onMemberClick(MemberRow row);

        /**
         * agree is true from the approve button and false from the reject button.
         */
        void onApprove(MemberRow row, boolean agree);

        void onRemove(MemberRow row);
    }

    final class RowHolder extends RecyclerView.ViewHolder {
        private final ImageView mIvAvatar;
        private final TextView mTvName;
        private final TextView mTvNote;
        private final TextView mTvApprove;
        private final TextView mTvReject;
        private final TextView mTvRemove;
        /**
         * The row last bound to this holder. It is null until the first bind, and the click
         * handlers skip while it is null.
         */
        private MemberRow mRow;

        RowHolder(View itemView) {
            super(itemView);
            mIvAvatar = (ImageView) itemView.findViewById(R.id.iv_member_avatar);
            mTvName = (TextView) itemView.findViewById(R.id.tv_member_name);
            mTvNote = (TextView) itemView.findViewById(R.id.tv_member_note);
            mTvApprove = (TextView) itemView.findViewById(R.id.tv_member_approve);
            mTvReject = (TextView) itemView.findViewById(R.id.tv_member_reject);
            mTvRemove = (TextView) itemView.findViewById(R.id.tv_member_remove);
            // All four handlers read mRow and mListener when tapped rather than when created. That
            // is why one set of handlers stays correct across rebinds.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && mRow != null) {
                        mListener.onMemberClick(mRow);
                    }
                }
            });
            mTvApprove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && mRow != null) {
                        mListener.onApprove(mRow, true);
                    }
                }
            });
            mTvReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && mRow != null) {
                        mListener.onApprove(mRow, false);
                    }
                }
            });
            mTvRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && mRow != null) {
                        mListener.onRemove(mRow);
                    }
                }
            });
        }

        void bind(MemberRow row) {
            mRow = row;
            ImageLoader.displayAvatar(itemView.getContext(), row.avatar, mIvAvatar);
            mTvName.setText(row.name);
            // A null note is shown as empty text, and a null or empty note hides the line
            // altogether.
            mTvNote.setText(row.note == null ? "" : row.note);
            mTvNote.setVisibility(row.note == null || row.note.isEmpty() ? View.GONE : View.VISIBLE);
            // With actions on, a pending person shows approve and reject but not remove. A person
            // who is not pending but removable shows only remove. With actions off, all three are
            // hidden.
            mTvApprove.setVisibility(mShowActions && row.pending ? View.VISIBLE : View.GONE);
            mTvReject.setVisibility(mShowActions && row.pending ? View.VISIBLE : View.GONE);
            mTvRemove.setVisibility(mShowActions && !row.pending && row.removable ? View.VISIBLE : View.GONE);
        }
    }
}
