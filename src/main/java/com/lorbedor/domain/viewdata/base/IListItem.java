package com.lorbedor.domain.viewdata.base;

/**
 * An item of a list screen (BaseAdapter and the load-more lists): its row type, which picks the
 * row's layout.
 */
public interface IListItem {

    int getType();
}
