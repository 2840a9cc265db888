// Stand-in for MultiItem's BaseItemData (com.freelib.multiitem, not served by any registry): base
// class of list items shown through a BaseItemAdapter.
package com.freelib.multiitem.item;

public class BaseItemData {
}
