/*
 * Bundles the inputs of one API data request: a URL, string parameters, a type string, an untyped
 * hc object and a caching flag, plus an optional target for the result. Four constructors cover
 * the combinations. Only the four-argument one omits setCache, and it fixes the flag at true. A
 * Class target and a Jackson TypeReference target are set by different constructors, so at most
 * one is non-null.
 */
package com.lorbedor.app.modelutil;

import java.io.Serializable;
import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

/**
 * API参数
 */
public class ApiDataUtilParams<T> implements Serializable {

    public ApiDataUtilParams(String url, Map<String, String> params, String type, Object hc,
                             boolean setCache) {
        this.url = url;
        this.params = params;
        this.type = type;
        this.hc = hc;
        this.setCache = setCache;
    }

    public ApiDataUtilParams(String url, Map<String, String> params, String type, Object hc,
                             boolean setCache, Class<T> clazz) {
        this.url = url;
        this.params = params;
        this.type = type;
        this.hc = hc;
        this.setCache = setCache;
        this.clazz = clazz;
    }

    public ApiDataUtilParams(String url, Map<String, String> params, String type,
                             Object hc) {
        this.url = url;
        this.params = params;
        this.type = type;
        this.hc = hc;
        this.setCache = true;
    }

    public ApiDataUtilParams(String url, Map<String, String> params, String type,
                             Object hc, boolean setCache, TypeReference tr) {
        this.url = url;
        this.params = params;
        this.type = type;
        this.hc = hc;
        this.setCache = setCache;
        this.valueTypeRef = tr;
    }

    /**
     * Raw Jackson TypeReference, which can describe generic result types that a plain Class
     * cannot.
     */
    public TypeReference valueTypeRef;
    public String url;
    public Map<String, String> params;
    public Class<T> clazz;
    public boolean setCache;
    public String type;
    public Object hc;
}
