package com.lorbedor.app.networkmanage.entity;

import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.networkmanage.page.IPaginationWay;

import java.util.HashMap;
import java.util.Map;

/**
 * What a gen-2 API request asks for and what its answer is read into: the address, the
 * parameters, the key inside the reply's data that holds the answer (empty: the whole data), and
 * the model class, with a container class (List) when the answer is a list of models. Subclasses
 * describe one request by overriding getUrl/getApiPath, getParams, getResultType and
 * getDataType/getModuleName. A NetworkRequest reads a request through getApiPath, getParams,
 * getModuleName and getResultType.
 */
public class EntityRequest {

    private Class mModelClass;
    private Class mContainerClass;
    private String mUrl;
    private Map<String, String> mParams;
    private String mDataKey = "";
    private PageParams mPageParams;

    public EntityRequest(Class modelClass) {
        mModelClass = modelClass;
    }

    public EntityRequest(Class modelClass, Class containerClass) {
        mModelClass = modelClass;
        mContainerClass = containerClass;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    /**
     * The address of the request; an API path ("/user/detail") or a full address.
     */
    public void setApiName(String apiName) {
        mUrl = apiName == null || apiName.startsWith("http") ? apiName : ApiUrls.getUrl(apiName);
    }

    public String getApiPath() {
        return getUrl();
    }

    public Map<String, String> getParams() {
        return mParams != null ? mParams : new HashMap<String, String>();
    }

    public void setParams(Map<String, String> params) {
        mParams = params;
    }

    /**
     * The key inside the reply's data that holds the answer; null or empty takes the whole data.
     */
    public void setProjection(String projection) {
        mDataKey = projection;
    }

    public void setDataKey(String dataKey) {
        mDataKey = dataKey;
    }

    public String getDataType() {
        return mDataKey;
    }

    public String getModuleName() {
        return getDataType();
    }

    public Class getModelClass() {
        return mModelClass;
    }

    public Class getContainerClass() {
        return mContainerClass;
    }

    /**
     * The class the answer is read into: the container (e.g. List) when there is one, else the
     * model class.
     */
    public Class getResultType() {
        return mContainerClass != null ? mContainerClass : mModelClass;
    }

    public void setPageParams(PageParams pageParams) {
        mPageParams = pageParams;
    }

    public PageParams getPageParams() {
        return mPageParams;
    }

    /**
     * Rows per page: that of the page parameters, else the default of 20.
     */
    public int getPageSize() {
        return mPageParams != null ? mPageParams.pageSize : IPaginationWay.PAGE_SIZE;
    }
}
