/*
 * Grid header row for an app section: a clickable name bar with an expand icon above a nested
 * vertical list of the section's worksheets. The constructor builds the nested list with an
 * AppGradeWorksheetListAdapter that shares the worksheet click listener, and routes taps on the
 * name bar to onExpendClick with the row position. bind shows or hides the nested list according
 * to section.isListShrink. When the section is expanded, bind first regroups its worksheets in
 * place with getGroupDataV3, then hands them and the child sections to the adapter.
 */
package com.lorbedor.presentation.ui.app.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppSection;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.presentation.ui.app.adapter.AppGradeWorksheetListAdapter;
import com.lorbedor.presentation.ui.app.adapter.AppSectionsAdapter;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.view.recyclerview.layoutmanager.StickyHeaderGridAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import rx.functions.Action1;

public class AppGradSectionsViewHolder extends StickyHeaderGridAdapter.ViewHolder {

    @BindView(R.id.ll_section)
    LinearLayout mLlSection;
    @BindView(R.id.tv_sectionName)
    TextView mTvSectionName;
    @BindView(R.id.iv_expend)
    ImageView mIvExpend;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private final AppGradeWorksheetListAdapter mAdapter;
    public View bottomView;
    private final AppSectionsAdapter.OnWorkSheetClickListener mOnWorkSheetClickListener;
    private Context mContext;
    /**
     * Column count passed through to the nested adapter on every bind.
     */
    private int mChildColumn;

    public AppGradSectionsViewHolder(ViewGroup viewGroup, int childColumn, final AppSectionsAdapter.OnWorkSheetClickListener onWorkSheetClickListener) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_app_section, viewGroup, false));
        ButterKnife.bind(this, itemView);
        mContext = viewGroup.getContext();
        mChildColumn = childColumn;
        mTvSectionName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(viewGroup.getContext()));
        mAdapter = new AppGradeWorksheetListAdapter(onWorkSheetClickListener);
        mRecyclerView.setPadding(0, 0, 0, DisplayUtil.dp2Px(16));
        mRecyclerView.setAdapter(mAdapter);
        mOnWorkSheetClickListener = onWorkSheetClickListener;
        RxViewUtil.clicks(mLlSection)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mOnWorkSheetClickListener != null) {
                            // Only the layout position is reported. This holder never changes
                            // isListShrink itself, so the expanded state changes only when bind
                            // runs again with an updated section.
                            mOnWorkSheetClickListener.onExpendClick(getLayoutPosition());
                        }
                    }
                });
    }

    public void bind(AppSection section, String keyword) {
        // An empty or null name hides the whole header bar, including the expand icon.
        if (TextUtils.isEmpty(section.name)) {
            mLlSection.setVisibility(View.GONE);
        } else {
            mLlSection.setVisibility(View.VISIBLE);
            mTvSectionName.setText(section.name);
            mTvSectionName.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        }
        mRecyclerView.setVisibility(section.isListShrink ? View.GONE : View.VISIBLE);
        mIvExpend.setImageResource(section.isListShrink ? R.drawable.icon_adddelegation : R.drawable.icon_reduce_delegation);
        // Regrouping changes the section passed in by appending to childAppSections and replacing
        // mAppWorkSheets. Binding the same section again adds nothing, because every entry is then
        // of type SecondGroup.
        if (!section.isListShrink) {
            getGroupDataV3(section);
            mAdapter.setDataList(section.mAppWorkSheets, section.childAppSections, keyword,getLayoutPosition(),mChildColumn);
            // When expanded the header has no bottom padding, so the list sits directly under it;
            // a collapsed row gets 10dp at top and bottom.
            mLlSection.setPadding(0, DisplayUtil.dp2Px(10), 0, 0);
        } else {
            mLlSection.setPadding(0, DisplayUtil.dp2Px(10), 0, DisplayUtil.dp2Px(10));
        }
    }

    private void getGroupData(AppSection appSection){
        ArrayList<AppWorkSheet> list = new ArrayList<>();
        Iterator<AppWorkSheet> iterator = appSection.mAppWorkSheets.iterator();
        while (iterator.hasNext()){
            AppWorkSheet appWorkSheet = iterator.next();
            if(appWorkSheet.mPageType != AppWorkSheet.PageType.SecondGroup){
                list.add(appWorkSheet);
                iterator.remove();
            }
        }
        if(list.size() > 0){
            AppSection section = new AppSection();
            section.name = mContext.getString(R.string.other);
            section.mAppWorkSheets =list;
            section.appSectionId = "";
            appSection.childAppSections.add(section);
            AppWorkSheet worksheet = new AppWorkSheet();
            worksheet.workSheetId = "";
            worksheet.workSheetName = mContext.getString(R.string.other);
            worksheet.mPageType = AppWorkSheet.PageType.SecondGroup;
            appSection.mAppWorkSheets.add(worksheet);
        }
    }

    // Groups consecutive worksheets whose page type is not 2 into unnamed child sections
    private void getGroupDataV3(AppSection appSection){
        // Walks the worksheets once, buffering runs of entries that are not SecondGroup; each run
        // is flushed when a SecondGroup entry or the end of the list is reached.
        Iterator<AppWorkSheet> iterator = appSection.mAppWorkSheets.iterator();
        ArrayList<AppWorkSheet> list = new ArrayList<>(), finalList = new ArrayList<>();
        while (iterator.hasNext()){
            AppWorkSheet appWorkSheet = iterator.next();
            int index = appSection.mAppWorkSheets.indexOf(appWorkSheet);
            if(appWorkSheet.mPageType != AppWorkSheet.PageType.SecondGroup){
                list.add(appWorkSheet);
            }
            // Example: for [A, B, G, C] with only G of type SecondGroup, [A, B] is flushed at G
            // and [C] at the end, giving finalList [P1, G, P2] and two new child sections.
            if(appWorkSheet.mPageType == AppWorkSheet.PageType.SecondGroup || !iterator.hasNext()){
                if(!list.isEmpty()){
                    // A random UUID links each new child section to its placeholder worksheet. The
                    // same string becomes the section's appSectionId and the placeholder's
                    // workSheetId, and both names are left empty.
                    String appSectionId = UUID.randomUUID().toString();
                    AppSection section = new AppSection();
                    section.name = "";
                    section.mAppWorkSheets =new ArrayList<>();
                    section.mAppWorkSheets.addAll(list);
                    section.appSectionId = appSectionId;
                    appSection.childAppSections.add(section);
                    AppWorkSheet worksheet = new AppWorkSheet();
                    worksheet.workSheetId = appSectionId;
                    worksheet.workSheetName = "";
                    worksheet.mPageType = AppWorkSheet.PageType.SecondGroup;
                    finalList.add(worksheet);
                    list.clear();
                }
                // The SecondGroup entry is added after the placeholder for the run before it,
                // which keeps runs and groups in their original order.
                if(appWorkSheet.mPageType == AppWorkSheet.PageType.SecondGroup){
                    finalList.add(appWorkSheet);
                }
            }
            // Each visited entry is removed through the iterator, which empties the original list
            // without a ConcurrentModificationException before that list is replaced by finalList.
            iterator.remove();
        }
        // An empty input ends here with an empty list and no child sections added.
        appSection.mAppWorkSheets = finalList;
    }
}
