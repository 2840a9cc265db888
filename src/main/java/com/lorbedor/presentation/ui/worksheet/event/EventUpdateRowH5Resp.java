package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.data.model.net.worksheet.RowDetailData;

/**
 * A row saved for a web page session.
 */
public class EventUpdateRowH5Resp {
    public String mId;
    public RowDetailData mRowDetailData;

    public EventUpdateRowH5Resp(String id, RowDetailData rowDetailData) {
        this.mId = id;
        this.mRowDetailData = rowDetailData;
    }
}
