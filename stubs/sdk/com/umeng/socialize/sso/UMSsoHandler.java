// Stand-in for Umeng share's UMSsoHandler (not served by any registry; a retired Umeng SDK): finishes a third-party sign-in from an activity result.
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
