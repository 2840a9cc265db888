package com.lorbedor.presentation.ui.app.event;

/**
 * 工作台应用列表需要刷新
 */
public class EventRefreshAppsList {
}
