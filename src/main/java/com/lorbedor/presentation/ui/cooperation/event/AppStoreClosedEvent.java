/*
 * Empty event type whose instances carry no fields, only their type.
 */
package com.lorbedor.presentation.ui.cooperation.event;

public class AppStoreClosedEvent {
}
