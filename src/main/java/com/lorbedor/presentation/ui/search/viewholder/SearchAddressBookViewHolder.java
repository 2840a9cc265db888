/*
 * Fills the shared search row from a Contact, passes keyword through to show, and never marks the
 * row as last.
 */
package com.lorbedor.presentation.ui.search.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.lorbedor.data.model.local.Contact;

/**
 * A contact found by the search: avatar, name, organisation and position.
 */
public class SearchAddressBookViewHolder extends SearchRowBaseViewHolder {

    public SearchAddressBookViewHolder(ViewGroup parent, ActionListener actionListener) {
        super(parent, actionListener);
    }

    public void bind(Contact contact, String keyword) {
        String sub = contact.companyName;
        // The subtitle joins company and profession: 'A' and 'B' give 'A · B', and an empty
        // company gives 'B'. An empty profession leaves the company as it is, which may itself be
        // empty or null.
        if (!TextUtils.isEmpty(contact.profession)) {
            sub = TextUtils.isEmpty(sub) ? contact.profession : sub + " · " + contact.profession;
        }
        show(contact.avatar, contact.fullName, sub, keyword, false);
    }
}
