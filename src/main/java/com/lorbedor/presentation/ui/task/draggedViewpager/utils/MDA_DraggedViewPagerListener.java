package com.lorbedor.presentation.ui.task.draggedViewpager.utils;

/**
 * What happens during a drag on the board: a page swapped with its neighbour, an item moved to
 * another place, and the end of the drag (when the results are saved).
 */
public interface MDA_DraggedViewPagerListener {

    void onDragStarted();

    void onDragEnded();

    void onPageSwapped(int fromPosition, int toPosition);

    void onItemMoved(int fromPageIndex, int fromItemIndex, int toPageIndex, int toItemIndex);
}
