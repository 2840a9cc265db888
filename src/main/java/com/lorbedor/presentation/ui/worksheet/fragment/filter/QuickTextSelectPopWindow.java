/*
 * Builds a drop-down list of the fast-filter fields that are text-typed, so the user can pick the
 * one the quick search applies to. Each row shows the field's name from the template controls,
 * falling back to the filter item's own name, and a tick on the row matching currentItem by
 * controlId. A tap posts EventQuickSearchTextFiledSelected with the stored view and the tapped
 * item, then closes the window.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.filter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.worksheet.event.EventQuickSearchTextFiledSelected;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.util.ArrayList;

/**
 * Chooses which text field of the view's fast filters the search box searches in. Choosing one
 * posts EventQuickSearchTextFiledSelected for the view; the list screen then searches that field.
 */
public class QuickTextSelectPopWindow extends PopupWindow {
    private final Context mContext;
    private final WorkSheetView mWorkSheetView;

    public QuickTextSelectPopWindow(Context context, ArrayList<WorkSheetFilterItem> fastFilterItems, WorkSheetFilterItem currentItem,
                                    ArrayList<WorksheetTemplateControl> controls, WorkSheetView workSheetView,
                                    PopupWindow.OnDismissListener onDismissListener) {
        // Full width, height sized to the rows. The final true makes the window focusable, so it
        // takes input while shown.
        super(LayoutInflater.from(context).inflate(R.layout.pop_ws_select_list, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mContext = context;
        mWorkSheetView = workSheetView;
        // A transparent background drawable is set together with outside touch, so that taps
        // outside the window can dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        if (onDismissListener != null) {
            setOnDismissListener(onDismissListener);
        }
        View content = getContentView();
        ((TextView) content.findViewById(R.id.tv_pop_title)).setText(R.string.ws2_search_in);
        LinearLayout items = content.findViewById(R.id.ll_pop_items);
        // With no items the window still has its title, but the list stays empty.
        if (fastFilterItems == null) {
            return;
        }
        for (final WorkSheetFilterItem item : fastFilterItems) {
            // Only text-type fields can be searched as text, so all other fast filters are
            // skipped.
            if (!item.isTextTypeFiled()) {
                continue;
            }
            View row = LayoutInflater.from(context).inflate(R.layout.item_ws_select_row, items, false);
            row.findViewById(R.id.iv_icon).setVisibility(View.GONE);
            row.findViewById(R.id.tv_sub_title).setVisibility(View.GONE);
            // When no control matches item.controlId, the row uses the filter item's own
            // mControlName instead.
            WorksheetTemplateControl control = WorkSheetControlUtils.getControlById(controls, item.controlId);
            ((TextView) row.findViewById(R.id.tv_title)).setText(control != null ? control.mControlName : item.mControlName);
            // A row is ticked only when both ids are non-null and equal. An item without a
            // controlId is never ticked.
            boolean selected = currentItem != null && item.controlId != null && item.controlId.equals(currentItem.controlId);
            // INVISIBLE rather than GONE keeps the tick's space, so the titles of ticked and
            // unticked rows line up.
            row.findViewById(R.id.iv_selected).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MDEventBus.getBus().post(new EventQuickSearchTextFiledSelected(mWorkSheetView, item));
                    dismiss();
                }
            });
            items.addView(row);
        }
    }

    public void showPop(View anchor, int yOffset) {
        // The window drops below the anchor, aligned to its start edge.
        showAsDropDown(anchor, 0, 0, Gravity.START);
    }
}
