/*
 * Clickable span that draws its text in the link colour without an underline and routes a click by
 * the string it holds. "get_agent" posts a SocketConnectMessage with status 2800 on the EventBus.
 * A web URL is opened through ACTION_VIEW. An email address first asks for confirmation in a
 * ChatDialog and then opens a mail composer. Anything else is treated as a help-center article id.
 * Exceptions raised during a click are printed and swallowed.
 */
package com.cyvelix.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.chosen.cyvelix.HelpCenterTypeDetailsActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldarix.model.SocketConnectMessage;
import com.cyvelix.view.ChatDialog;

import org.support.event.EventBus;

/**
 * 自定义ClickableSpan，链接不显示下划线
 */
public class AIURLSpan extends ClickableSpan {

    /**
     * Holds a link, an email address, the "get_agent" keyword or an article id, whatever the
     * constructor parameter is called.
     */
    private String url;
    private Context context;
    /**
     * Created on the first "get_agent" click and reused for every later one.
     */
    private SocketConnectMessage socketConnectMessage;


    /**
     * Package-private, so only classes in com.cyvelix.utils can create it.
     */
    AIURLSpan(String id, Context context) {
        this.url = id;
        this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {// 改变样式
        // linkColor is the link text colour that the TextView sets on the paint.
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false); // 不显示下划线
    }

    @Override
    @Instrumented
    public void onClick(View widget) {
        VdsAgent.onClick(this, widget);
        try {
            // The keyword is tested by exact string match before any pattern checks.
            if (TextUtils.equals("get_agent",url)) {
                if (socketConnectMessage == null){
                    socketConnectMessage = new SocketConnectMessage();
                }
                // Subscribers receive the same message instance on each click, with its status set
                // to 2800.
                socketConnectMessage.setStatus(2800);
                EventBus.getDefault().post(socketConnectMessage);
            } else if (Patterns.WEB_URL.matcher(url).matches()) {   //如果url是完整链接，就拉起浏览器。
                Intent intent = new Intent();
                Uri content_url = Uri.parse(url);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(content_url);
                // Utils.isIntentAvailable is consulted before starting the activity; when it
                // reports no handler, a toast tells the user instead.
                if (Utils.isIntentAvailable(context, intent)) {
                    context.startActivity(intent);
                }else{
                    Toast toast = Toast.makeText(context, "未找到可用程序", Toast.LENGTH_SHORT);
                    if (!(toast instanceof Toast)) {
                        toast.show();
                    } else {
                        VdsAgent.showToast(toast);
                    }
                }
            } else if (Patterns.EMAIL_ADDRESS.matcher(url).matches()) { //如果url是邮箱，就拉起邮箱程序
                new ChatDialog(context).setTitle("温馨提示").setMessage("是否发送邮件?")
                        .setLeftButton("取消", null)
                        .setRightButton("确认", new ChatDialog.onClickListener() {
                            @Override
                            public void onClick(ChatDialog dialog) {
                                dialog.dismiss();
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                // EXTRA_EMAIL takes an array of recipients; here it holds the
                                // single matched address.
                                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{url});//url为a链接地址
                                // The message/rfc822 type limits the choice of handlers to mail
                                // apps.
                                intent.setType("message/rfc822");
                                if (Utils.isIntentAvailable(context, intent)) {
                                    context.startActivity(intent);
                                }else{
                                    Toast toast = Toast.makeText(context, "未找到可用程序", Toast.LENGTH_SHORT);
                                    if (!(toast instanceof Toast)) {
                                        toast.show();
                                    } else {
                                        VdsAgent.showToast(toast);
                                    }
                                }
                            }
                        }).show();
            } else {  //其他情况进入帮助中心详情
                // All remaining text is passed as the "id" extra to the help-center detail screen.
                Intent cardIntent = new Intent(context, HelpCenterTypeDetailsActivity.class);
                cardIntent.putExtra("id", url);
                context.startActivity(cardIntent);
            }
        } catch (Exception e) {
            // Errors are only printed, so a failed click leaves the text view unchanged.
            e.printStackTrace();
        }
    }
}
