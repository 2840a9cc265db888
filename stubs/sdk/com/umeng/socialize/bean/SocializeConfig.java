// Stand-in for Umeng share's SocializeConfig (not served by any registry; a retired Umeng SDK): the share settings, holding the sign-in handlers.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    /** Null: no sign-in handler is registered for any request. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
