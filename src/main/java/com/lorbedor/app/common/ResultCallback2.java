package com.lorbedor.app.common;

/**
 * A callback with one result (e.g. the multiple click of MultipleClick has happened).
 */
public interface ResultCallback2<T> {

    void onResult(T result);
}
