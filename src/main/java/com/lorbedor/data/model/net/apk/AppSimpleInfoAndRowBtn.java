package com.lorbedor.data.model.net.apk;

import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;

/**
 * An app's short info with the custom button to run.
 */
public class AppSimpleInfoAndRowBtn {

    public AppSimpleInfo mAppSimpleInfo;
    public WorkSheetRowBtn mWorkSheetRowBtn;

    public AppSimpleInfoAndRowBtn() {
    }

    public AppSimpleInfoAndRowBtn(AppSimpleInfo appSimpleInfo, WorkSheetRowBtn workSheetRowBtn) {
        this.mAppSimpleInfo = appSimpleInfo;
        this.mWorkSheetRowBtn = workSheetRowBtn;
    }
}
