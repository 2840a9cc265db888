package com.lorbedor.presentation.ui.app.event;

/**
 * 应用语言国际化
 */

public class EventUpdateAppLang {
}
