/*
 * Reads contacts once each time the view is created and keeps them in a field list. It shows only
 * their names through a plain ArrayAdapter. The tapped position indexes back into that list to
 * open UserInfoActivity.
 */
package com.lorbedor.app.ui.addressbook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorbedor.app.common.BaseFragment;
import com.lorbedor.app.db.UserDao;
import com.lorbedor.app.models.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The colleagues of the contact table, by name; a tap opens the colleague's card.
 */
public class ContactListFragment extends BaseFragment {

    private final List<User> users = new ArrayList<>();

    public static ContactListFragment newInstance() {
        return new ContactListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        rootView = listView;
        // Cleared first so a recreated view doesn't append duplicates. The names list is built in
        // the same order, so row positions match users indices.
        users.clear();
        users.addAll(UserDao.queryABC());
        List<String> names = new ArrayList<>();
        for (User user : users) {
            names.add(user.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Works because each position in the names list matches the same index in users.
                UserInfoActivity.actionStartContacts(getActivity(), users.get(position));
            }
        });
        return rootView;
    }
}
