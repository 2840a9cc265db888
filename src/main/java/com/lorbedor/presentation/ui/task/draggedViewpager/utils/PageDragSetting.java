package com.lorbedor.presentation.ui.task.draggedViewpager.utils;

/**
 * Which pages may be dragged to another place, and which pages items may be dragged from or to.
 */
public interface PageDragSetting {

    boolean canBeDragged(int pageIndex);

    boolean canBeSwiped(int pageIndex);
}
