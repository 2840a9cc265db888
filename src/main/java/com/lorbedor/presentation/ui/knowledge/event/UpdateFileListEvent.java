package com.lorbedor.presentation.ui.knowledge.event;

/**
 * The files of the knowledge center changed; the page on top reloads.
 */
public class UpdateFileListEvent {
}
