/*
 * Receives the index of the pager's newly current page, sent only when it changes.
 */
package com.lorbedor.presentation.ui.task.draggedViewpager.utils;

public interface OnPageSelectedListener {

    void onPageSelected(int position);
}
