/*
 * Shows a list of task project options as rows, each with a text value and a checkbox that mirrors
 * the option's isSelected flag. A full bind sets the text and the checkbox, while a notification
 * carrying the KEY_REFRESH payload only re-syncs the checkbox through updateStatus. Row clicks go,
 * with the row view and its position, to a listener that may be set at any time after
 * construction. The selected flag also chooses the view type.
 */
package com.lorbedor.presentation.ui.worksheet.adapter.filter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class WorksheetFilterAdapter extends RecyclerView.Adapter<WorksheetFilterAdapter.ViewHolder> {

    /**
     * A caller passes this payload to notifyItemChanged to ask for the checkbox-only refresh path.
     */
    public static final String KEY_REFRESH = "refresh_status";

    private List<TaskProjectOption> mDataList;
    private OnRecyclerItemClickListener mOnRecyclerItemClickListener;

    private final int TYPE_NORMAL = 0;
    private final int TYPE_CHECKED = 1;

    public WorksheetFilterAdapter(List<TaskProjectOption> dataList) {
        this.mDataList = dataList;
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.mOnRecyclerItemClickListener = onRecyclerItemClickListener;
    }

    @Override
    public WorksheetFilterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CHECKED) {
            return new ViewHolder(parent, true);
        } else {
            return new ViewHolder(parent, false);
        }
    }

    @Override
    public void onBindViewHolder(WorksheetFilterAdapter.ViewHolder holder, int position, List<Object> payloads) {
        // With no payload, the call falls through to the two-argument overload, which rebinds the
        // text, the checkbox and the click handler. Payloads other than KEY_REFRESH are ignored.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            for (Object payload : payloads) {
                if (KEY_REFRESH.equals(payload)) {
                    holder.updateStatus(mDataList.get(position).isSelected);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(final WorksheetFilterAdapter.ViewHolder holder, final int position) {
        holder.bind(mDataList.get(position));
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks. While it is null, clicks are dropped.
        RxViewUtil.clicks(holder.itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (null != mOnRecyclerItemClickListener) {
                    mOnRecyclerItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no rows.
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Selected options give TYPE_CHECKED (1) and all others give TYPE_NORMAL (0).
        // onCreateViewHolder turns this into the holder's starting checkbox state.
        if (mDataList.get(position).isSelected) {
            return TYPE_CHECKED;
        } else {
            return TYPE_NORMAL;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_value)
        TextView mTvValue;
        @BindView(R.id.cb_check_item)
        AppCompatCheckBox mCbCheckItem;

        public ViewHolder(ViewGroup parent, boolean isChecked) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worksheet_filter_sub, parent, false));
            ButterKnife.bind(this, itemView);
            // This is only the starting state. bind later overwrites it from the option's
            // isSelected flag.
            mCbCheckItem.setChecked(isChecked);
        }

        public void bind(TaskProjectOption taskProjectEntity) {
            mTvValue.setText(taskProjectEntity.value);
            mCbCheckItem.setChecked(taskProjectEntity.isSelected);
        }

        public void updateStatus(boolean selected) {
            mCbCheckItem.setChecked(selected);
        }
    }

}
