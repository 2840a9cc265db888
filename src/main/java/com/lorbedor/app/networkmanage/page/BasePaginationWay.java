/*
 * Keeps page counter state and turns it into request parameters: initPage resets pageIndex to
 * pageStart, loadMorePage advances it by one, and getPaginationParam emits the current index and
 * size under configurable keys. Defaults are start 1 and size 20, with keys pageIndex and
 * pageSize.
 */
package com.lorbedor.app.networkmanage.page;

import java.util.HashMap;
import java.util.Map;

/**
 * 分页方式的基础实现，子类去继承可以自定义分页key
 */
public class BasePaginationWay implements IPaginationWay {
    //记录当前页数
    public int pageIndex;
    //初始页
    public int pageStart;
    //每页显示的数据个数
    public int pageSize;
    //分页的key
    private String pageKey = "pageIndex";
    //分页size的key
    private String pageSizeKey = "pageSize";

    public BasePaginationWay() {
        this.pageIndex = PAGE_START;
        this.pageSize = IPaginationWay.PAGE_SIZE;
        this.pageStart = PAGE_START;
    }

    /**
     * The given index also becomes pageStart, so initPage later returns to it rather than to
     * PAGE_START.
     */
    public BasePaginationWay(int pageIndex, int pageSize) {
        this.pageIndex = pageIndex;
        this.pageStart = pageIndex;
        this.pageSize = pageSize;
    }

    /**
     * Index and start both take pageIndex, as in the public two-argument form, and both keys are
     * replaced.
     */
    private BasePaginationWay(int pageIndex, int pageSize, String pageKey, String pageSizeKey) {
        this.pageIndex = pageIndex;
        this.pageStart = pageIndex;
        this.pageSize = pageSize;
        this.pageKey = pageKey;
        this.pageSizeKey = pageSizeKey;
    }

    public BasePaginationWay(String pageKey) {
        this.pageKey = pageKey;
        this.pageIndex = PAGE_START;
        this.pageStart = PAGE_START;
        this.pageSize = IPaginationWay.PAGE_SIZE;
    }


    public BasePaginationWay(String pageKey, String pageSizeKey) {
        this.pageKey = pageKey;
        this.pageSizeKey = pageSizeKey;
        this.pageIndex = PAGE_START;
        this.pageStart = PAGE_START;
        this.pageSize = IPaginationWay.PAGE_SIZE;
    }

    public String getPageSizeKey() {
        return pageSizeKey;
    }

    public void setPageSizeKey(String pageSizeKey) {
        this.pageSizeKey = pageSizeKey;
    }

    public String getPageKey() {
        return pageKey;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    @Override
    public void initPage() {
        // Only the index is reset; pageSize and both keys keep their values.
        pageIndex = pageStart;
    }

    @Override
    public void loadMorePage() {
        // No upper bound is checked here.
        pageIndex += 1;
    }

    @Override
    public Map<String, String> getPaginationParam() {
        // A new map is built on every call. With defaults, after one loadMorePage it holds
        // pageIndex=2 and pageSize=20. If both keys are set to the same string, the size value
        // overwrites the index.
        Map<String, String> pageParam = new HashMap<>();
        pageParam.put(getPageKey(), pageIndex + "");
        pageParam.put(getPageSizeKey(), pageSize + "");
        return pageParam;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageStart() {
        return pageStart;
    }

    /**
     * Changing pageStart does not move pageIndex until initPage is called.
     */
    public void setPageStart(int pageStart) {
        this.pageStart = pageStart;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
