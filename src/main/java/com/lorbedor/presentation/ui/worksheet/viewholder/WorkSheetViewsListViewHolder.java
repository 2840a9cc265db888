/*
 * Shows one entry of a worksheet's view list and turns gestures into calls on the adapter's
 * OnViewActionListener. The constructor wires every listener once. Those listeners read mView and
 * mShareOpen, which bind refreshes each time the holder is reused, and they report
 * getLayoutPosition at the moment of the gesture. A single trailing icon serves as both the share
 * button and the drag handle, so each gesture on it checks its own condition.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetViewsListAdapter;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import rx.functions.Action1;

/**
 * A view in the worksheet's view list: name and kind. A tap opens the view, a long tap offers the
 * view's actions, the handle (admins and owners only) drags it to reorder, and the share button
 * shows when the worksheet lets views be shared.
 */
public class WorkSheetViewsListViewHolder extends RecyclerView.ViewHolder {
    private final TextView mTvName;
    private final TextView mTvType;
    private final ImageView mIvAction;
    /**
     * Fixed for the holder's lifetime, unlike mShareOpen, which bind recomputes for each view.
     */
    private final boolean mIsAdminOrOwner;
    private WorkSheetView mView;
    private boolean mShareOpen;

    public WorkSheetViewsListViewHolder(ViewGroup parent, final WorkSheetViewsListAdapter.OnViewActionListener listener, boolean isAdminOrOwner) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ws_select_row, parent, false));
        mIsAdminOrOwner = isAdminOrOwner;
        // The shared select-row layout has a leading icon that this list does not use.
        itemView.findViewById(R.id.iv_icon).setVisibility(View.GONE);
        mTvName = itemView.findViewById(R.id.tv_title);
        mTvType = itemView.findViewById(R.id.tv_sub_title);
        mIvAction = itemView.findViewById(R.id.iv_selected);
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (listener != null) {
                    // mView is whatever bind last set, so a tap before the first bind reports
                    // null.
                    listener.onWorkSheetViewClick(getLayoutPosition(), mView);
                }
            }
        });
        RxViewUtil.longClicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (listener != null) {
                    listener.onItemLongClick(getLayoutPosition(), itemView);
                }
            }
        });
        RxViewUtil.clicks(mIvAction).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The icon can be visible to managers purely as a drag handle; this check stops a
                // tap on it from sharing a view whose sharing is closed.
                if (listener != null && mShareOpen) {
                    listener.onWorkSheetViewShare(getLayoutPosition(), mView);
                }
            }
        });
        mIvAction.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null && mIsAdminOrOwner) {
                    listener.onSortLongClick(WorkSheetViewsListViewHolder.this);
                }
                // Returning true consumes the long press even when no drag is started, for example
                // for a non-manager.
                return true;
            }
        });
    }

    public void bind(WorkSheetView view, WorkSheetDetail workSheetDetail) {
        mView = view;
        mTvName.setText(view.name);
        String[] types = itemView.getResources().getStringArray(R.array.ws2_view_types);
        // viewType indexes the ws2_view_types array. A type outside it, such as -1 or one equal to
        // the array length, shows an empty string instead of throwing.
        mTvType.setText(view.viewType >= 0 && view.viewType < types.length ? types[view.viewType] : "");
        // Without the worksheet detail, sharing counts as closed.
        mShareOpen = workSheetDetail != null && WorkSheetControlUtils.isViewShareOpen(workSheetDetail, view);
        // the one control for both: the share button and the managers' drag handle
        mIvAction.setVisibility(mShareOpen || mIsAdminOrOwner ? View.VISIBLE : View.GONE);
    }
}
