// Stand-in for DraggedViewPager's Page (not served by any registry): one page of items.
package com.bigfat.draggedviewpager.model;

import java.util.List;

public interface Page<T> {
    List<T> getData();

    void setData(List<T> data);
}
