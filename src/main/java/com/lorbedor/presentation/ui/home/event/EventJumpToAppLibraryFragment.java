package com.lorbedor.presentation.ui.home.event;

/**
 * 跳转到应用库
 */
public class EventJumpToAppLibraryFragment {
}
