/*
 * View holder for an empty-state row: it binds one text view from the item view and makes that
 * text, rather than the whole row, forward taps to the supplied click listener.
 */
package com.lorbedor.app.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.listener.ItemClickListener;
import com.lorbedor.app.listener.ItemLongClickListener;

public class TaskMainNullViewHolder extends BaseViewHolder {
    @BindView(R.id.tv_frag_task_no_project)
    public TextView tvNoProject;

    public TaskMainNullViewHolder(View itemView, ItemClickListener itemClickListener,
                                  ItemLongClickListener itemLongClickListener,
                                  View.OnClickListener onClickListener) {
        super(itemView, itemClickListener, itemLongClickListener);
        ButterKnife.bind(this, itemView);
        // Relies on the bind call above having already filled tvNoProject.
        tvNoProject.setOnClickListener(onClickListener);
    }
}
