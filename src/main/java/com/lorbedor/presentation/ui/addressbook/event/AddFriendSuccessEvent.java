package com.lorbedor.presentation.ui.addressbook.event;

/**
 * A friend request was accepted at once (SendApplyVerifyActivity); the open contact card reloads.
 */
public class AddFriendSuccessEvent {
}
