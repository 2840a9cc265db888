// Stand-in for the Qiyu (NIM) SDK's IMMessage (not served by any registry): a chat message.
package com.qiyukf.nimlib.sdk.msg.model;

public interface IMMessage {
}
