/*
 * Shows a field's value as a check box and forwards taps on the cell content to the inner control
 * listener. bind stores the field and its outer position, and the tap handler reads them later
 * together with the holder's current layout position. The listener thus gets the outer row, the
 * cell index and the field.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetTableViewAdapter;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import rx.functions.Action1;

/**
 * A table cell of a check box field (type 36). A tap on the box reports the field to the inner
 * control listener, which changes the value.
 */
public class WorkSheetTableCheckBoxControlViewHolder extends BaseWorkSheetTableViewControlViewHolder {
    final CheckBox mCbCheck;
    final ImageView mIvImage;
    final TextView mTvValue;
    final ImageView mIvAction;
    private WorksheetTemplateControl mControl;
    private int mOutPosition;

    public WorkSheetTableCheckBoxControlViewHolder(View itemView, final WorkSheetTableViewAdapter.OnInnerControlClickListener onInnerControlClickListener) {
        super(itemView, itemView.getContext());
        LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_worksheet_table_cell_content, mRlContent, true);
        mCbCheck = itemView.findViewById(R.id.cb_cell_check);
        mIvImage = itemView.findViewById(R.id.iv_cell_image);
        mTvValue = itemView.findViewById(R.id.tv_cell_value);
        mIvAction = itemView.findViewById(R.id.iv_cell_action);
        mCbCheck.setVisibility(View.GONE);
        mIvImage.setVisibility(View.GONE);
        mIvAction.setVisibility(View.GONE);
        // The shared setup above hides the box; this field type shows it again and hides the text
        // instead.
        mCbCheck.setVisibility(View.VISIBLE);
        mTvValue.setVisibility(View.GONE);
        RxViewUtil.clicks(mRlContent).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Taps before the first bind are dropped because no field is stored yet.
                if (onInnerControlClickListener != null && mControl != null) {
                    onInnerControlClickListener.onControlClick(mOutPosition, getLayoutPosition(), mControl);
                }
            }
        });
    }

    public void bind(WorksheetTemplateControl control, int outPosition) {
        mControl = control;
        mOutPosition = outPosition;
        // Only the exact string "1" counts as checked; null, "0" or any other value show an empty
        // box.
        mCbCheck.setChecked("1".equals(control.value));
        refreshShow(control, outPosition);
    }
}
