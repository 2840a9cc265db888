package com.lorbedor.presentation.ui.worksheet.event;

/**
 * 停止扫码
 */
public class EventStopScanWithControls {
}
