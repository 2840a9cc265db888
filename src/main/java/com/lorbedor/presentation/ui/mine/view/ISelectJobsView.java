package com.lorbedor.presentation.ui.mine.view;

import com.lorbedor.presentation.ui.base.IBaseLoadMoreView;

/**
 * Paged list of a company's jobs to pick from.
 */
public interface ISelectJobsView extends IBaseLoadMoreView {
}
