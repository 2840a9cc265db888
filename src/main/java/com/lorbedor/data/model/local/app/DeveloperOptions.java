/*
 * Holds one developer option row. type and name are fixed when the row is built, while value,
 * selected and disabled have setters and change as the user works the list.
 */
package com.lorbedor.data.model.local.app;

/**
 * An entry of the developer options list.
 */
public class DeveloperOptions {

    private int type;
    private String name;
    private String value;
    private boolean selected;
    private boolean disabled;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * There is no no-argument constructor, so each option is created in code with its type and
     * name.
     */
    public DeveloperOptions(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
