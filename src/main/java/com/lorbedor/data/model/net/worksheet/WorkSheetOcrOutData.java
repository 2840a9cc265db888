package com.lorbedor.data.model.net.worksheet;

import java.util.List;

/**
 * Result of recognising text in images for a worksheet: the control values found.
 */
public class WorkSheetOcrOutData {

    public List<WorkSheetOcrBackData> data;
}
