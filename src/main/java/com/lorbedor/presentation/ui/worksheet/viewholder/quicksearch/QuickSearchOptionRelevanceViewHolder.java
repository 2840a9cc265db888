/*
 * Renders a quick-search filter row built on a chip list; it looks up the item's template control
 * and hides the row when none matches. Otherwise it puts one of four adapters on a shared
 * flow-layout RecyclerView, chosen by the control's kind. For option controls it builds the
 * visible option list, marks selections from filterItem.values, and summarizes them in
 * mTvSelectedContent. Type 29 does the same for relevance records, with a three-line cap and a
 * "more" link. The expand and arrow clicks are subscribed once in the constructor and read the
 * last bound item and control at click time.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder.quicksearch;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.library.flowlayout.SpaceItemDecoration;
import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.ui.worksheet.adapter.QuickSearchFiledAdapter;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetFastFilterMemberTabAdapter;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetFastFilterTextTabAdapter;
import com.lorbedor.presentation.ui.worksheet.adapter.filed.QuickOptionItemAdapter;
import com.lorbedor.presentation.ui.worksheet.adapter.filed.QuickRelevanceItemAdapter;
import com.lorbedor.presentation.ui.worksheet.widget.FlowLayoutManager;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QuickSearchOptionRelevanceViewHolder extends QuickSearchBaseViewHolder {

    RecyclerView mRecyclerView;

    LinearLayout mLlRight;

    TextView mTvControlName;

    TextView mTvSelectedContent;

    TextView mTvExpend;

    ImageView mIvArrow;

    /**
     * bind() resets its line limit for every matched control; only the type 29 branch lowers it to
     * 3.
     */
    private final FlowLayoutManager mLayoutManager;

    /**
     * Set on each bind() from the lookup; null when no control matches the item.
     */
    private WorksheetTemplateControl currentControl;

    /**
     * The adapters are created once, and bind() swaps one of them onto mRecyclerView according to
     * the control's kind.
     */
    private final QuickRelevanceItemAdapter mRelevanceAdapter;

    private final WorkSheetFastFilterMemberTabAdapter mMemberAdapter;

    private final WorkSheetFastFilterTextTabAdapter mTextOptionAdapter;

    private QuickOptionItemAdapter mAdapter;

    /**
     * The last bound item, which the click handlers pass to the listener.
     */
    private WorkSheetFilterItem mFilterItem;

    public QuickSearchOptionRelevanceViewHolder(ViewGroup parent, QuickSearchFiledAdapter.OnFilterValuesUpdateListener onFilterValuesUpdateListener) {
        super(parent);
        ButterKnife.bind(this, itemView);
        // Nested scrolling is turned off for this inner list, which sits inside the outer filter
        // list.
        mRecyclerView.setNestedScrollingEnabled(false);
        mLayoutManager = new FlowLayoutManager();
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Adds 4dp of spacing, converted to pixels, around each chip.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dp2Px(4.0f)));
        mAdapter = new QuickOptionItemAdapter(getLayoutPosition(), onFilterValuesUpdateListener);
        mMemberAdapter = new WorkSheetFastFilterMemberTabAdapter(getLayoutPosition(), onFilterValuesUpdateListener);
        mTextOptionAdapter = new WorkSheetFastFilterTextTabAdapter(getLayoutPosition(), onFilterValuesUpdateListener);
        mRelevanceAdapter = new QuickRelevanceItemAdapter(getLayoutPosition(), onFilterValuesUpdateListener);
        // Both handlers read mFilterItem and currentControl when the click happens, so they
        // reflect the most recent bind().
        RxViewUtil.clicks(mTvExpend).subscribe(aVoid -> {
            if (onFilterValuesUpdateListener != null) {
                onFilterValuesUpdateListener.onLookMoreClick(getLayoutPosition(), mFilterItem, currentControl, null);
            }
        });
        // The arrow is visible only in the member and text branches, when the item is
        // single-select and has at least one value.
        RxViewUtil.clicks(mIvArrow).subscribe(aVoid -> {
            if (onFilterValuesUpdateListener != null) {
                onFilterValuesUpdateListener.onAddValueClick(mFilterItem);
            }
        });
    }

    public void bind(WorkSheetFilterItem filterItem, ArrayList<WorksheetTemplateControl> controls) {
        super.bind(filterItem);
        mFilterItem = filterItem;
        mTvControlName.setText(filterItem.mControlName);
        WorksheetTemplateControl control = WorkSheetControlUtils.getControlById(controls, filterItem.controlId);
        if (control != null) {
            // The holder keeps a clone of the matched control, and every branch below reads the
            // control's type and options from this copy.
            this.currentControl = control.clone();
        } else {
            this.currentControl = null;
        }
        // A height of 0 hides the row while it stays in the adapter. Only an unmatched control
        // leads here.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (currentControl == null) {
            layoutParams.height = 0;
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // When the item has no name, the title falls back: system fields get their name from
            // getSystemNameById, and other fields use the control's own name.
            if (TextUtils.isEmpty(filterItem.mControlName)) {
                if (WorkSheetControlUtils.checkIsSystemFiled(currentControl.mControlId)) {
                    mTvControlName.setText(WorkSheetControlUtils.getSystemNameById(currentControl.mControlId));
                } else {
                    mTvControlName.setText(this.currentControl.mControlName);
                }
            }
        }
        itemView.setLayoutParams(layoutParams);
        // The summary, expand text and arrow are cleared before branching, so a recycled holder
        // shows nothing left from an earlier row unless a branch sets it again.
        mTvSelectedContent.setText("");
        mTvExpend.setText("");
        mIvArrow.setVisibility(View.GONE);
        if (this.currentControl != null) {
            // The line limit is uncapped for every matched control; only the type 29 branch lowers
            // it.
            mLayoutManager.setMaxLine(Integer.MAX_VALUE);
            if (this.currentControl.isOptionControl()) {
                // The options are copied into a new list, so the removals below leave the
                // control's own option list unchanged.
                ArrayList<TaskProjectOption> datalist = new ArrayList<>(this.currentControl.mOptions);
                Iterator<TaskProjectOption> optionIterator = datalist.iterator();
                String navValue = filterItem.getNavFilterValue();
                ArrayList<String> navList = new ArrayList<>();
                // In nav mode "2", only options whose keys appear in the JSON array navValue
                // survive. Example: with navValue ["a","c"] and options a, b and c, only a and c
                // remain. If navValue is empty or parses to null, navList is empty and every
                // option is removed.
                if ("2".equals(filterItem.getNavShow())) {
                    if (!TextUtils.isEmpty(navValue)) {
                        navList = new Gson().fromJson(navValue, new TypeToken<List<String>>() {
                        }.getType());

                    }
                    if (navList == null) {
                        navList = new ArrayList<>();
                    }
                }
                while (optionIterator.hasNext()) {
                    TaskProjectOption option = optionIterator.next();
                    // Deleted options are dropped whatever the nav mode is.
                    if (option.mIsDelete) {
                        optionIterator.remove();
                        continue;
                    }
                    if ("2".equals(filterItem.getNavShow()) && !navList.contains(option.key)) {
                        optionIterator.remove();
                    }
                }
                 if (filterItem.isShowNullItem()) {
                     // 增加空值
                     datalist.add(0, filterItem.createNullOptionItem(mRecyclerView.getContext()));
                 }
                mRecyclerView.setAdapter(mAdapter);
                // Flags are cleared first, so only keys found in filterItem.values end up
                // selected; when values is null, every option stays unselected.
                for (TaskProjectOption taskProjectOption : datalist) {
                    taskProjectOption.isSelected = false;
                }
                if (filterItem.values != null) {
                    for (TaskProjectOption taskProjectOption : datalist) {
                        if (filterItem.values.contains(taskProjectOption.key)) {
                            taskProjectOption.isSelected = true;
                        }
                        // filterType 7 also selects any option whose key is empty.
                        if (filterItem.filterType == 7 && TextUtils.isEmpty(taskProjectOption.key)) {
                            taskProjectOption.isSelected = true;
                        }
                    }
                }
                mAdapter.setDatalist(datalist, getLayoutPosition());
                // One selection shows that option's name. Several show the count string, so 3
                // selections format selected_options_size with 3. None leaves the summary empty.
                int selectedSize = WorkSheetControlUtils.getSelectSize(datalist);
                if (selectedSize > 0) {
                    if (selectedSize == 1) {
                        String selectOptionName = WorkSheetControlUtils.getSelectOptionName(datalist);
                        mTvSelectedContent.setText(selectOptionName);
                    } else {
                        mTvSelectedContent.setText(ResUtil.getStringRes(R.string.selected_options_size, selectedSize));
                    }
                } else {
                    mTvSelectedContent.setText("");
                }
            } else if (this.currentControl.getType() == 29) {
                // Relevance rows are capped at three lines, and the "more" link opens the full
                // list through onLookMoreClick.
                mLayoutManager.setMaxLine(3);
                mTvExpend.setVisibility(View.VISIBLE);
                mTvExpend.setText(R.string.more);
                mRecyclerView.setAdapter(mRelevanceAdapter);
                ArrayList<WorksheetRecordListEntity> list = new ArrayList<>();
                if (filterItem.relevanceList != null) {
                    for (WorksheetRecordListEntity entity : filterItem.relevanceList) {
                        // When values is null, each record keeps whatever selection flag it
                        // already had.
                        if (filterItem.values != null) {
                            if (filterItem.values.contains(entity.mRowId)) {
                                entity.isSelected = true;
                            } else {
                                entity.isSelected = false;
                            }
                        }
                    }
                    list.addAll(filterItem.relevanceList);
                }
                // 增加空值
                if (filterItem.isShowNullItem()) {
                    // The null item is inserted at index 0 after the marking loop, so that loop
                    // never touches it.
                    list.add(0, filterItem.createNullRelevanceItem(mRecyclerView.getContext(), filterItem));
                }
                mRelevanceAdapter.setDatalist(list, getLayoutPosition());
                // Both the count and the single name are worked out from the combined list and the
                // filter item.
                int selectedSize = WorkSheetControlUtils.getReleanceSelectSize(list, filterItem);
                if (selectedSize > 0) {
                    if (selectedSize == 1) {
                        String selectOptionName = WorkSheetControlUtils.getReleanceSelectName(list, filterItem);
                        mTvSelectedContent.setText(selectOptionName);
                    } else {
                        mTvSelectedContent.setText(ResUtil.getStringRes(R.string.selected_options_size, selectedSize));
                    }
                } else {
                    mTvSelectedContent.setText("");
                }
            } else if (this.currentControl.getType() == 26) {
                // Type 26 uses the member adapter and fills it from the control and item.
                mRecyclerView.setAdapter(mMemberAdapter);
                mMemberAdapter.setDataList(currentControl, filterItem);
                // The arrow shows only for a single-select item that has at least one value. The
                // three text-adapter branches below apply the same rule.
                if (filterItem.isMulitipleSelect() || filterItem.values == null || filterItem.values.size() <= 0) {
                    mIvArrow.setVisibility(View.GONE);
                } else {
                    mIvArrow.setVisibility(View.VISIBLE);
                }
            } else if (this.currentControl.getType() == 27 || this.currentControl.getType() == 48) {
                // Types 27, 48, 19, 23, 24 and 35 all use the same text adapter, filled the same
                // way.
                mRecyclerView.setAdapter(mTextOptionAdapter);
                mTextOptionAdapter.setDataList(currentControl, filterItem);
                if (filterItem.isMulitipleSelect() || filterItem.values == null || filterItem.values.size() <= 0) {
                    mIvArrow.setVisibility(View.GONE);
                } else {
                    mIvArrow.setVisibility(View.VISIBLE);
                }
            } else if (this.currentControl.getType() == 19 || this.currentControl.getType() == 23 || this.currentControl.getType() == 24) {
                mRecyclerView.setAdapter(mTextOptionAdapter);
                mTextOptionAdapter.setDataList(currentControl, filterItem);
                if (filterItem.isMulitipleSelect() || filterItem.values == null || filterItem.values.size() <= 0) {
                    mIvArrow.setVisibility(View.GONE);
                } else {
                    mIvArrow.setVisibility(View.VISIBLE);
                }
            } else if (this.currentControl.getType() == 35) {
                mRecyclerView.setAdapter(mTextOptionAdapter);
                mTextOptionAdapter.setDataList(currentControl, filterItem);
                if (filterItem.isMulitipleSelect() || filterItem.values == null || filterItem.values.size() <= 0) {
                    mIvArrow.setVisibility(View.GONE);
                } else {
                    mIvArrow.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_quick_filter_option_relevance_out_container;
    }
}
