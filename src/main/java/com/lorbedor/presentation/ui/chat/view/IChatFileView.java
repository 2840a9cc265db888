package com.lorbedor.presentation.ui.chat.view;

import com.lorbedor.presentation.ui.base.IBaseLoadMoreView;

/**
 * A group's files, page by page.
 */
public interface IChatFileView extends IBaseLoadMoreView {
}
