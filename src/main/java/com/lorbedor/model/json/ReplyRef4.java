/*
 * Package-private wrapper holding a single ReplyUser3 in a public field.
 */
package com.lorbedor.model.json;

class ReplyRef4 {
    public ReplyUser3 user;
}
