/*
 * Empty marker class; only its type carries meaning to receivers.
 */
package com.lorbedor.presentation.ui.login.event;

public class EventConfigDeplayServerSuccess {
}
