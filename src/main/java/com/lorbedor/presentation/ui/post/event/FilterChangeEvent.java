package com.lorbedor.presentation.ui.post.event;

/**
 * The feed filter's kind (filter type or group) changed; the filter pages redraw their marks.
 */
public class FilterChangeEvent {
}
