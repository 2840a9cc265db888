package com.lorbedor.presentation.ui.worksheet.event.list;

/**
 * Search the worksheet list for keyWords, or close the search.
 */
public class EventWorksheetSearchFromActivity {
    public String mKeyWords;
    public boolean mClose;

    public EventWorksheetSearchFromActivity(String keyWords) {
        this.mKeyWords = keyWords;
    }

    public EventWorksheetSearchFromActivity(boolean close) {
        this.mClose = close;
    }
}
