/*
 * String constants used as keys. Each value equals its field name except APIQueryAllControls and
 * APIQueryJson, which add a trailing plus sign, and WorksheetRecordListEntityKey, whose value is
 * WorkSheetRecordHistoryEntity. WorkSheetDetailCache, H5ScanControls, NewH5JsSdkRequest and
 * LocationControl are not final, so they can be reassigned at runtime.
 */
package com.lorbedor.presentation.ui.preview;

public class WeakDataKey {
    public static final String STAGE_CONTROL = "STAGE_CONTROL";
    public static final String WorkSheetControl = "WorkSheetControl";
    public static final String WorkSheetControls = "WorkSheetControls";
    public static final String WorkSheetControlRules = "WorkSheetControlRules";
    public static final String WorkSheetDetail = "WorkSheetDetail";
    public static String WorkSheetDetailCache = "WorkSheetDetailCache";
    public static final String APIQueryAllControls = "APIQueryAllControls+";
    public static final String APIQueryJson = "APIQueryJson+";
    public static final String BATCH_ENTITIES = "BATCH_ENTITIES";
    public static final String WorkSheetQuerys = "WorkSheetQuerys";
    public static String H5ScanControls = "H5ScanControls";
    public static String NewH5JsSdkRequest = "NewH5JsSdkRequest";
    public static String LocationControl = "LocationControl";
    public static final String AppDetailData = "AppDetailData";
    public static final String WorksheetRecordListEntityKey = "WorkSheetRecordHistoryEntity";
    public static final String WaterMarkControls = "WaterMarkControls";
}
