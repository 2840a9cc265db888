package com.lorbedor.presentation.ui.post.event;

/**
 * The range page (SelectPostRangeActivity) was left without choosing a range.
 */
public class EventSelectRangeCancel {
}
