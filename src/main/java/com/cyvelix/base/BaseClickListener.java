package com.cyvelix.base;

import android.content.Context;
import android.view.View;

/**
 * Click listener of a chat item that keeps the context it was made with for its dialogs,
 * toasts and intents.
 */
public abstract class BaseClickListener implements View.OnClickListener {
    protected Context context;

    public BaseClickListener(Context context) {
        this.context = context;
    }
}
