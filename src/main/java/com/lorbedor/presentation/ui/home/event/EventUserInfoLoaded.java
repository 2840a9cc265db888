package com.lorbedor.presentation.ui.home.event;

/**
 * 当前用户信息已加载
 */
public class EventUserInfoLoaded {
}
