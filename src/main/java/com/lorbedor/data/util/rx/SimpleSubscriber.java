package com.lorbedor.data.util.rx;

import rx.Subscriber;

/**
 * A {@link Subscriber} that does nothing by default: callers override only the callbacks they
 * need. Errors not handled by an override are printed.
 */
public class SimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (e != null) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNext(T t) {
    }
}
