/*
 * Bundles what a paged request needs: URL, JSON root key, entity class, optional collection class,
 * filter params and a pagination strategy. getFilterParams merges the strategy's current page
 * params into the stored params map before returning it. getPageSize falls back to the interface
 * default of 20 when no strategy is set.
 */
package com.lorbedor.app.networkmanage.page;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * 返回结果参数设置类
 * T为实体类,B为实体的集合或者List集合
 */
public abstract class ResponsePageData<T extends Class, B extends Collection> {
    //记录请求参数
    protected Map<String, String> params = new HashMap<>();
    //分页方式
    private IPaginationWay mPaginationWay;
    //记录接口路径
    private String url;
    //解析json的根键
    private String jsonKey;
    //实例对象的类
    private Class<T> type;
    //实体对象集合的类
    private Class<B> collection;

    /**
     * With this constructor, collection stays null.
     */
    public ResponsePageData(Class<T> type) {
        this.type = type;
    }

    public ResponsePageData(Class<T> type, Class<B> collectionType) {
        this.type = type;
        this.collection = collectionType;
    }

    public IPaginationWay getPaginationWay() {
        return mPaginationWay;
    }

    public void setPaginationWay(IPaginationWay mPaginationWay) {
        this.mPaginationWay = mPaginationWay;
    }

    /**
     * Mutates and returns the stored map itself, so page keys stay in it and are overwritten with
     * the current values on each call. With no strategy, the map is returned unchanged.
     */
    public Map<String, String> getFilterParams() {
        if (getPaginationWay() != null) {
            params.putAll(getPaginationWay().getPaginationParam());
        }
        return params;
    }

    /**
     * The passed map is stored as is, so later getFilterParams calls write page keys into that
     * same map object.
     */
    public void setFilterParams(Map<String, String> params) {
        this.params = params;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJsonKey() {
        return jsonKey;
    }

    public void setJsonKey(String jsonKey) {
        this.jsonKey = jsonKey;
    }

    public Class<T> getType() {
        return type;
    }

    public Class<B> getCollection() {
        return collection;
    }

    public int getPageSize() {
        // Example: with no strategy this returns 20; with a BasePaginationWay whose size is 10, it
        // returns 10.
        return getPaginationWay() != null ? getPaginationWay().getPageSize() : IPaginationWay.PAGE_SIZE;
    }
}
