/*
 * Shows the API query results for one field and returns the chosen one by event. initInjector
 * reads the request JSON and the record's controls from WeakDataHolder and gives them to the
 * presenter. The presenter then fills mAllList through renderAllList, the query values through
 * renderQueryValue and the shown list through renderSearchResult. search passes a keyword to the
 * presenter, and tapping a result posts it with mQueryValue and finishes the activity.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.view.View;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.domain.viewdata.worksheet.vm.ApiSearchResultVM;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseLoadMoreFragment;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.adapteritem.BaseAdapterItem;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectApiQueryResult;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectApiDropDownResultPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ISelectApiDropDownResultView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * The results of an API-query field's lookup. The request the record built (and the record's
 * fields) wait in WeakDataHolder under the field's id. Choosing a result posts
 * EventSelectApiQueryResult for the screen (mClass, mEventBusId) and closes the picker.
 */
public class SelectApiDropDownResultFragment extends BaseLoadMoreFragment<ApiSearchResultVM> implements ISelectApiDropDownResultView {

    @Inject
    ISelectApiDropDownResultPresenter mPresenter;

    @Arg
    WorksheetTemplateControl mControl;
    @Arg
    Class mClass;
    @Arg
    String mEventBusId;

    private List<ApiSearchResultVM> mAllList = new ArrayList<>();
    private HashMap<String, Object> mQueryValue;

    @Override
    @SuppressWarnings("unchecked")
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        // Each key joins a fixed prefix, "+" and the control id, so both values are looked up per
        // field.
        String controlId = mControl != null ? mControl.mControlId : "";
        Object json = WeakDataHolder.getInstance().getData("APIQueryJson" + "+" + controlId);
        Object controls = WeakDataHolder.getInstance().getData("APIQueryAllControls" + "+" + controlId);
        // A missing value, or one of the wrong type, becomes null instead of causing a
        // ClassCastException. This runs after injection because it needs mPresenter.
        mPresenter.setInitData(mControl, json instanceof String ? (String) json : null,
                controls instanceof ArrayList ? (ArrayList<WorksheetTemplateControl>) controls : null);
    }

    @Override
    protected IPresenter bindLoadMorePresenter() {
        return mPresenter;
    }

    @Override
    public BaseAdapterItem createItem(int type) {
        return new BaseAdapterItem<ApiSearchResultVM>() {
            private TextView mTvTitle;

            @Override
            public int getLayoutResId() {
                return R.layout.item_ws_select_row;
            }

            @Override
            public void bindViews(View itemView) {
                super.bindViews(itemView);
                // Icon and subtitle are hidden, so only the title shows.
                itemView.findViewById(R.id.iv_icon).setVisibility(View.GONE);
                itemView.findViewById(R.id.tv_sub_title).setVisibility(View.GONE);
                mTvTitle = itemView.findViewById(R.id.tv_title);
            }

            @Override
            public void bind(List<ApiSearchResultVM> dataList, final ApiSearchResultVM itemData, int position, boolean isSelectMode) {
                mTvTitle.setText(itemData.getData().title);
                View root = mItemView;
                // INVISIBLE rather than GONE keeps the marker's space, so titles line up whether
                // or not a row is selected.
                root.findViewById(R.id.iv_selected).setVisibility(itemData.isSelected() ? View.VISIBLE : View.INVISIBLE);
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onResultClick(itemData);
                    }
                });
            }
        };
    }

    void onResultClick(ApiSearchResultVM item) {
        // mQueryValue is whatever renderQueryValue last set, or null if it was never called.
        // mEventBusId and mClass let the right screen pick up the event.
        MDEventBus.getBus().post(new EventSelectApiQueryResult(mEventBusId, mClass, mControl, item.getData(), mQueryValue));
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Searches the results (on the server for a searchable query, in the loaded list otherwise).
     */
    public void search(String keyWords) {
        // The keyword is stored in the presenter before the search starts.
        mPresenter.setKeyWords(keyWords);
        mPresenter.startSearch(keyWords);
    }

    @Override
    public List<ApiSearchResultVM> getDataList() {
        // Backs the list the base class reads. renderAllList swaps in a new list rather than
        // filling this one.
        return mAllList;
    }

    @Override
    public void renderAllList(List<ApiSearchResultVM> list) {
        // Null becomes an empty list, so getDataList never returns null.
        mAllList = list != null ? list : new ArrayList<ApiSearchResultVM>();
    }

    @Override
    public void renderQueryValue(HashMap<String, Object> queryValue) {
        mQueryValue = queryValue;
    }

    @Override
    public void renderSearchResult(List<ApiSearchResultVM> list) {
        renderData(list != null ? list : new ArrayList<ApiSearchResultVM>(), true);
        // The search result is shown as one complete list, so load-more is turned off.
        setHasMore(false);
    }
}
