package com.lorbedor.data.model.net.worksheet;

/**
 * Icon of a custom tab.
 */
public class TabIcon {

    public String iconUrl;
}
