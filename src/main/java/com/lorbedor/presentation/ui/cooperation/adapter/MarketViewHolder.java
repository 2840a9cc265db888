/*
 * Shows the standalone market row and forwards a click anywhere on the row to onMarketClick; it
 * holds no per-position data, so the adapter never binds it.
 */
package com.lorbedor.presentation.ui.cooperation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lorbedor.R;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import rx.functions.Action1;

public class MarketViewHolder extends RecyclerView.ViewHolder {

    private AppsViewHolder.OnAppsItemAction mAction;


    public MarketViewHolder(Context context, ViewGroup parent, AppsViewHolder.OnAppsItemAction action) {
        super(LayoutInflater.from(context).inflate(R.layout.item_cooperation_market, parent, false));

        mAction = action;

        // Wired once at creation; a null action makes clicks do nothing.
        RxViewUtil.clicks(itemView).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mAction != null) {
                    mAction.onMarketClick();
                }
            }
        });
    }
}
