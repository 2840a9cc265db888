package com.lorbedor.app.networkmanage.entity;

import java.io.Serializable;

/**
 * Paging of a list request: the page to load (from 1) and how many rows a page holds.
 */
public class PageParams implements Serializable {

    public int pageIndex;
    public int pageSize;

    public PageParams(int pageIndex, int pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }
}
