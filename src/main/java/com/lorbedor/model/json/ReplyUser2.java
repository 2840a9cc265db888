/*
 * Package-private holder of id, name and avstar strings, with no methods.
 */
package com.lorbedor.model.json;

class ReplyUser2 {

    public String id;
    public String name;
    public String avstar;
}
