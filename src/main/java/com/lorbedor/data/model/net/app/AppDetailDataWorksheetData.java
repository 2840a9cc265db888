package com.lorbedor.data.model.net.app;

import com.lorbedor.data.model.net.app.AppDetailData;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlPermission;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import java.util.ArrayList;

/**
 * A worksheet's detail, the user's control permissions on it and the app it belongs to, loaded together.
 */
public class AppDetailDataWorksheetData {

    public WorkSheetDetail mWorkSheetDetail;
    public ArrayList<WorkSheetControlPermission> controlPermissions;
    public AppDetailData mAppDetailData;

    public AppDetailDataWorksheetData() {
    }

    public AppDetailDataWorksheetData(WorkSheetDetail workSheetDetail, ArrayList<WorkSheetControlPermission> controlPermissions, AppDetailData appDetailData) {
        this.mWorkSheetDetail = workSheetDetail;
        this.controlPermissions = controlPermissions;
        this.mAppDetailData = appDetailData;
    }
}
