/*
 * Inflates the country search row and forwards its text to the country list's listener after every
 * edit, so the list can filter as the user types.
 */
package com.lorbedor.presentation.ui.addressbook.viewholder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.login.fragment.CountrySelectFragment;

/**
 * The search field on top of the country list; every change of its text is handed to the
 * listener, which filters the list.
 */
public class CountrySearchViewHolder extends RecyclerView.ViewHolder {

    private final EditText mEtSearch;

    public CountrySearchViewHolder(ViewGroup parent, final CountrySelectFragment.OnKeyWordsChangeListener listener) {
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country_search, parent, false));
        mEtSearch = itemView.findViewById(R.id.et_search);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            // Only afterTextChanged is needed; the other two TextWatcher callbacks stay empty.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With a null listener, typing changes nothing beyond the field itself.
                if (listener != null) {
                    listener.onKeyWordsChange(s.toString().trim());
                }
            }
        });
    }
}
