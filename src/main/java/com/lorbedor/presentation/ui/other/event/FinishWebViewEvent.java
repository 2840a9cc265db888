package com.lorbedor.presentation.ui.other.event;

/**
 * Posted to close the open web view screens (WebViewFragment / WebViewNormalFragment finish their
 * activity when they receive it).
 */
public class FinishWebViewEvent {
}
