package com.lorbedor.presentation.ui.addressbook.interfaces;

import com.lorbedor.data.model.local.Contact;

/**
 * Tap on a contact row; the position is the row's layout position at the time of the tap.
 */
public interface OnContactItemClickListener {
    void onContactItemClick(int position, Contact contact);
}
