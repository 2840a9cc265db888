package com.lorbedor.app.common;

/**
 * Result of one gen-2 API request (NetworkRequest): the reply's data parsed as T, with the
 * request's tag, or the failure message. ApiDataUtil reads T from the subclass to know what to
 * parse the reply into.
 */
public abstract class RequestCallback<T> {

    public abstract void onSuccess(String tag, T data);

    public abstract void onFail(String msg);
}
