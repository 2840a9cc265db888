/*
 * Package-private serializable holder of the nested user values that MessageAll's getters prefer
 * over its flat fields.
 */
package com.lorbedor.model.json;

import java.io.Serializable;

class MessageUser2 implements Serializable {

    public String avstar;
    public String id;
    public String name;
    public String departments;
    public String unreadmessage_count;
    public String message_count;
}
