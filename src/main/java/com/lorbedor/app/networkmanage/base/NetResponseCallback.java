/*
 * Callback with a no-op progress hook by default, a typed success result and a failure message
 * string.
 */
package com.lorbedor.app.networkmanage.base;

public abstract class NetResponseCallback<T> {

    public void inProgress(float Progress) {

    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(String ex);
}
