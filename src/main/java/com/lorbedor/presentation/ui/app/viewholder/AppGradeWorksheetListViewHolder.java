/*
 * Renders one entry of a sticky-header grid list of app worksheets: a header row plus a nested
 * grid of the child worksheets that belong to it. The parent adapter hands over the child sections
 * through setChildSection, then calls bind for the entry. bind looks up the child section whose id
 * equals the entry's workSheetId and decides which of the header, hide icon and nested grid are
 * visible. Grid items go to an AppChildGradeWorkSheetListAdapter built with the same click
 * listener. Long presses on the header are reported from here with both the outer and inner
 * positions.
 */
package com.lorbedor.presentation.ui.app.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.app.views.ItemDecorationAlbumColumns;
import com.lorbedor.data.model.net.app.AppSection;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.presentation.ui.app.adapter.AppChildGradeWorkSheetListAdapter;
import com.lorbedor.presentation.ui.app.adapter.AppSectionsAdapter;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.view.recyclerview.layoutmanager.StickyHeaderGridAdapter;

import java.util.ArrayList;

import rx.functions.Action1;

public class AppGradeWorksheetListViewHolder extends StickyHeaderGridAdapter.ViewHolder {

    @BindView(R.id.ll_section)
    LinearLayout mLlSection;
    @BindView(R.id.tv_section_name)
    TextView mTvSectionName;
    @BindView(R.id.iv_expend)
    ImageView mIvExpend;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_worksheet_hide)
    ImageView mIvWorksheetHide;

    /**
     * Adapter of the nested grid, created once per holder. bind refills it when a child section is
     * found; for entries with an empty id, only when that section has worksheets.
     */
    private AppChildGradeWorkSheetListAdapter mAdapter;
    private final Context mContext;
    /**
     * Sections searched by getChildSection. Until setChildSection is called this is null, so no
     * entry finds a child section and its grid stays hidden.
     */
    private ArrayList<AppSection> mChildAppSections;
    /**
     * Entry from the latest bind, read later by the long-click handler.
     */
    private AppWorkSheet mAppWorkSheet;
    public int mWidth;
    /**
     * Outer position fixed at construction. It is passed to the nested adapter and to the
     * long-click callback, and rebinding does not change it.
     */
    private int mOutpos;
    /**
     * Child section matched in the latest bind. It is set together with mAppWorkSheet, so both
     * describe the same entry.
     */
    private AppSection mChildSection;

    public AppGradeWorksheetListViewHolder(ViewGroup parent, final int columns,
                                           final AppSectionsAdapter.OnWorkSheetClickListener onWorkSheetClickListener, final int outpos) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_section, parent, false));
        ButterKnife.bind(this, itemView);
        mContext = parent.getContext();
        mOutpos = outpos;
        // 10dp of top padding separates this entry from the one above it.
        mLlSection.setPadding(0, DisplayUtil.dp2Px(10), 0, 0);
        // The nested grid uses the same column count that is given to the child adapter and to
        // ItemDecorationAlbumColumns, along with the 8dp spacing.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(parent.getContext(), columns);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new ItemDecorationAlbumColumns(DisplayUtil.dp2Px(8), columns));
        mRecyclerView.setPadding(DisplayUtil.dp2Px(8), 0, DisplayUtil.dp2Px(8), 0);
        mAdapter = new AppChildGradeWorkSheetListAdapter(onWorkSheetClickListener, columns);
        mRecyclerView.setAdapter(mAdapter);
        // A long press on the header is forwarded only for entries whose workSheetId is not empty.
        // The layout position is read at press time. The worksheet and child section are those
        // from the latest bind.
        RxViewUtil.longClicks(mLlSection).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (onWorkSheetClickListener != null && !TextUtils.isEmpty(mAppWorkSheet.workSheetId)) {
                    onWorkSheetClickListener.onWorkSheetLongClick(outpos, getLayoutPosition(), mAppWorkSheet, mChildSection);
                }
            }
        });
    }

    public void setChildSection(ArrayList<AppSection> childAppSections) {
        mChildAppSections = childAppSections;
    }

    public void bind(final AppWorkSheet appWorkSheet, String data, boolean showSection) {
        // The worksheet id doubles as the key of its child section. For example, a worksheet with
        // id "42" takes its grid items from the section whose appSectionId is "42".
        AppSection childSection = getChildSection(appWorkSheet.workSheetId);
        mChildSection = childSection;
        mAppWorkSheet = appWorkSheet;
        mIvExpend.setVisibility(View.GONE);
        // The constructor gives the grid zero top padding. This adds 8dp on top only when the
        // child section has worksheets, and hides the grid otherwise.
        if (childSection != null && childSection.mAppWorkSheets.size() > 0) {
            mRecyclerView.setPadding(DisplayUtil.dp2Px(8), DisplayUtil.dp2Px(8), DisplayUtil.dp2Px(8), 0);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setPadding(DisplayUtil.dp2Px(8), 0, DisplayUtil.dp2Px(8), 0);
            mRecyclerView.setVisibility(View.GONE);
        }
        // An empty workSheetId marks a grouping entry. Its header shows only when showSection is
        // true and its child section has worksheets. When that section has no worksheets, the
        // header is hidden along with the grid.
        if (TextUtils.isEmpty(appWorkSheet.workSheetId)) {
            if (childSection != null && childSection.mAppWorkSheets.size() > 0) {
                if (showSection) {
                    mLlSection.setVisibility(View.VISIBLE);
                    mTvSectionName.setText(appWorkSheet.workSheetName);
                    mTvSectionName.setTextColor(mContext.getResources().getColor(R.color.gray_75));
                }else {
                    mLlSection.setVisibility(View.GONE);
                }
                // The AllHide status shows the hidden-worksheet icon beside the header.
                if (appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.AllHide) {
                    mIvWorksheetHide.setVisibility(View.VISIBLE);
                } else {
                    mIvWorksheetHide.setVisibility(View.GONE);
                }
                // The nested adapter receives the child worksheets, this entry's status, the data
                // string and the outer position.
                mAdapter.setDataList(childSection.mAppWorkSheets, appWorkSheet.status,data,mOutpos);
            } else {
                mLlSection.setVisibility(View.GONE);
            }
        } else {
            // An entry with a worksheet id always shows its header, with its name or an empty
            // string when the name is empty.
            mLlSection.setVisibility(View.VISIBLE);
            mTvSectionName.setText(TextUtils.isEmpty(appWorkSheet.workSheetName) ? "" : appWorkSheet.workSheetName);
            mTvSectionName.setTextColor(mContext.getResources().getColor(R.color.gray_75));
            if (appWorkSheet.status == AppWorkSheet.WorkSheetShowStatus.AllHide) {
                mIvWorksheetHide.setVisibility(View.VISIBLE);
            } else {
                mIvWorksheetHide.setVisibility(View.GONE);
            }
            // Here the grid data is refreshed whenever a child section exists, even an empty one.
            // In that case the grid stays hidden by the visibility set above.
            if (childSection != null) {
                mAdapter.setDataList(childSection.mAppWorkSheets, appWorkSheet.status,data,mOutpos);
            }
        }
    }

    /**
     * Linear search by appSectionId that returns the first match. It returns null when nothing
     * matches or when setChildSection has not been called.
     */
    private AppSection getChildSection(String sectionId) {
        if (mChildAppSections == null) {
            return null;
        }
        for (AppSection appSection : mChildAppSections) {
            if (appSection.appSectionId.equals(sectionId)) {
                return appSection;
            }
        }
        return null;
    }

}
