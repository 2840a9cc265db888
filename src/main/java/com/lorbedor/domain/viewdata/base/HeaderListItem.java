package com.lorbedor.domain.viewdata.base;

/**
 * A section header row of a list (a letter or a label above its items); the fast scroller's
 * bubble shows its title. Row type 0, the header type of the lists that use it.
 */
public class HeaderListItem implements IListItem {

    private final String mTitle;

    public HeaderListItem(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public int getType() {
        return 0;
    }
}
