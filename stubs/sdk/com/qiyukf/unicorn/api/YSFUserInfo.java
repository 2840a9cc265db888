// Stand-in for the Qiyu customer-service SDK's YSFUserInfo (not served by any registry): the signed-in user shown to the
// service staff.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String authToken;
    public String data;
}
