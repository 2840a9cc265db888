/*
 * Renders one relevance-type control cell in a worksheet table row, either as a count label or as
 * a horizontal list of linked-row chips. The constructor inflates the cell layout into the base
 * class's content container, binds the views and attaches one reusable adapter to the chip list.
 * bind decodes the control's string value and picks which of the two views to show from the
 * control type and its advance setting. It always finishes with the base class's refreshShow.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.library.flowlayout.SpaceItemDecoration;
import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.model.net.worksheet.WorkSheetRelevanceRowData;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRowDropDownAdapter;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.L;

import java.util.ArrayList;
import java.util.List;

public class WorkSheetTableViewRelevanceRowViewHolder extends BaseWorkSheetTableViewControlViewHolder {

    @BindView(R.id.rv_recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.ll_root)
    LinearLayout mRootView;
    @BindView(R.id.tv_relevance_num)
    TextView mTvRelevanceNum;

    /**
     * Holds the last decoded list of linked rows; a bind whose value parses as a JSON list
     * replaces it, and the chip adapter receives it.
     */
    private ArrayList<WorkSheetRelevanceRowData> datalist = new ArrayList<>();
    private final WorkSheetRowDropDownAdapter mDropDownAdapter;

    public WorkSheetTableViewRelevanceRowViewHolder(View itemView) {
        super(itemView, itemView.getContext());
        // Inflation must come before ButterKnife.bind, otherwise the ids inside the inflated
        // layout would not be found when binding.
        LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_worksheet_table_relevance_type, mRlContent, true);
        ButterKnife.bind(this, itemView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // One adapter per holder, refilled through setDataList on each bind rather than recreated.
        mDropDownAdapter = new WorkSheetRowDropDownAdapter(null, true);
        mRecyclerView.setAdapter(mDropDownAdapter);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dp2Px(6.0F)));
    }

    public void bind(WorksheetTemplateControl data, int position) {
        if (!TextUtils.isEmpty(data.value)) {
            // For this type the value is either a plain count or a JSON array: "3" parses to 3,
            // while "[{..},{..}]" throws NumberFormatException and falls to the catch, which
            // decodes the list and counts it, here 2.
            if (data.mType == 34) {
                mRecyclerView.setVisibility(View.GONE);
                mTvRelevanceNum.setVisibility(View.VISIBLE);
                try {
                    //异常处理就是逻辑处理
                    Integer   integer = Integer.parseInt(data.value);
                    // A zero or negative count clears the label instead of showing a number.
                    if (integer > 0) {
                        mTvRelevanceNum.setText(ResUtil.getStringRes(R.string.new_relevance_row_num, WorkSheetControlUtils.getMaxShowRelevanceCount(integer)));
                    } else {
                        mTvRelevanceNum.setText("");
                    }
                } catch (Exception e) {
                    try {
                        datalist = new Gson().fromJson(data.value, new TypeToken<List<WorkSheetRelevanceRowData>>() {}.getType());
                    } catch (Exception exception) {
                        L.e(exception);
                    }
                    // Gson returns null for blank input, so the list is reset to empty to keep the
                    // size check below from failing.
                    if (datalist == null) {
                        datalist = new ArrayList<>();
                    }
                    if (datalist.size() > 0) {
                        mTvRelevanceNum.setText(ResUtil.getStringRes(R.string.new_relevance_row_num, WorkSheetControlUtils.getMaxShowRelevanceCount(datalist.size())));
                    } else {
                        mTvRelevanceNum.setText("");
                    }
                    e.printStackTrace();
                }
            } else {
                String value = data.value;
                try {
                    datalist = new Gson().fromJson(value, new TypeToken<List<WorkSheetRelevanceRowData>>() {}.getType());
                } catch (Exception exception) {
                    L.e(exception);
                }
                if (datalist == null) {
                    datalist = new ArrayList<>();
                }
                // Only this combination shows a number instead of chips; the count starts as the
                // list size and is replaced by the value itself when the value is a plain integer.
                if (data.mType == 29 && data.mEnumDefault == 2
                        && data.mWorkSheetRowAdvanceSetting != null && !TextUtils.isEmpty(data.mWorkSheetRowAdvanceSetting.showtype)
                        && "2".equals(data.mWorkSheetRowAdvanceSetting.showtype)) {//选项列表直接展示数字
                    mTvRelevanceNum.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    if (datalist != null) {
                        int count = datalist.size();
                        try {
                            count = Integer.parseInt(value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (count > 0) {
                            mTvRelevanceNum.setText(ResUtil.getStringRes(R.string.new_relevance_row_num, WorkSheetControlUtils.getMaxShowRelevanceCount(count)));
                        } else {
                            mTvRelevanceNum.setText("");
                        }
                    }
                } else {
                    mTvRelevanceNum.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    // Whether chips can be clicked depends on the control and on the platform
                    // check passed in; the adapter also receives this holder's current layout
                    // position, not the position argument.
                    boolean  canRelevanceClick = data.canRelevanceClick(OemTypeEnumBiz.isPrivateAndVersionLow330(mRlContent.getContext()));
                    mDropDownAdapter.setDataList(datalist, canRelevanceClick, data, getLayoutPosition());
                }
            }
        } else {
            // An empty value hides both views, leaving the cell blank apart from what refreshShow
            // draws.
            mRecyclerView.setVisibility(View.GONE);
            mTvRelevanceNum.setVisibility(View.GONE);
        }
        refreshShow(data, position);
    }

}
