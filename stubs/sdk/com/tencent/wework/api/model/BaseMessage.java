// Stand-in for the WeCom (WeChat Work) SDK's BaseMessage (not served by any registry): a message to or
// from the WeCom app.
package com.tencent.wework.api.model;

public class BaseMessage {
}
