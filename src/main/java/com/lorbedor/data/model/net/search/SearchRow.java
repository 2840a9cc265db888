/*
 * Holds one global-search hit: the app it belongs to with its name, icon and colour, the worksheet
 * and row ids, the title control id, and two title strings. Only title and formatTitle have
 * setters, so code outside the class can read the other fields but not change them.
 */
package com.lorbedor.data.model.net.search;

/**
 * A record found by the global search.
 */
public class SearchRow {

    private String appId;
    private String appName;
    private String iconUrl;
    private String color;
    /** worksheet id */
    private String itemId;
    private String rowId;
    private String titleControlId;
    private String title;
    private String formatTitle;

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getColor() {
        return color;
    }

    public String getItemId() {
        return itemId;
    }

    public String getRowId() {
        return rowId;
    }

    public String getTitleControlId() {
        return titleControlId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * title and formatTitle are separate fields, so setting one leaves the other as it was.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getFormatTitle() {
        return formatTitle;
    }

    public void setFormatTitle(String formatTitle) {
        this.formatTitle = formatTitle;
    }
}
