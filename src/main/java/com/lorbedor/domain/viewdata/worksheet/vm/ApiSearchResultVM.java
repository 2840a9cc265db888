package com.lorbedor.domain.viewdata.worksheet.vm;

import com.lorbedor.data.model.local.worksheet.ApiSearchResult;
import com.lorbedor.domain.viewdata.base.vm.ViewModel;

/**
 * List item of an API lookup result.
 */
public class ApiSearchResultVM extends ViewModel<ApiSearchResult> {
}
