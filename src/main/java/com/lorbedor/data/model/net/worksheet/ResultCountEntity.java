package com.lorbedor.data.model.net.worksheet;

/**
 * A count of results.
 */
public class ResultCountEntity {

    public int count;
}
