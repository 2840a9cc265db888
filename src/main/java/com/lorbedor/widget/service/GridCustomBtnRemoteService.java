package com.lorbedor.widget.service;

import android.content.Intent;
import android.widget.RemoteViewsService;

import com.lorbedor.widget.adapter.GridCustomBtnViewsFactory;

import in.workarounds.bundler.Bundler;

/**
 * Serves the button grid of a custom-button widget: the adapter intent UpdateCustomBtnWidget sets
 * on the grid carries the widget id and the component, which GridCustomBtnViewsFactory reads.
 */
public class GridCustomBtnRemoteService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        Bundler.inject(this, intent);
        return new GridCustomBtnViewsFactory(getApplicationContext(), intent);
    }
}
