package com.lorbedor.presentation.ui.app.view;

/**
 * The bottom-navigation style of an app (AppBottomGuideStyleFragment). It shows the same app data
 * and reacts to the same results as the list style.
 */
public interface IAppBottomGuideView extends IAppWorksheetListView {
}
