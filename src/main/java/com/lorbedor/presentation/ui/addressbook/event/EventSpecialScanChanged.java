package com.lorbedor.presentation.ui.addressbook.event;

/**
 * The hardware-scanner setting ("SPECIAL_SCAN_ENABLED") was switched on the scanner settings
 * screen; an open scanner changes its input.
 */
public class EventSpecialScanChanged {
}
