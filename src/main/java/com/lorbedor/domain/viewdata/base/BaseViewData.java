package com.lorbedor.domain.viewdata.base;

/**
 * Base of the view data classes: each offers the screens the data of one area (T names the
 * area's main model), read from its repositories and cache data sources.
 */
public abstract class BaseViewData<T> {
}
