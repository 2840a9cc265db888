/*
 * Draws one entry row and, for a second-level group, a nested list of that group's own entries
 * built from the matching child section. bind finds that child by comparing each child section's
 * appSectionId with the entry's workSheetId, then sets the arrow and the nested list from the
 * child's fold flag. The listener and outer position given to the constructor are passed unchanged
 * to every nested adapter, so nested rows report to the same listener with the same outer
 * position.
 */
package com.lorbedor.presentation.ui.app.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppSection;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.presentation.ui.app.adapter.AppSectionsAdapter;
import com.lorbedor.presentation.ui.app.adapter.AppWorkSheetAdapter;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import java.util.ArrayList;

/**
 * One entry of a section in list style: a worksheet or custom page, or a second-level group (page
 * type 2) that lists its own worksheets below it unless folded. The adapter sets the clicks on
 * mLlSection.
 */
public class AppWorkSheetViewHolder extends RecyclerView.ViewHolder {

    public final LinearLayout mLlSection;
    private final ImageView mIvIcon;
    private final TextView mTvName;
    private final ImageView mIvHide;
    private final ImageView mIvExpend;
    private final RecyclerView mRvChildren;
    private final View mDivider;
    private final AppSectionsAdapter.OnWorkSheetClickListener mListener;
    /**
     * Position of the enclosing section row. It is fixed at construction and not changed by bind.
     */
    private final int mOutpos;

    public AppWorkSheetViewHolder(ViewGroup parent, AppSectionsAdapter.OnWorkSheetClickListener listener, int outpos) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_worksheet_row, parent, false));
        mListener = listener;
        mOutpos = outpos;
        mLlSection = itemView.findViewById(R.id.ll_app_worksheet);
        mIvIcon = itemView.findViewById(R.id.iv_app_worksheet_icon);
        mTvName = itemView.findViewById(R.id.tv_app_worksheet_name);
        mIvHide = itemView.findViewById(R.id.iv_app_worksheet_hide);
        mIvExpend = itemView.findViewById(R.id.iv_app_worksheet_expend);
        mRvChildren = itemView.findViewById(R.id.rv_app_worksheet_children);
        mDivider = itemView.findViewById(R.id.view_app_worksheet_divider);
        mRvChildren.setLayoutManager(new LinearLayoutManager(parent.getContext()));
    }

    public void bind(AppWorkSheet sheet, ArrayList<AppSection> childSections, boolean showDivider) {
        mTvName.setText(sheet.workSheetName);
        // Status 2 (hidden everywhere) and 4 (hidden on mobile) are marked for the admins who see
        // them.
        mIvHide.setVisibility(sheet.status == AppWorkSheet.WorkSheetShowStatus.AllHide
                || sheet.status == AppWorkSheet.WorkSheetShowStatus.APPHide ? View.VISIBLE : View.GONE);
        // The caller decides per row whether the divider shows.
        mDivider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(sheet.iconUrl)) {
            ImageLoader.displayImageWithGlide(itemView.getContext(), sheet.iconUrl, mIvIcon);
        } else {
            // Clearing the image matters because holders are reused: without it, an entry with no
            // icon would keep the icon of the entry bound before it.
            mIvIcon.setImageDrawable(null);
        }
        AppSection child = null;
        // Only page type SecondGroup can own children, and only when a child list was given; every
        // other entry skips the search.
        if (sheet.mPageType == AppWorkSheet.PageType.SecondGroup && childSections != null) {
            for (AppSection section : childSections) {
                // The first child section whose id equals the entry's id is used, and later
                // matches are ignored. A group with no match gets no arrow and no nested list.
                if (TextUtils.equals(section.appSectionId, sheet.workSheetId)) {
                    child = section;
                    break;
                }
            }
        }
        if (child != null) {
            mIvExpend.setVisibility(View.VISIBLE);
            // Same fold drawing as the section header: 0 degrees and hidden when folded, 90
            // degrees and shown when open.
            mIvExpend.setRotation(child.isListShrink ? 0 : 90);
            mRvChildren.setVisibility(child.isListShrink ? View.GONE : View.VISIBLE);
            // A new adapter is created on every bind, so the nested rows are rebuilt each time;
            // null lists inside the child become empty ones.
            mRvChildren.setAdapter(new AppWorkSheetAdapter(child.mAppWorkSheets != null ? child.mAppWorkSheets : new ArrayList<AppWorkSheet>(),
                    child.childAppSections != null ? child.childAppSections : new ArrayList<AppSection>(), mListener, mOutpos));
        } else {
            // Both are hidden for plain entries, so a reused group row leaves no stale arrow or
            // children behind.
            mIvExpend.setVisibility(View.GONE);
            mRvChildren.setVisibility(View.GONE);
        }
    }
}
