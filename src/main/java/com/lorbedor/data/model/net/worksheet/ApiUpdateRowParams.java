/*
 * Public parameters for a worksheet row update; each field starts null except newCell, which
 * starts empty, and UpdateType is a boxed Integer so it can be unset too.
 */
package com.lorbedor.data.model.net.worksheet;

public class ApiUpdateRowParams{
    public String worksheetId = null;
    public String rowId = null;
    public String newCell = "";
    public String socketId = null;
    public String viewId = null;
    public String appId = null;
    public String instanceId= null;
    public String workId= null;
    public String BtnId= null;
    public String BtnWorksheetId= null;
    public String BtnRowId= null;
    public String mPushUniqueId= null;
    public String btnRemark= null;
    public Integer UpdateType = null;
}
