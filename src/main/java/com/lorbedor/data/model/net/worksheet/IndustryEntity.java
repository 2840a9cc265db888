package com.lorbedor.data.model.net.worksheet;

/**
 * An industry of the worksheet template library.
 */
public class IndustryEntity {

    public String id;
    public String name;
}
