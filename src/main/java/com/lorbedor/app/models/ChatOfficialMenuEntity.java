package com.lorbedor.app.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The menu an official account (the assistant) offers under its chat: its items, each with a name
 * and either sub-items or what a tap sends (a key) or opens (a url).
 */
public class ChatOfficialMenuEntity implements Serializable {

    private List<MenuItem> menu;

    public List<MenuItem> getMenu() {
        return menu != null ? menu : new ArrayList<MenuItem>();
    }

    public void setMenu(List<MenuItem> menu) {
        this.menu = menu;
    }

    public static class MenuItem implements Serializable {
        public String name;
        public String type;
        public String key;
        public String url;
        public List<MenuItem> sub_button;
    }
}
