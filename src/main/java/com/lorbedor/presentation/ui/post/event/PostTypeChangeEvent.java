package com.lorbedor.presentation.ui.post.event;

/**
 * The feed filter's post type (vote, document, picture…) changed.
 */
public class PostTypeChangeEvent {
}
