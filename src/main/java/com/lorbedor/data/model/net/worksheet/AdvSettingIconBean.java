package com.lorbedor.data.model.net.worksheet;

/**
 * The icon chosen in a control's advanced settings (stored there as JSON).
 */
public class AdvSettingIconBean {

    public String iconUrl;
}
