package com.lorbedor.presentation.ui.addressbook.event;

/**
 * The address scanned for the private-deployment setting, addressed to the screen class that
 * opened the scanner.
 */
public class EventPrivateDeploySettingScanResult {
    public Class mClass;
    public String mUrl;

    public EventPrivateDeploySettingScanResult(Class clazz, String url) {
        mClass = clazz;
        mUrl = url;
    }

    public boolean check(Class c) {
        return mClass != null && mClass.equals(c);
    }
}
