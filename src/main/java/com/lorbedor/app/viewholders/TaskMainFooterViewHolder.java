package com.lorbedor.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.listener.ItemClickListener;
import com.lorbedor.app.listener.ItemLongClickListener;

/**
 * Footer row of the project list (layout_task_main_footer): "more" while the list is folded,
 * "collapse" once it is expanded, with the arrow turned accordingly. Taps on the row go to the
 * given click handler.
 */
public class TaskMainFooterViewHolder extends BaseViewHolder {

    public TextView tvMore;
    public ImageView ivArrow;

    public TaskMainFooterViewHolder(View itemView, ItemClickListener itemClickListener,
                                    ItemLongClickListener itemLongClickListener,
                                    View.OnClickListener onClickListener) {
        super(itemView, itemClickListener, itemLongClickListener);
        tvMore = (TextView) itemView.findViewById(R.id.tv_frag_task_more);
        ivArrow = (ImageView) itemView.findViewById(R.id.iv_frag_task_more);
        itemView.setOnClickListener(onClickListener);
    }

    public void bind(boolean isMoreExpanded) {
        if (tvMore != null) {
            tvMore.setText(isMoreExpanded ? R.string.gen2_collapse : R.string.more);
        }
        if (ivArrow != null) {
            ivArrow.setRotation(isMoreExpanded ? 180 : 0);
        }
    }
}
