package com.lorbedor.presentation.ui.search.event;

/**
 * 只搜索记录时，标题需要刷新
 */
public class EventChangeOnlySearchRowTitle {
}
