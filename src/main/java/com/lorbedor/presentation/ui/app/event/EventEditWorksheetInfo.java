/*
 * Carries the ids of the app and worksheet plus the new name, description and icon; the
 * constructor copies its five arguments into public fields in that order.
 */
package com.lorbedor.presentation.ui.app.event;

/**
 * 工作表名称、说明或图标已修改
 */
public class EventEditWorksheetInfo {
    public String appId;
    public String worksheetId;
    public String newName;
    public String newDesc;
    public String newIcon;

    public EventEditWorksheetInfo(String appId, String worksheetId, String newName, String newDesc, String newIcon) {
        this.appId = appId;
        this.worksheetId = worksheetId;
        this.newName = newName;
        this.newDesc = newDesc;
        this.newIcon = newIcon;
    }
}
