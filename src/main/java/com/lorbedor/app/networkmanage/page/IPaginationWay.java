/*
 * Contract for paging strategies: reset, advance one page, expose the page parameters as a string
 * map, and report the page size.
 */
package com.lorbedor.app.networkmanage.page;

import java.util.Map;

/**
 * 分页的抽象接口
 */
public interface IPaginationWay {
    /**
     * Interface fields are implicitly static and final, so these act as shared defaults.
     */
    public static int PAGE_START = 1;
    public static int PAGE_SIZE = 20;

    /**
     * 初始化当前页
     */
    void initPage();

    /**
     * 加载更多一页
     */
    void loadMorePage();

    /**
     * 获取分页的key和value值
     */
    Map<String, String> getPaginationParam();

    /**
     * 获取默认页面size个数
     */
    int getPageSize();
}
