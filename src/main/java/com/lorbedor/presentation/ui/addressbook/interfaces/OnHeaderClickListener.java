package com.lorbedor.presentation.ui.addressbook.interfaces;

/**
 * The entries of the address book's header row (AddressBookHeaderViewHolder).
 */
public interface OnHeaderClickListener {

    /**
     * The search bar.
     */
    void onSearchClick();

    /**
     * New friends: requests and recommendations.
     */
    void onNewFriendClick();

    /**
     * The user's friends.
     */
    void onMyContactClick();

    /**
     * The user's groups.
     */
    void onMyGroupClick();

    /**
     * Collaborators from outside the organisations.
     */
    void onOtherCollaboratorsClick();
}
