// Stand-in for ExpandDrag's ParentListItem (com.lighters.library.expanddrag, not served by any
// registry): a parent row of an expandable list and its child items.
package com.lighters.library.expanddrag.Model;

import java.util.List;

public abstract class ParentListItem {

    public abstract List<?> getChildItemList();

    public abstract boolean isInitiallyExpanded();
}
