package com.lorbedor.presentation.ui.addressbook.event;

/**
 * The stored list of blocked users ("block_user_list") changed.
 */
public class EventBlockUserChange {
}
