package com.lorbedor.domain.viewdata.base.vm;

/**
 * A screen's wrapper around one model object (getData) with a selection flag. Subclasses need a
 * public no-argument constructor: VMUtil creates them by reflection.
 */
public class ViewModel<T> {

    protected T mT;
    protected boolean mIsSelected;

    public T getData() {
        return mT;
    }

    public void setData(T t) {
        mT = t;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }
}
