package com.lorbedor.presentation.ui.base;

import android.content.Context;

import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.common.di.componet.UtilComponent;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.RxLifecycle;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Base of the presenters. The screen sets itself as the view (setView) and then drives create,
 * start, resume, pause, stop and destroy; the presenter keeps those stages so its requests can be
 * bound to them (bindToDestroyEvent, bindToLifecycle).
 */
public abstract class BasePresenter<T extends IBaseView> implements IPresenter {

    public T mView;

    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();

    public void setView(T view) {
        mView = view;
    }

    public T getView() {
        return mView;
    }

    public void create() {
        mLifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    public void start() {
        mLifecycleSubject.onNext(ActivityEvent.START);
    }

    public void resume() {
        mLifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    public void pause() {
        mLifecycleSubject.onNext(ActivityEvent.PAUSE);
    }

    public void stop() {
        mLifecycleSubject.onNext(ActivityEvent.STOP);
    }

    public void destroy() {
        mLifecycleSubject.onNext(ActivityEvent.DESTROY);
    }

    /**
     * Ends the stream when the screen is destroyed.
     */
    public final <R> Observable.Transformer<R, R> bindToDestroyEvent() {
        return RxLifecycle.bindUntilEvent(mLifecycleSubject, ActivityEvent.DESTROY);
    }

    /**
     * Ends the stream at the stage that closes the one it was subscribed in (resume → pause …).
     */
    public final <R> Observable.Transformer<R, R> bindToLifecycle() {
        return RxLifecycle.bindActivity(mLifecycleSubject);
    }

    public Context context() {
        return mView.context();
    }

    public UtilComponent util() {
        return getAppComponent();
    }

    protected ApplicationComponent getAppComponent() {
        return LorbedorApp.getInstance().getApplicationComponent();
    }

    protected String getString(int resId, Object... formatArgs) {
        return util().res().getString(resId, formatArgs);
    }

    /**
     * The signed-in user; an empty CurUser (isNull()) when nobody is signed in.
     */
    public CurUser getCurUser() {
        return getAppComponent().globalEntity().getCurUser();
    }

    public String getCurUserAccountId() {
        return getAppComponent().globalEntity().getCurUserId();
    }
}
