package com.lorbedor.presentation.ui.reactnative.model;

/**
 * A signature field's value as it is sent to the server (JSON): the stored picture's key and the
 * bucket it is in.
 */
public class WorkSheetSignature {
    public int bucket;
    public String key;
}
