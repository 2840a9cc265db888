package com.lorbedor.app.common;

/**
 * Outcome of a gen-2 operation (upload token, sending a message): success with its result or
 * fail with what went wrong; each may give back a value R.
 */
public interface ResultCallback<T, R> {

    R success(T result);

    R fail(T error);
}
