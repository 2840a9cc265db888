package com.lorbedor.data.model.net.worksheet;

import com.google.gson.annotations.SerializedName;

/**
 * What the user may do in a worksheet view.
 */
public class WorkSheetViewPermissionData {

    @SerializedName("viewPermission")
    public ViewPermission mViewPermission;

    public static class ViewPermission {
        public boolean canEdit;
        public boolean canRemove;
    }
}
