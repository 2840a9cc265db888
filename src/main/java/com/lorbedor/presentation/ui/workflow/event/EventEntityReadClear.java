package com.lorbedor.presentation.ui.workflow.event;

/**
 * Posted after cc items were marked read (one item or all), so counts and lists reload.
 */
public class EventEntityReadClear {
}
