package com.lorbedor.domain.viewdata.worksheet.vm;

import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.domain.viewdata.base.vm.ViewModel;

/**
 * List item of a record row.
 */
public class WorksheetRecordListEntityVM extends ViewModel<WorksheetRecordListEntity> {
}
