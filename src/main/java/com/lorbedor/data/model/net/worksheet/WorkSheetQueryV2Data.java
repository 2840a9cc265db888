package com.lorbedor.data.model.net.worksheet;

import com.lorbedor.data.model.net.worksheet.ControlEvent;
import java.util.ArrayList;

/**
 * The query settings of a worksheet's controls, with their events.
 */
public class WorkSheetQueryV2Data {

    public ArrayList<WorkSheetQueryConfig> queries;
    public ArrayList<ControlEvent> events;
}
