/*
 * Clickable span that opens the image viewer for one image URL. A click wraps the URL in a
 * one-element list and starts ImageActivity on it. Exceptions from the launch are printed and
 * swallowed.
 */
package com.cyvelix.utils;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.chosen.cyvelix.ImageActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class MyURLSpan extends ClickableSpan {

    private String mUrl;
    private Context context;

    MyURLSpan(String url, Context context) {
        this.mUrl = url;
        this.context = context;
    }

    @Override
    @Instrumented
    public void onClick(View widget) {
        VdsAgent.onClick(this, widget);
        try {
            List<String> urls = new ArrayList<>();
            urls.add(mUrl);

            Intent cardIntent = new Intent(context, ImageActivity.class);
            // Index 0 because the list holds only this span's URL.
            cardIntent.putExtra("image_index", 0);
            cardIntent.putStringArrayListExtra("image_urls", (ArrayList<String>) urls);
            context.startActivity(cardIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
