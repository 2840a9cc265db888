/*
 * Inflates one checklist row with a checkbox and a name and binds a CheckDetailList to it.
 * Listeners are attached once in the constructor and read the item stored by bind, so one holder
 * serves whichever row it is recycled for. Checkbox changes made by the user go to the check
 * action and taps on the row to the click action; either action may be null and is then skipped.
 */
package com.lorbedor.presentation.ui.task.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.task.CheckDetailList;
import com.lorbedor.presentation.ui.task.adapter.CheckListItemRvManager;

/**
 * One item of a checklist: ticked when done; ticking it (when the list may be edited) or tapping
 * it goes to the actions.
 */
public class CheckDetailListViewHolder extends RecyclerView.ViewHolder {

    private final CheckBox mCbStatus;
    private final TextView mTvName;
    private CheckDetailList mItem;
    /**
     * True only while bind sets the checkbox, so that programmatic change is not reported as a
     * user tick.
     */
    private boolean mBinding;

    public CheckDetailListViewHolder(ViewGroup parent, final ClickAction action,
                                     final CheckListItemRvManager.CheckItemClickAction checkAction, boolean canEdit) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_detail_list, parent, false));
        mCbStatus = (CheckBox) itemView.findViewById(R.id.cb_check_item_status);
        mTvName = (TextView) itemView.findViewById(R.id.tv_check_item_name);
        // A disabled checkbox cannot be ticked, but a tap on the row still reaches the click
        // action.
        mCbStatus.setEnabled(canEdit);
        mCbStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!mBinding && checkAction != null && mItem != null) {
                    checkAction.onCheckItemChanged(mItem, isChecked);
                }
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action != null && mItem != null) {
                    action.onItemClick(mItem);
                }
            }
        });
    }

    public void bind(CheckDetailList item) {
        mItem = item;
        // Flag set around setChecked: without it, recycling a holder onto a row with another
        // status would report a change the user never made.
        mBinding = true;
        mCbStatus.setChecked(item.status);
        mBinding = false;
        mTvName.setText(item.name);
    }

    public interface ClickAction {
        void onItemClick(CheckDetailList item);
    }
}
