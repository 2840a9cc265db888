package com.lorbedor.data.model.net.contact;

import com.lorbedor.data.model.local.Contact;
import java.util.List;

/**
 * The contacts of an organisation (or the friends) with the time they were read.
 */
public class ContactStamp {

    public String timestamp;
    public List<Contact> contacts;
}
