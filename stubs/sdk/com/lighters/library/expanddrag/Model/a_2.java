// Stand-in for ExpandDrag's parent-item base under the short name "a_2" that one caller uses
// (com.lighters.library.expanddrag, not served by any registry): the same as ParentListItem.
package com.lighters.library.expanddrag.Model;

public abstract class a_2 extends ParentListItem {
}
