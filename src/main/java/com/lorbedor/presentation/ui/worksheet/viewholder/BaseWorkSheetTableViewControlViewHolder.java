package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

/**
 * One cell of a table view row. The cell frame comes from item_base_tableview_filed; each subclass
 * inflates its own content into mRlContent and then binds its views from itemView.
 */
public abstract class BaseWorkSheetTableViewControlViewHolder extends RecyclerView.ViewHolder {

    /**
     * Content container of the cell. Looked up directly (not through the binder), because the
     * subclass binds only after it has inflated its content here.
     */
    protected ViewGroup mRlContent;

    protected final Context mBaseContext;

    public BaseWorkSheetTableViewControlViewHolder(View itemView, Context context) {
        super(itemView);
        mBaseContext = context;
        View content = itemView.findViewById(R.id.rl_content);
        // A cell layout without its own content frame takes the content at its root.
        mRlContent = content instanceof ViewGroup ? (ViewGroup) content : (ViewGroup) itemView;
    }

    /**
     * Last step of every bind: the cell remembers which field it shows (as its tag) and takes the
     * stripe colour of its row, so rows stay readable across the scrolled table.
     */
    protected void refreshShow(WorksheetTemplateControl control, int outPosition) {
        itemView.setTag(control != null ? control.mControlId : null);
        itemView.setBackgroundColor(ResUtil.getColorRes(outPosition % 2 == 0 ? R.color.white : R.color.bg_gray));
    }
}
