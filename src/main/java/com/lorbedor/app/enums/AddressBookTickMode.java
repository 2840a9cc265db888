package com.lorbedor.app.enums;

/**
 * 通讯录选择模式
 * Normal-普通模式
 * Tick-勾选模式
 * SingleTick-单选模式
 */
public enum AddressBookTickMode {
    /**
     * Declaration order fixes ordinal(). Add new modes at the end if ordinals are stored or
     * compared.
     */
    Normal,
    Tick,
    SingleTick
}
