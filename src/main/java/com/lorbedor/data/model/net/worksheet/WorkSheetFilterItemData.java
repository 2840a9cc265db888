package com.lorbedor.data.model.net.worksheet;

import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import java.util.List;

/**
 * The saved filters of a worksheet.
 */
public class WorkSheetFilterItemData {

    public List<WorkSheetFilterItem> items;
}
