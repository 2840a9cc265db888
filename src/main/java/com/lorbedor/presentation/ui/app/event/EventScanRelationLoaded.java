package com.lorbedor.presentation.ui.app.event;

/**
 * 扫码关联加载完成
 */

public class EventScanRelationLoaded {
}
