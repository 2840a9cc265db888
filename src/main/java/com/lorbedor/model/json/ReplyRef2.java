/*
 * Holds the referenced reply that PostDetailReply's ref getters read through.
 */
package com.lorbedor.model.json;

class ReplyRef2 {

    public ReplyRefPost2 replyment;
}
