package com.lorbedor.presentation.ui.home.event;

/**
 * 消息页切回到消息列表
 */
public class EventMakeMessageToListFragment {
}
