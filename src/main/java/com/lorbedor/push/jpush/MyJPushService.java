/*
 * Declares the app's JPush common service by extending JCommonService without adding behaviour.
 */
package com.lorbedor.push.jpush;

import cn.jpush.android.service.JCommonService;

public class MyJPushService  extends JCommonService {
}
