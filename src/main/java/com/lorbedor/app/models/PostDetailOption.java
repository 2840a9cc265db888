/*
 * Holds one vote option: its name, value string, selected flag, pictures and the users in members,
 * with isSelected true only when selected equals "1".
 */
package com.lorbedor.app.models;

import java.io.Serializable;
import java.util.List;

public class PostDetailOption implements Serializable {
    public String name;
    public String value;
    public String selected;
    public String thumbnail_pic;
    public String original_pic;
    public List<User> members;
    
    public boolean isSelected() {
        return "1".equals(selected) ? true : false;
    }
}
