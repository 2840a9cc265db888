package com.lorbedor.presentation.ui.home.event;

/**
 * 组织的应用设置已更新并保存
 */
public class EventUpdateAppSettingSuccess {
}
