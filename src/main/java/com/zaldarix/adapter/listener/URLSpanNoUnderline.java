/*
 * A clickable text span drawn without an underline that acts on its URL according to its prefix.
 * tel: and mailto: links first ask for confirmation in a ChatDialog and then open the dialer or an
 * email composer. Text labelled "[图片]" opens the URL in ImageActivity, and any other URL goes to a
 * generic view intent. When Utils.isIntentAvailable reports no handler, a short toast replaces the
 * launch. A null or empty URL does nothing.
 */
package com.zaldarix.adapter.listener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import com.chosen.cyvelix.ImageActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyvelix.utils.Utils;
import com.cyvelix.view.ChatDialog;

import java.util.ArrayList;

/**
 * 作用:对超链接连接进行操作
 */
@SuppressLint("ParcelCreator")
public class URLSpanNoUnderline extends ClickableSpan {

    private String url;
    private Context context;
    private String clickText;
    /**
     * clickText must equal this label exactly for the URL to be opened as an image. It is checked
     * after the tel: and mailto: prefixes, so a tel: link with this label still dials.
     */
    private static final String PICTURE = "[图片]";

    private static final String TEL = "tel:";
    private static final String MAIL_TO = "mailto:";

    public URLSpanNoUnderline(Context context, String url, String clickText) {
        this.context = context;
        this.url = url;
        this.clickText = clickText;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The parent sets the link colour and underline; turning the underline off afterwards
        // overrides only that part.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }

    @Override
    @Instrumented
    public void onClick(View widget) {
        VdsAgent.onClick(this, widget);
        try {
            // The whole handler sits inside a try, so a malformed URL or a failed activity start
            // only prints a stack trace.
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith(TEL)) {
                    new ChatDialog(context).setTitle("温馨提示").setMessage("是否拨打电话?").setLeftButton("取消", null).setRightButton("确认", new ChatDialog.onClickListener() {
                        @Override
                        public void onClick(ChatDialog dialog) {
                            dialog.dismiss();
                            // ACTION_DIAL opens the dialer with the full tel: URI filled in,
                            // without placing the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                            if (Utils.isIntentAvailable(context, intent)) {
                                context.startActivity(intent);
                            } else {
                                Toast toast = Toast.makeText(context, "未找到可用程序", Toast.LENGTH_SHORT);
                                if (!(toast instanceof Toast)) {
                                    toast.show();
                                } else {
                                    VdsAgent.showToast(toast);
                                }
                            }
                        }
                    }).show();
                } else if (url.startsWith(MAIL_TO)) {
                    new ChatDialog(context).setTitle("温馨提示").setMessage("是否发送邮件?").setLeftButton("取消", null).setRightButton("确认", new ChatDialog.onClickListener() {
                        @Override
                        public void onClick(ChatDialog dialog) {
                            dialog.dismiss();
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            // The recipient is the URL minus its prefix, for example "mailto:x"
                            // gives "x", passed as the only element of EXTRA_EMAIL.
                            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{url.substring(MAIL_TO.length())});
                            // The message/rfc822 type narrows the handlers to email apps.
                            intent.setType("message/rfc822");
                            if (Utils.isIntentAvailable(context, intent)) {
                                context.startActivity(intent);
                            } else {
                                Toast toast = Toast.makeText(context, "未找到可用程序", Toast.LENGTH_SHORT);
                                if (!(toast instanceof Toast)) {
                                    toast.show();
                                } else {
                                    VdsAgent.showToast(toast);
                                }
                            }
                        }
                    }).show();
                } else if (TextUtils.equals(PICTURE, clickText)) {
                    // The viewer gets a one-element list and index 0, so it opens on this single
                    // image.
                    ArrayList<String> urls = new ArrayList<>();
                    urls.add(url);
                    Intent intent = new Intent(context, ImageActivity.class);
                    intent.putExtra("image_index", 0);
                    intent.putStringArrayListExtra("image_urls", urls);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    // Any other URL is passed unchanged as the data of an ACTION_VIEW intent, and
                    // the system picks a handler by its scheme.
                    Uri uri = Uri.parse(url);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    if (Utils.isIntentAvailable(context, intent)) {
                        context.startActivity(intent);
                    } else {
                        Toast toast = Toast.makeText(context, "未找到可用程序", Toast.LENGTH_SHORT);
                        if (!(toast instanceof Toast)) {
                            toast.show();
                        } else {
                            VdsAgent.showToast(toast);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
