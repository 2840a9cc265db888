/*
 * Renders one section row in the app editor list and passes two gestures to the adapter's
 * listener: a tap on the more icon and a long press on the drag handle. Both handlers are set once
 * in the constructor and read fields that bind overwrites, so a recycled holder always reports the
 * section it currently shows. Until the first bind the more tap does nothing, because the handler
 * checks mSection.
 */
package com.lorbedor.presentation.ui.app.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.freelib.multiitem.adapter.holder.BaseViewHolder;
import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.app.AppSection;
import com.lorbedor.presentation.ui.app.adapter.EditAppDetailAdapter;

/**
 * One section in the app editor: name with the number of entries, a "more" action (rename,
 * delete) and a drag handle that starts reordering.
 */
public class EditAppDetailSectionsViewHolder extends BaseViewHolder {

    private final TextView mTvName;
    private final View mIvMore;
    private final View mDivider;
    private final EditAppDetailAdapter.OnWorkSheetActionListener mListener;
    /**
     * Set by bind and read by the more click; while it is null that click is ignored.
     */
    private AppSection mSection;
    /**
     * Number of sections in the whole app, not in this section. It is passed with the more click,
     * and every row of an app with three sections carries 3.
     */
    private int mSectionSize;

    public EditAppDetailSectionsViewHolder(ViewGroup parent, EditAppDetailAdapter.OnWorkSheetActionListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_app_detail_section_v, parent, false));
        mListener = listener;
        mTvName = itemView.findViewById(R.id.tv_edit_app_section_name);
        mIvMore = itemView.findViewById(R.id.iv_edit_app_section_more);
        mDivider = itemView.findViewById(R.id.view_edit_app_section_divider);
        mIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && mSection != null) {
                    mListener.onWorksheetSectionMoreClick(mSection, v, mSectionSize);
                }
            }
        });
        // Returns true, consuming the long press, only when a listener took the drag. Without a
        // listener it returns false, so the press is left unhandled.
        itemView.findViewById(R.id.iv_edit_app_section_drag).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    mListener.startDrag(EditAppDetailSectionsViewHolder.this);
                    return true;
                }
                return false;
            }
        });
    }

    public void bind(AppSection section, boolean isLast, AppDetailData appDetailData) {
        mSection = section;
        // Falls back to 0 when the app has no section list.
        mSectionSize = appDetailData.appSections != null ? appDetailData.appSections.size() : 0;
        int count = section.mAppWorkSheets != null ? section.mAppWorkSheets.size() : 0;
        // A section named "Sales" with 4 worksheets fills the format resource with "Sales" and 4.
        // A null name becomes empty text and a null worksheet list counts as 0.
        mTvName.setText(itemView.getContext().getString(R.string.edit_app_section_name_count, section.name == null ? "" : section.name, count));
        // The divider is hidden under the last row only.
        mDivider.setVisibility(isLast ? View.GONE : View.VISIBLE);
    }
}
