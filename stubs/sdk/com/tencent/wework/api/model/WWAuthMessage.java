// Stand-in for the WeCom (WeChat Work) SDK's WWAuthMessage (not served by any registry): the sign-in
// request and its answer; no answer ever arrives.
package com.tencent.wework.api.model;

public class WWAuthMessage {

    public static class Req extends BaseMessage {
        public String sch;
        public String appId;
        public String agentId;
        public String state;
    }

    public static class Resp extends BaseMessage {
        public int errCode;
        public String code;
    }
}
