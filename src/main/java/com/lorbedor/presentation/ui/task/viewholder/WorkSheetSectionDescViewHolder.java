/*
 * Shows a section's description, falling back to the field's value, and hides the row when both
 * are empty; the line limit is fixed once, at construction.
 */
package com.lorbedor.presentation.ui.task.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

/**
 * The description under a section of a record; in a detail page it is shown in full, elsewhere
 * cut to three lines.
 */
public class WorkSheetSectionDescViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTvDesc;

    public WorkSheetSectionDescViewHolder(ViewGroup parent, boolean isDetail) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worksheet_section_desc, parent, false));
        mTvDesc = (TextView) itemView.findViewById(R.id.tv_section_desc);
        // Truncation is set only here, so a holder keeps the same limit for its whole life, and
        // detail holders keep the layout's own settings.
        if (!isDetail) {
            mTvDesc.setMaxLines(3);
            mTvDesc.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public void bind(WorksheetTemplateControl control) {
        // A non-empty mDesc wins; with an empty mDesc and a value of "x", the text is "x".
        String desc = !TextUtils.isEmpty(control.mDesc) ? control.mDesc : control.value;
        mTvDesc.setText(desc);
        mTvDesc.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
    }
}
