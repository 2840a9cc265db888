/*
 * Author values with id, name and avstar, read by PostReply and PostDetailReply.
 */
package com.lorbedor.model.json;

class ReplyUser {

    public String id;
    public String name;
    public String avstar;
}
