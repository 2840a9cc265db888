/*
 * Shows one filter rule on the shared select-row layout. bind receives the rule's type, the
 * currently chosen type, the control and a rule type. It hands all but the chosen type, together
 * with the item view's Context, to WorkSheetCustomFilterUtil for the title, and compares the first
 * two for the check mark. Taps report the position at tap time.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.util.WorkSheetCustomFilterUtil;

/**
 * A filter rule ("is", "contains", "is empty" …) for a field; the rule in use shows the check
 * mark. The rule text depends on the field's type.
 */
public class SelectWorkSheetFilterRuleViewHolder extends RecyclerView.ViewHolder {
    final ImageView mIvIcon;
    final TextView mTvTitle;
    final TextView mTvSubTitle;
    final ImageView mIvSelected;

    public SelectWorkSheetFilterRuleViewHolder(ViewGroup parent, final OnRecyclerItemClickListener onRecyclerItemClickListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ws_select_row, parent, false));
        mIvIcon = itemView.findViewById(R.id.iv_icon);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvSubTitle = itemView.findViewById(R.id.tv_sub_title);
        mIvSelected = itemView.findViewById(R.id.iv_selected);
        mIvIcon.setVisibility(View.GONE);
        mTvSubTitle.setVisibility(View.GONE);
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(itemView, getLayoutPosition());
                }
            }
        });
    }

    public void bind(Integer filterType, int selectedType, WorksheetTemplateControl control, int ruleType) {
        // The row stores no text of its own; it is rebuilt from these arguments on every bind, so
        // a recycled row shows the new rule.
        mTvTitle.setText(WorkSheetCustomFilterUtil.getTextByFilterType(filterType, control, ruleType, itemView.getContext()));
        // The null check must come first, because filterType == selectedType unboxes filterType
        // and would throw on null; a null rule is simply never marked. Example: filterType 3 with
        // selectedType 3 shows the mark, while 4 does not.
        mIvSelected.setVisibility(filterType != null && filterType == selectedType ? View.VISIBLE : View.INVISIBLE);
    }
}
