package com.lorbedor.presentation.ui.workflow.event;

/**
 * Posted by the workflow filter panel when its filter is confirmed or reset; the list that opened
 * the panel reloads with the filter it handed over.
 */
public class EventConfirmWorkFlowFilter {
}
