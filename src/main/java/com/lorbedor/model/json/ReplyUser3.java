/*
 * Package-private holder of an id and a name, used by ReplyRefPost2 and ReplyRef4.
 */
package com.lorbedor.model.json;

class ReplyUser3 {

    public String id;
    public String name;
}
