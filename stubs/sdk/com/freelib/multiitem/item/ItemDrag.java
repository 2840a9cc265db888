// Stand-in for MultiItem's ItemDrag (com.freelib.multiitem, not served by any registry): what a drag
// may do with an item.
package com.freelib.multiitem.item;

public interface ItemDrag {
    boolean isCanMove();

    boolean isCanDrag();

    boolean isCanChangeRecycler();
}
