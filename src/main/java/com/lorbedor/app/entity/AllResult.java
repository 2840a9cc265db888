/*
 * Generic result holder for one object or a list, with string fields defaulting to "-1".
 */
package com.lorbedor.app.entity;

import java.util.List;

public class AllResult<T> {
    public T object;
    public List<T> list;
    public String url = "-1";
    public String jsonStr = "-1";
    public String errorCode = "-1";
}
