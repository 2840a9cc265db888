/*
 * Load-more screen contract for API drop-down results: three render callbacks take the full list,
 * the search hits and a query map, and getDataList exposes the list it currently holds.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.domain.viewdata.worksheet.vm.ApiSearchResultVM;
import com.lorbedor.presentation.ui.base.IBaseLoadMoreView;
import java.util.HashMap;
import java.util.List;

public interface ISelectApiDropDownResultView extends IBaseLoadMoreView {
    List<ApiSearchResultVM> getDataList();

    void renderAllList(List<ApiSearchResultVM> list);

    void renderQueryValue(HashMap<String, Object> queryValue);

    void renderSearchResult(List<ApiSearchResultVM> list);
}
