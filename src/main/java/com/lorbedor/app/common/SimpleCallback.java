/*
 * Single-method callback that hands one value of type T to process.
 */
package com.lorbedor.app.common;

public interface SimpleCallback<T> {
    void process(T data);
}
