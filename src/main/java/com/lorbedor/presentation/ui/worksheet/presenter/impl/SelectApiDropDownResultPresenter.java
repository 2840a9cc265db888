/*
 * Presenter for a paged picker list filled by running a configured API query. setInitData must run
 * before any load, since onFetchListData and startSearch read the control and the request JSON it
 * stores. onFetchListData posts the JSON body and converts the response into view models. It hands
 * the raw map and the full list to the view and marks the entry matching the control's current
 * value. For a type 50 control with mEnumDefault 2, searching triggers a reload and the request
 * may be rebuilt with mKeyWords; otherwise searching filters the loaded list locally.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.L;
import com.lorbedor.data.model.local.worksheet.ApiSearchResult;
import com.lorbedor.data.model.net.worksheet.ApiQueryControlRequestMap;
import com.lorbedor.data.model.net.worksheet.ExcuteApiQueryRequest;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.domain.viewdata.util.VMUtil;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.domain.viewdata.worksheet.vm.ApiSearchResultVM;
import com.lorbedor.presentation.ui.base.BaseLoadMorePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectApiDropDownResultPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ISelectApiDropDownResultView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

/**
 * api查询
 */
public class SelectApiDropDownResultPresenter<T extends ISelectApiDropDownResultView>
        extends BaseLoadMorePresenter<T, ApiSearchResultVM>
        implements
        ISelectApiDropDownResultPresenter {
    private final WorksheetViewData mWorkSheetViewData;
    private WorksheetTemplateControl mControl;// 控件
    /**
     * Rewritten by onFetchListData when the request is rebuilt, so each later load starts from the
     * previously filled request.
     */
    private String mRequestJson;// 查询请求json
    /**
     * Never null after setInitData, because a null argument is replaced by an empty list.
     */
    private ArrayList<WorksheetTemplateControl> mAllControls = new ArrayList<>();// 所有控件，用于获取请求参数的字段值
    /**
     * Read only when the request is rebuilt; startSearch filters with its own argument instead.
     */
    private String mKeyWords = "";//搜索关键字

    public SelectApiDropDownResultPresenter(WorksheetViewData workSheetViewData) {
        mWorkSheetViewData = workSheetViewData;
    }

    @Override
    public void setInitData(WorksheetTemplateControl control, String requestJson, ArrayList<WorksheetTemplateControl> worksheetTemplateControls) {
        mControl = control;
        mRequestJson = requestJson;
        mAllControls = worksheetTemplateControls;
        if (mAllControls == null) {
            mAllControls = new ArrayList<>();
        }
    }

    @Override
    public void setKeyWords(String keyWords) {
        mKeyWords = keyWords;
    }

    @Override
    public void startSearch(String keyWords) {
        // In server-search mode the keyword argument is ignored and refresh reloads through
        // onFetchListData, which uses mKeyWords, so setKeyWords must run first.
        if (mControl.getType() == 50
                && mControl.mEnumDefault == 2) {
            mView.refresh();
        } else {
            List<ApiSearchResultVM> dataList = mView.getDataList();
            // Local filtering is case-insensitive: for "ab", the titles "Cabin" and "AB-1" stay
            // and "Bay" is dropped. An empty keyword restores the whole list, and a null list with
            // a keyword renders nothing.
            if (!TextUtils.isEmpty(keyWords)) {
                if (dataList != null) {
                    ArrayList<ApiSearchResultVM> result = new ArrayList<>();
                    for (ApiSearchResultVM apiSearchResultVM : dataList) {
                        if (apiSearchResultVM.getData().title.toLowerCase().contains(keyWords.toLowerCase())) {
                            result.add(apiSearchResultVM);
                        }
                    }
                    mView.renderSearchResult(result);
                }
            } else {
                mView.renderSearchResult(dataList);
            }
        }
    }

    @Override
    public Observable<List<ApiSearchResultVM>> onFetchListData() {
        if (!TextUtils.isEmpty(mRequestJson)) {
            // The request is rebuilt only when the requestmap contains the search-keyword token.
            // Each top-level item (no parentId) gets its value from getValueByType with mKeyWords
            // passed in and overwrites that control id in data. A null value leaves the earlier
            // entry in place.
            if (mControl.getType() == 50
                    && mControl.mEnumDefault == 2
                    && mControl.mWorkSheetRowAdvanceSetting != null
                    && !TextUtils.isEmpty(mControl.mWorkSheetRowAdvanceSetting.requestmap)
                    && mControl.mWorkSheetRowAdvanceSetting.requestmap.contains(WorkSheetControlUtils.API_QUERY_SEARCH_KEYWORDS)) {
                // 按 requestmap 重新填入请求参数（含搜索关键字）
                Gson gson = new Gson();
                ExcuteApiQueryRequest excuteApiQueryRequest = gson.fromJson(mRequestJson, ExcuteApiQueryRequest.class);
                String requestmap = mControl.mWorkSheetRowAdvanceSetting.requestmap;
                ArrayList<ApiQueryControlRequestMap> apiQueryControlRequestMaps = new ArrayList<>();
                // If the requestmap fails to parse, the empty list stays, so no values are
                // replaced but the request is still re-serialized.
                try {
                    apiQueryControlRequestMaps = gson.fromJson(requestmap, new TypeToken<List<ApiQueryControlRequestMap>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                for (ApiQueryControlRequestMap item : apiQueryControlRequestMaps) {
                    if (item != null
                            && TextUtils.isEmpty(item.parentId)) {
                        Object valueByRwType = WorkSheetControlUtils.getValueByType(item, mAllControls, mView.context(), apiQueryControlRequestMaps, null, mKeyWords, null, null);
                        if (valueByRwType != null) {
                            excuteApiQueryRequest.data.put(item.mControlId, valueByRwType);
                        }
                    }
                }
                mRequestJson = gson.toJson(excuteApiQueryRequest);
            }
            L.d("API查询requestJson:" + mRequestJson);
            // The body is posted as UTF-8 JSON.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mRequestJson);
            return mWorkSheetViewData.executeApiQuery(requestBody)
                    .map(new Func1<HashMap<String, Object>, List<ApiSearchResultVM>>() {
                        // Runs once per response. The view gets the raw map before conversion and
                        // the full list before selection marking, and the same list is then
                        // returned as the page data.
                        @Override
                        public List<ApiSearchResultVM> call(HashMap<String, Object> queryValue) {
                            mView.renderQueryValue(queryValue);
                            List<ApiSearchResult> apuSearchResults = WorkSheetControlUtils.getApuSearchResults(mControl, queryValue, mAllControls, mView.context());
                            List<ApiSearchResultVM> apiSearchResultVMS = VMUtil.toVMList(apuSearchResults, ApiSearchResultVM.class);
                            mView.renderAllList(apiSearchResultVMS);
                            checkSelected(apiSearchResultVMS);
                            return apiSearchResultVMS;
                        }
                    });
        }
        // no query request (the record's hand-over is gone): nothing to list
        return Observable.just((List<ApiSearchResultVM>) new ArrayList<ApiSearchResultVM>());
    }

    /**
     * Marks every item whose title equals the control's value exactly, which is case-sensitive,
     * unlike search. Items are only set, never cleared, and nothing happens for non-50 types or an
     * empty value.
     */
    @Override
    public void checkSelected(List<ApiSearchResultVM> data) {
        if (mControl != null
                && mControl.getType() == 50
                && !TextUtils.isEmpty(mControl.value)
                && data != null) {
            for (ApiSearchResultVM apiSearchResultVM : data) {
                if (apiSearchResultVM.getData().title.equals(mControl.value)) {
                    apiSearchResultVM.setSelected(true);
                }
            }
        }
    }
}
