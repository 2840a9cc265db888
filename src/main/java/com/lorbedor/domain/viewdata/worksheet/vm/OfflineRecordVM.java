package com.lorbedor.domain.viewdata.worksheet.vm;

import com.lorbedor.data.model.net.worksheet.OfflineRecord;
import com.lorbedor.domain.viewdata.base.vm.ViewModel;

/**
 * List item of a record entered offline.
 */
public class OfflineRecordVM extends ViewModel<OfflineRecord> {
}
