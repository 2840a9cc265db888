package com.lorbedor.listener;

/**
 * Told when a ResizeLinearLayout changes size (for instance when the soft keyboard opens or
 * closes).
 */
public interface ResizeListener {
	void onResize();
}
