package com.lorbedor.presentation.eventbus.events;

/**
 * The user's contacts changed (a contact was added or removed); contact lists reload.
 */
public class UpdateMyContactEvent {
}
