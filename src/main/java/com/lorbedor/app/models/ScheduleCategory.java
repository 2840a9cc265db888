package com.lorbedor.app.models;

import java.io.Serializable;

/**
 * A schedule category: id, name and colour index (ScheduleRepository maps it to a colour);
 * selected marks the one chosen in a picker.
 */
public class ScheduleCategory implements Serializable {
    private String catID;
    private String catName;
    private int color;
    private boolean selected;

    public ScheduleCategory() {
    }

    public ScheduleCategory(String catID, String catName, int color) {
        this.catID = catID;
        this.catName = catName;
        this.color = color;
    }

    public String getCatID() {
        return catID;
    }

    public void setCatID(String catID) {
        this.catID = catID;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
