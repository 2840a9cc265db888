package com.lorbedor.presentation.ui.base.callback;

/**
 * Hands a value back from a dialog or helper once the user has given it.
 */
public interface Callback<T> {

    void execute(T t);
}
