package com.lorbedor.presentation.util.rx;

/**
 * The same do-nothing subscriber under the presentation package name.
 */
public class SimpleSubscriber<T> extends com.lorbedor.data.util.rx.SimpleSubscriber<T> {
}
