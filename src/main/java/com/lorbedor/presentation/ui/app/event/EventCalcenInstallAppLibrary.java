package com.lorbedor.presentation.ui.app.event;

/**
 * 取消安装应用库中的应用
 */
public class EventCalcenInstallAppLibrary {
}
