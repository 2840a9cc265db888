package com.lorbedor.data.model.net.app;

/**
 * The worksheet just created in an app.
 */
public class NewCreateWorkSheet {

    public String workSheetId;
    public String iconUrl;
}
