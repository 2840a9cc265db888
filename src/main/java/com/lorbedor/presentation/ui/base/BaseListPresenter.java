package com.lorbedor.presentation.ui.base;

/**
 * The presenter of a list screen (BaseListFragment.getPresenter). The base classes drive it as
 * any other IPresenter.
 */
public interface BaseListPresenter extends IPresenter {
}
