// Stand-in for the JPush SDK's JCommonService (not served by any registry): the push service an app
// subclasses; it binds nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
