/*
 * Package-private, so only classes in this package, such as MessageAll, can use it.
 */
package com.lorbedor.app.models;

import java.io.Serializable;

class MessageUser2 implements Serializable {
    public String id;
    public String name;
    public String departments;
    public String avstar;
    public String unreadmessage_count;
    public String message_count;
}
