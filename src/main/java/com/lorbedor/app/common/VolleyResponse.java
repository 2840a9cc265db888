/*
 * Callback contract: success carries a message and typed entity, failure only a message.
 */
package com.lorbedor.app.common;

public interface VolleyResponse<T> {
    void onSuccess(String msg, T entity);
    void onFail(String msg);
}
