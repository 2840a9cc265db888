package com.lorbedor.presentation.ui.message.view;

import com.lorbedor.data.model.local.message.MessageBase;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

/**
 * An inbox category's list, page by page.
 */
public interface IMessageBaseView<T extends MessageBase> extends IBaseView {

    void renderData(List<T> list, boolean isRefresh);

    void setHasMore(boolean hasMore);

    /**
     * The message changed (starred or not): its row is shown again.
     */
    void updateItem(T item);
}
