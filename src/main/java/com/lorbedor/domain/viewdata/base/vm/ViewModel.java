package com.lorbedor.domain.viewdata.base.vm;

import com.lorbedor.domain.viewdata.base.IListItem;

/**
 * A screen's wrapper around one model object (getData) with a selection flag. Subclasses need a
 * public no-argument constructor: VMUtil creates them by reflection. As a list item it has row
 * type 0 unless a subclass says otherwise.
 */
public class ViewModel<T> implements IListItem {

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

    @Override
    public int getType() {
        return 0;
    }
}
