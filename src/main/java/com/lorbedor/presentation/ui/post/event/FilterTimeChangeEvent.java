package com.lorbedor.presentation.ui.post.event;

/**
 * The feed filter's start or end date changed.
 */
public class FilterTimeChangeEvent {
}
