// Stand-in for Umeng feedback's UserInfo (not served by any registry; a retired Umeng SDK): contact details sent with feedback.
package com.umeng.fb.model;

import java.util.Map;

public class UserInfo {

    private Map<String, String> contact;

    public Map<String, String> getContact() {
        return contact;
    }

    public void setContact(Map<String, String> contact) {
        this.contact = contact;
    }
}
