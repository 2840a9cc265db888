package com.lorbedor.app.enums;

/**
 * 通讯录显示类别
 * ContactsFirst-联系人优先
 * GroupsFirst-群组优先
 * OnlyContact-只显示联系人
 * OnlyGroup-只显示群组
 */
public enum AddressBookType {
    /**
     * Declaration order fixes ordinal(). Add new types at the end if ordinals are stored or
     * compared.
     */
    ContactsFirst,
    GroupsFirst,
    OnlyContact,
    OnlyGroup
}
