/*
 * Callback that receives the position of the label item whose expand control was clicked.
 */
package com.lorbedor.presentation.ui.addressbook.interfaces;

public interface OnLabelItemClickListener {

    void onLabelExpandClick(int pos);
}
