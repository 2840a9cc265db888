// Stand-in for the Qiyu customer-service SDK's UnicornEventBase (not served by any registry): handles one kind of SDK event;
// the stand-in raises none.
package com.qiyukf.unicorn.api.event;

import android.content.Context;

public interface UnicornEventBase<T> {
    void onEvent(T entry, Context context, EventCallback<T> callback);
}
