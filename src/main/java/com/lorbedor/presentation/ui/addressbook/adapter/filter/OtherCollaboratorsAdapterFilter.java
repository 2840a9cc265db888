/*
 * Narrows the loaded collaborators to those whose full name, e-mail or mobile phone contains the
 * typed text. performFiltering runs on the Filter's worker thread and builds a new list, leaving
 * mContacts itself unchanged. publishResults, on the main thread, hands that list and the raw text
 * to adapter.filter(...).
 */
package com.lorbedor.presentation.ui.addressbook.adapter.filter;

import android.text.TextUtils;
import android.widget.Filter;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.addressbook.adapter.OtherCollaboratorsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters the external collaborators already loaded by name, e-mail or phone (case-insensitive);
 * an empty keyword shows them all again.
 */
public class OtherCollaboratorsAdapterFilter extends Filter {

    private final List<Contact> mContacts;
    private final OtherCollaboratorsAdapter mAdapter;

    public OtherCollaboratorsAdapterFilter(List<Contact> contacts, OtherCollaboratorsAdapter adapter) {
        mContacts = contacts;
        mAdapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        List<Contact> result = new ArrayList<>();
        // Null counts as empty. Trimming and lower-casing let " 138 " match a phone number
        // containing 138.
        String keyword = constraint == null ? "" : constraint.toString().trim().toLowerCase();
        for (Contact contact : mContacts) {
            // An empty keyword lets every contact through, in the original order.
            if (TextUtils.isEmpty(keyword) || contains(contact.fullName, keyword)
                    || contains(contact.email, keyword) || contains(contact.mobilePhone, keyword)) {
                result.add(contact);
            }
        }
        FilterResults results = new FilterResults();
        results.values = result;
        results.count = result.size();
        return results;
    }

    /**
     * A null field never matches. Both sides are lower-cased in the default locale before the
     * substring test.
     */
    private static boolean contains(String value, String keyword) {
        return value != null && value.toLowerCase().contains(keyword);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The constraint is passed untrimmed, so the adapter receives the text exactly as typed.
        mAdapter.filter((List<Contact>) results.values, constraint == null ? "" : constraint.toString());
    }
}
