package com.lorbedor.data.model.net.search;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import java.util.List;

/**
 * Records found by a search, with the title controls of their worksheets.
 */
public class SearchRowOutData {

    public List<SearchRow> searchRows;
    public List<WorksheetTemplateControl> titleControls;
    public int total;
}
