/*
 * Generic single-method callback that hands a result of type T to its receiver.
 */
package com.lorbedor.app.common;

public interface CallBackResponse<T> {
    public void onResponse(T t);
}
