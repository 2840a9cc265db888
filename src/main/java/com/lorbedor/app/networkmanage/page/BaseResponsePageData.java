/*
 * Concrete, raw-typed subclass of ResponsePageData that only forwards the entity class and
 * optional collection class to it.
 */
package com.lorbedor.app.networkmanage.page;

/**
 * 基本ResponsePageData的实现类
 */
public class BaseResponsePageData extends ResponsePageData {

    public BaseResponsePageData(Class type) {
        super(type);
    }

    public BaseResponsePageData(Class type, Class collectionType) {
        super(type,collectionType);
    }
}
