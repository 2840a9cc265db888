/*
 * Item of the expanded bottom menu, labelled by a string resource id or by literal text, with an
 * optional color, size and clickable flag. The nested listener reports which position was clicked.
 */
package com.lorbedor.app.entity;

/**
 *底部菜单（展开以后）
 */

public class Menu {
    public interface BottomMenuOnItemClickListener {

        public void onBottomMenuItemClick(int position);
    }

    public int nameId;

    public String name;

    /**
     * 0 means no color resource was given.
     */
    public int fontColorId = 0;

    /**
     * True by default, but the two-argument int constructor passes false.
     */
    public boolean isColorStateList = true;

    public boolean clickable = false;

    /**
     * Stays 16 unless the constructor that takes a size is used.
     */
    public int fontSize = 16;

    public Menu(int nameId, int fontColorId) {
        // Forces isColorStateList to false, unlike Menu(int), which keeps the default of true.
        this(nameId, fontColorId, false);
    }

    public Menu(int nameId, int fontColorId, boolean isColorStateList) {
        this.nameId = nameId;
        this.fontColorId = fontColorId;
        this.isColorStateList = isColorStateList;
    }

    public Menu(int nameId) {
        this.nameId = nameId;
    }

    /**
     * @param isClickable 是否可以点发光触发状态
     */
    public Menu(int nameId, int fontColorId, int fontSize, boolean isClickable) {
        this.nameId = nameId;
        this.fontColorId = fontColorId;
        this.fontSize = fontSize;
        this.clickable = isClickable;
    }

    /**
     * @param isClickable  是否可以点发光触发状态
     */
    public Menu(String name, boolean isClickable) {
        this.name = name;
        this.clickable = isClickable;
    }

    public Menu(String name, int fontColorId, boolean isClickable) {
        this.name = name;
        this.fontColorId = fontColorId;
        this.clickable = isClickable;
    }

    public Menu(String name) {
        this.name = name;
    }


    @Override
    public boolean equals(Object o) {
        // Only resource-labelled items can be equal: both nameId values must be non-zero and the
        // same. A text-only item therefore never equals any item, not even itself. A non-null
        // argument that is not a Menu throws ClassCastException.
        return o != null && nameId != 0 && ((Menu) o).nameId != 0 && nameId == ((Menu) o).nameId;
    }

}
