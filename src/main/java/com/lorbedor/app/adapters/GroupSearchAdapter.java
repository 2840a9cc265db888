/*
 * Fills a search row for a found group through the shared search-item base, using the group's own
 * avatar, name and about text as image, title and subtitle.
 */
package com.lorbedor.app.adapters;

import android.content.Context;

import com.lorbedor.app.models.Group;

import java.util.List;

/**
 * Groups found: their picture, name and about text.
 */
public class GroupSearchAdapter extends SearchItemAdapter<Group> {

    public GroupSearchAdapter(Context context, List<Group> groups) {
        super(context, groups);
    }

    @Override
    String image(Group item) {
        return item.getAvatar();
    }

    @Override
    CharSequence title(Group item) {
        return item.getName();
    }

    @Override
    String subtitle(Group item) {
        return item.getAbout();
    }
}
