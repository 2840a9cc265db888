package com.lorbedor.data.model.net.worksheet;

import java.util.ArrayList;

/**
 * A page of comments of a worksheet with the total count.
 */
public class WorkSheetCommentDataSource {

    public int count;
    public ArrayList<WorkSheetComment> comments;
}
