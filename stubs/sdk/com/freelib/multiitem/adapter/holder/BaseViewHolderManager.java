// Stand-in for MultiItem's BaseViewHolderManager (com.freelib.multiitem, not served by any registry):
// makes and binds the rows of one item class.
package com.freelib.multiitem.adapter.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class BaseViewHolderManager<T> {

    protected abstract int getItemLayoutId();

    public abstract void onBindViewHolder(BaseViewHolder holder, T data);

    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false));
    }
}
