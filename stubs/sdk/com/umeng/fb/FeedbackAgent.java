// Stand-in for Umeng feedback's FeedbackAgent (not served by any registry; a retired Umeng SDK): the feedback service is gone, so it keeps the user
// info but opens no feedback screen.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.UserInfo;

public class FeedbackAgent {

    private UserInfo userInfo;

    public FeedbackAgent(Context context) {
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void startFeedbackActivity() {
    }
}
