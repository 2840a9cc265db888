package com.lorbedor.presentation.util.rx;

import android.content.DialogInterface;

import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * Transformers every presenter composes onto its requests: work on the io threads with results
 * on the main thread, the view's loading indicator or loading dialog while a request runs, and
 * the view's error message when it fails.
 */
public class RxUtil {

    /** How long a request may run before {@link #commonWithDialogDelay} shows its dialog. */
    public static final long DIALOG_DELAY_MILLIS = 500;

    private RxUtil() {
    }

    /** Subscribes on the io scheduler and delivers on the main thread. */
    public static <T> Observable.Transformer<T, T> applyAsySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /** The view's loading indicator from subscription until the request ends or is dropped. */
    public static <T> Observable.Transformer<T, T> loadingView(final IBaseView view) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                final Action0 hide = new Action0() {
                    @Override
                    public void call() {
                        view.hideLoading();
                    }
                };
                return observable.doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showLoading();
                    }
                }).doOnTerminate(hide).doOnUnsubscribe(hide);
            }
        };
    }

    /** The view's (not cancelable) loading dialog while the request runs. */
    public static <T> Observable.Transformer<T, T> loadingDialog(final IBaseView view) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                final Action0 hide = new Action0() {
                    @Override
                    public void call() {
                        view.hideLoadingDialog();
                    }
                };
                return observable.doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.showLoadingDialog();
                    }
                }).doOnTerminate(hide).doOnUnsubscribe(hide);
            }
        };
    }

    /**
     * The view's loading dialog while the request runs; cancelling the dialog (back key) drops
     * the request: the subscriber is unsubscribed and gets no further call.
     */
    public static <T> Observable.Transformer<T, T> loadingCancelDialog(final IBaseView view) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(final Observable<T> observable) {
                return Observable.create(new Observable.OnSubscribe<T>() {
                    @Override
                    public void call(final Subscriber<? super T> subscriber) {
                        subscriber.add(Subscriptions.create(new Action0() {
                            @Override
                            public void call() {
                                view.hideLoadingDialog();
                            }
                        }));
                        view.showLoadingDialog(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                subscriber.unsubscribe();
                            }
                        });
                        observable.doOnTerminate(new Action0() {
                            @Override
                            public void call() {
                                view.hideLoadingDialog();
                            }
                        }).unsafeSubscribe(subscriber);
                    }
                });
            }
        };
    }

    /**
     * The view's loading dialog, shown only when the request still runs after
     * {@link #DIALOG_DELAY_MILLIS}, so quick answers do not flash a dialog.
     */
    public static <T> Observable.Transformer<T, T> loadingDialogDelay(final IBaseView view) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                final Subscription[] pending = new Subscription[1];
                final Action0 hide = new Action0() {
                    @Override
                    public void call() {
                        if (pending[0] != null) {
                            pending[0].unsubscribe();
                            pending[0] = null;
                        }
                        view.hideLoadingDialog();
                    }
                };
                return observable.doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        pending[0] = Observable.timer(DIALOG_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<Long>() {
                                    @Override
                                    public void call(Long aLong) {
                                        pending[0] = null;
                                        view.showLoadingDialog();
                                    }
                                });
                    }
                }).doOnTerminate(hide).doOnUnsubscribe(hide);
            }
        };
    }

    /** Shows the failure on the view; the error still reaches the subscriber. */
    public static <T> Observable.Transformer<T, T> error(final IBaseView view) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.showError(throwable);
                    }
                });
            }
        };
    }

    /** Schedulers, loading indicator and error message. */
    public static <T> Observable.Transformer<T, T> common(final IBaseView view) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.compose(RxUtil.<T>applyAsySchedulers())
                        .compose(RxUtil.<T>loadingView(view))
                        .compose(RxUtil.<T>error(view));
            }
        };
    }

    /**
     * Schedulers, the loading indicator only when the work takes longer than the dialog delay
     * (so quick answers do not flash it), and error message.
     */
    public static <T> Observable.Transformer<T, T> commonDelay(final IBaseView view) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                final Subscription[] pending = new Subscription[1];
                final Action0 hide = new Action0() {
                    @Override
                    public void call() {
                        if (pending[0] != null) {
                            pending[0].unsubscribe();
                            pending[0] = null;
                        }
                        view.hideLoading();
                    }
                };
                return observable.compose(RxUtil.<T>applyAsySchedulers())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                pending[0] = Observable.timer(DIALOG_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<Long>() {
                                            @Override
                                            public void call(Long aLong) {
                                                pending[0] = null;
                                                view.showLoading();
                                            }
                                        });
                            }
                        }).doOnTerminate(hide).doOnUnsubscribe(hide)
                        .compose(RxUtil.<T>error(view));
            }
        };
    }

    /** Schedulers and loading indicator; failures are left to the subscriber. */
    public static <T> Observable.Transformer<T, T> commonNoShowError(final IBaseView view) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.compose(RxUtil.<T>applyAsySchedulers())
                        .compose(RxUtil.<T>loadingView(view));
            }
        };
    }

    /** Schedulers, loading dialog and error message. */
    public static <T> Observable.Transformer<T, T> commonWithDialog(final IBaseView view) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.compose(RxUtil.<T>applyAsySchedulers())
                        .compose(RxUtil.<T>loadingDialog(view))
                        .compose(RxUtil.<T>error(view));
            }
        };
    }

    /** Schedulers, delayed loading dialog and error message. */
    public static <T> Observable.Transformer<T, T> commonWithDialogDelay(final IBaseView view) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.compose(RxUtil.<T>applyAsySchedulers())
                        .compose(RxUtil.<T>loadingDialogDelay(view))
                        .compose(RxUtil.<T>error(view));
            }
        };
    }

    /** Turns each list into a new list of the items the predicate accepts, in their order. */
    public static <T> Observable.Transformer<List<T>, List<T>> filter(final Func1<? super T, Boolean> predicate) {
        return new Observable.Transformer<List<T>, List<T>>() {
            @Override
            public Observable<List<T>> call(Observable<List<T>> observable) {
                return observable.map(new Func1<List<T>, List<T>>() {
                    @Override
                    public List<T> call(List<T> list) {
                        return filter(list, predicate);
                    }
                });
            }
        };
    }

    /** A new list of the items the predicate accepts, in their order. */
    public static <T> List<T> filter(List<T> list, Func1<? super T, Boolean> predicate) {
        List<T> result = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                if (Boolean.TRUE.equals(predicate.call(item))) {
                    result.add(item);
                }
            }
        }
        return result;
    }
}
