package com.lorbedor.presentation.ui.addressbook.interfaces;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.task.TaskWorkingMember;

/**
 * Tap on a contact row; the position is the row's layout position at the time of the tap.
 */
public interface OnContactItemClickListener {
    void onContactItemClick(int position, Contact contact);

    /**
     * A tap on a task-member row (ContactViewHolder.bind(TaskWorkingMember)): handed on as the
     * contact it stands for.
     */
    default void onContactItemClick(int position, TaskWorkingMember member) {
        Contact contact = new Contact();
        contact.contactId = member.contactId;
        contact.fullName = member.fullName;
        contact.avatar = member.avatar;
        contact.companyName = member.companyName;
        contact.profession = member.profession;
        contact.isShield = member.isShield;
        onContactItemClick(position, contact);
    }
}
