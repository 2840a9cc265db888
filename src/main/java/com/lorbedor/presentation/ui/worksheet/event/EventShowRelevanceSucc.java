package com.lorbedor.presentation.ui.worksheet.event;

/**
 * A row was linked; name is its title.
 */
public class EventShowRelevanceSucc {
    public String mName;

    public EventShowRelevanceSucc(String name) {
        this.mName = name;
    }
}
