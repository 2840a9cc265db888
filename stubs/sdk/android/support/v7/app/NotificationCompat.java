// Stand-in for appcompat-v7's android.support.v7.app.NotificationCompat (removed after 26.1.0; the
// served appcompat-v7 28.0.0 lacks it): the served android.support.v4.app.NotificationCompat under
// the v7 name.
package android.support.v7.app;

import android.content.Context;

public class NotificationCompat extends android.support.v4.app.NotificationCompat {

    public static class Builder extends android.support.v4.app.NotificationCompat.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
