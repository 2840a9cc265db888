/*
 * Shows one rule error message as a list row: an icon chosen by the message's check type, and the
 * message text.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.RuleErrorMsg;

public class RuleErrDialogItemViewHolder extends RecyclerView.ViewHolder {

    ImageView mIvIcon;
    TextView mTvContent;

    public RuleErrDialogItemViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rule_error_msg, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void bind(RuleErrorMsg data) {
        // checktype 3 selects the warning icon. Every other value, including unexpected ones, gets
        // the red icon.
        boolean warnType = data.checktype == 3;//感叹号，否则叉号
        mIvIcon.setImageResource(warnType ? R.drawable.ic_info_warn : R.drawable.ic_info_red);
        mTvContent.setText(data.msg);
    }
}
