package com.lorbedor.presentation.util.toast;

/**
 * Shows short messages; {@link #setIsShow} switches them off and on.
 */
public interface IToastor {
    boolean isShow();

    void setIsShow(boolean show);

    /** Replaces the toast on screen instead of queueing another one. */
    void showSingletonToast(int resId);

    void showSingletonToast(String msg);

    void showToast(int resId);

    void showToast(String msg);

    void showLongToast(int resId);

    void showLongToast(String msg);
}
