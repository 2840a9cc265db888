package com.lorbedor.data.model.net.workflow;

import com.lorbedor.data.model.local.Contact;

/**
 * A user of a record's approval: the operation and the work item it belongs to.
 */
public class RowApprovalUser {

    public int mOperationType;
    public Contact mContact;
    public WorkItemEntity mItemEntity;

    public RowApprovalUser() {
    }

    public RowApprovalUser(int operationType, Contact contact, WorkItemEntity itemEntity) {
        this.mOperationType = operationType;
        this.mContact = contact;
        this.mItemEntity = itemEntity;
    }
}
