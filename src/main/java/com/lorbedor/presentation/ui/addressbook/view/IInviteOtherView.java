package com.lorbedor.presentation.ui.addressbook.view;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * The list of phone numbers and e-mail addresses to invite.
 */
public interface IInviteOtherView extends IBaseView {

    void refresh();

    void showInputDialog();

    void showEditDialog(String text);

    void showBottomSheet(RecyclerView.ViewHolder viewHolder);
}
