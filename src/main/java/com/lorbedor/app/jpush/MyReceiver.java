package com.lorbedor.app.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.google.gson.annotations.SerializedName;
import com.dalteza.assist.L;
import com.dalteza.utils.AppUtil;

import in.workarounds.bundler.Bundler;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.subjects.BehaviorSubject;

/**
 * Receives JPush broadcasts. Opening a notification routes to a screen chosen from its extra JSON.
 * A newly arrived notification triggers a debounced unread-count refresh.
 */
public class MyReceiver extends BroadcastReceiver
{
    private static final String TAG = "MyReceiver";
    public static final String PACKAGE_NAME = "com.lorbedor";
    public static final String KEY_PUSH_RESULT = "pushResult";

    /**
     * Every received notification is pushed here, so a burst collapses into one refresh.
     */
    private final BehaviorSubject<Context> mPollingTaskSubject = BehaviorSubject.create();

    public MyReceiver() {
        // The service starts only after 5000 ms with no further notification. For example,
        // notifications at 0 s, 2 s and 4 s give one start at about 9 s. Errors are swallowed, and
        // by Rx rules the stream then ends.
        mPollingTaskSubject
                .debounce(5000, TimeUnit.MILLISECONDS)
                .subscribe(new Subscriber<Context>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Context context) {
                        // This runs on the scheduler that debounce uses by default, not on the
                        // main thread.
                        Bundler.unReadCountIntentService().start(context);
                    }
                });
    }

    /**
     * Maps a push type to its detail screen. Null is returned only for Custom with an empty url.
     * Unknown, News and any unlisted code open home.
     */
    @Nullable
    public static Intent getIntent(Context context, PushResult pushResult) {
        Intent detailIntent = null;
        switch (pushResult.type) {
            case NotificationType.Mentioned:
                detailIntent = Bundler.messagePostActivity().intent(context);
                break;
            case NotificationType.TaskMentioned:
                detailIntent = Bundler.messageTaskActivity().intent(context);
                break;
            case NotificationType.Message:
                // A Message with no entity id opens home tab 0. CLEAR_TOP|SINGLE_TOP reuses an
                // existing home instead of stacking a new one.
                if (TextUtils.isEmpty(pushResult.entityid)) {
                    detailIntent = Bundler.newHomeActivity()
                            .mTabIndex(0)
                            .intent(context)
                            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                } else {
                    // Content holding the words 任务 or 项目 goes to the task message list, and
                    // anything else goes to the system list. Null content counts as neither.
                    if (pushResult.content != null && (pushResult.content.contains("任务") || pushResult.content.contains("项目"))) {
                        detailIntent = Bundler.messageTaskActivity().intent(context);
                    } else {
                        detailIntent = Bundler.messageSystemActivity().intent(context);
                    }
                }
                break;
            case NotificationType.Comment:
                detailIntent = Bundler.messagePostActivity().intent(context);
                break;
            case NotificationType.Task:
                // Task and Calendar follow one rule: with an entity id open its detail, otherwise
                // open the matching message list.
                if (TextUtils.isEmpty(pushResult.entityid)) {
                    detailIntent = Bundler.messageTaskActivity().intent(context);
                } else {
                    detailIntent = Bundler.taskDetailActivity(pushResult.entityid).intent(context);
                }
                break;
            case NotificationType.TaskComment:
                detailIntent = Bundler.messageTaskActivity().intent(context);
                break;
            case NotificationType.Calendar:
                if (TextUtils.isEmpty(pushResult.entityid)) {
                    detailIntent = Bundler.messageScheduleActivity().intent(context);
                } else {
                    detailIntent = Bundler.scheduleDetailActivity().scheduleId(pushResult.entityid).intent(context);
                }
                break;
            case NotificationType.CalendarInvitation:
                detailIntent = Bundler.scheduleUnconfirmedActivity().intent(context);
                break;
            case NotificationType.KC:
                detailIntent = Bundler.messageKCActivity().intent(context);
                break;
            case NotificationType.Custom:
                // Custom pushes need a url. Without one the result stays null and jump opens home
                // alone.
                if (!TextUtils.isEmpty(pushResult.url)) {
                    detailIntent = Bundler.webViewActivity(pushResult.url, context.getClass(), null).intent(context);
                }
                break;
            case NotificationType.Unknown:
            // Any type code without its own case ends here, News (100) included.
            default:
                detailIntent = Bundler.newHomeActivity().intent(context).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
        }
        return detailIntent;
    }

    /**
     * With the process alive, home is started with the detail screen stacked above it. With the
     * process dead, the launcher activity gets the PushResult extra under KEY_PUSH_RESULT.
     */
    public void jump(Context context, PushResult pushResult) {
        Intent detailIntent = getIntent(context, pushResult);
        if (AppUtil.isAppAlive(context, PACKAGE_NAME)) {
            L.i("NotificationReceiver", "the app process is alive");
            Intent mainIntent = Bundler.newHomeActivity()
                    .intent(context)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (detailIntent != null) {
                // Order matters: the last intent ends up on top, so leaving the detail screen
                // returns to home.
                Intent[] intents = {mainIntent, detailIntent};
                context.startActivities(intents);
            } else {
                context.startActivity(mainIntent);
            }
        } else {
            L.i("NotificationReceiver", "the app process is dead");
            Intent launchIntent = context.getPackageManager()
                    .getLaunchIntentForPackage(PACKAGE_NAME);
            // setFlags replaces any flags the launch intent already carried.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // This works because PushResult is Parcelable.
            launchIntent.putExtra(KEY_PUSH_RESULT, pushResult);
            context.startActivity(launchIntent);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            String jsonResult = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // Only taps with a non-empty extra JSON are routed. A parse failure is printed and the
            // tap is ignored.
            if (!TextUtils.isEmpty(jsonResult)) {
                String content = bundle.getString(JPushInterface.EXTRA_ALERT);
                PushResult pushResult = null;
                try {
                    pushResult = JSON.parseObject(jsonResult, PushResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (pushResult != null) {
                    // The alert text overwrites any "content" from the JSON, and getIntent reads
                    // it for Message routing.
                    pushResult.content = content;
                    L.i("push消息" + pushResult);
                    jump(context, pushResult);
                }
            }
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            L.i("自定义通知消息");
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // Feeds the debounce set up in the constructor.
            mPollingTaskSubject.onNext(context);
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            L.e(TAG, intent.getAction() + " connected:" + connected);
        } else {
            L.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }


    /**
     * Payload of the extra JSON. Field names equal the JSON keys.
     */
    public static class PushResult implements Parcelable {
        //消息类型
        @SerializedName("type")
        @NotificationType
        public int type;

        //项目Id
        @SerializedName("projectid")
        public String projectid;

        //实体Id
        @SerializedName("entityid")
        public String entityid;

        @SerializedName("url")
        public String url;

        @SerializedName("content")
        public String content;


        public PushResult() {
        }

        /**
         * Reads must follow the exact order of writeToParcel. Adding a field means changing both
         * methods.
         */
        protected PushResult(Parcel in) {
            type = in.readInt();
            projectid = in.readString();
            entityid = in.readString();
            url = in.readString();
            content = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(type);
            dest.writeString(projectid);
            dest.writeString(entityid);
            dest.writeString(url);
            dest.writeString(content);
        }

        public static final Creator<PushResult> CREATOR = new Creator<PushResult>() {
            @Override
            public PushResult createFromParcel(Parcel in) {
                return new PushResult(in);
            }

            @Override
            public PushResult[] newArray(int size) {
                return new PushResult[size];
            }
        };

        @Override
        public String toString() {
            return "PushResult{" +
                    "type=" + type +
                    ", projectid='" + projectid + '\'' +
                    ", entityid='" + entityid + '\'' +
                    ", url='" + url + '\'' +
                    ", content='" + content + '\'' +
                    '}';
        }
    }


    //推送业务类型
    public @interface NotificationType {
        /**
         * Codes sent in the push's "type" field. They must stay compile-time constants because
         * getIntent uses them as case labels.
         */
        int News = 100;
        int Unknown = -1;
        int Calendar = 11;
        int Comment = 3;
        int Mentioned = 1;
        int Task = 10;
        int TaskMentioned = 10001;
        int Custom = 99999;
        int CalendarInvitation = 11001;
        int KC = 12001;
        int TaskComment = 10002;
        int Message = 2;
    }
}
