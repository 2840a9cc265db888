/*
 * Referenced reply that gives PostDetailReply its guid and its author's id and name.
 */
package com.lorbedor.model.json;

class ReplyRefPost2 {

    public String guid;
    public ReplyUser3 user;
}
