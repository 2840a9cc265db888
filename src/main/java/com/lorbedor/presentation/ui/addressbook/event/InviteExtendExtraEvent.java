package com.lorbedor.presentation.ui.addressbook.event;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone numbers and e-mail addresses gathered on the "invite others" screen, handed to the
 * invite screen's presenter, which invites each of them.
 */
public class InviteExtendExtraEvent {
    public ArrayList<String> mAccounts;

    public InviteExtendExtraEvent(List<String> accounts) {
        mAccounts = accounts != null ? new ArrayList<>(accounts) : new ArrayList<String>();
    }
}
