/*
 * Holds the referenced post and reply that PostReply's getters read through.
 */
package com.lorbedor.model.json;

class ReplyRef {

    public ReplyRefPost post;
    public ReplyRefPost replyment;
}
