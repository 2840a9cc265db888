// Stand-in for the Qiyu customer-service SDK's PushMessageExtension (not served by any registry): extra data of a pushed message.
package com.qiyukf.unicorn.api.msg;

public class PushMessageExtension {
}
