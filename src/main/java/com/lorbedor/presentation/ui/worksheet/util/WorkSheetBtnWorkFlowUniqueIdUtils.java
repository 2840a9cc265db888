/*
 * Routes workflow push events from the event bus so that each action opens a screen or dialog at
 * most once, and only for the screen that asked for it. generatePushIds stamps each local action
 * with an id and stores it in mPushIds. handleWorkFlowPushEvent acts only on payloads whose
 * pushUniqueId is in that list and not yet in mHandledIds. handleWorkFlowPushEventV2 instead keys
 * on the payload's messageId and also chooses between native screens and H5 pages. Each handler
 * takes the first non-null payload in a fixed order, opens the matching target, records the id and
 * usually drops the sticky event. V2 toast and button-group payloads become bottom sheets built by
 * getDialogView, optionally closed by one shared static timer.
 */
package com.lorbedor.presentation.ui.worksheet.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;
import com.lorbedor.app.utils.StatusBarUtils;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.workflow.WokFlowPlaySound;
import com.lorbedor.data.model.net.workflow.WorkFlowPushEntity;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.other.presenter.IH5interfacePresenter;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkFlowPushSocket;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkFlowPushSocketV2;
import com.lorbedor.presentation.ui.worksheet.service.AudioPlaybackService;
import com.lorbedor.presentation.ui.worksheet.service.TextToSpeechService;
import com.lorbedor.presentation.util.app.H5StartConfigUtils;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.dalteza.assist.L;

import in.workarounds.bundler.Bundler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 *
 * 按钮和dialog 唯一id事件总线 添加处理机制，阻止重复事件接收处理
 * */
public class WorkSheetBtnWorkFlowUniqueIdUtils {
    /**
     * Ids made by generatePushIds, checked by isCurrentDeviceWorkFlowPushId. This class only adds
     * to it, so an id stays matchable after it has been handled; mHandledIds is what stops a
     * repeat.
     */
    public static ArrayList<String> mPushIds = new ArrayList<>();//存放集合
    /**
     * Ids already acted on. The V1 handler stores pushUniqueId values and the V2 handler stores
     * messageId values, both in this one list. Only clearHandleIds empties it.
     */
    private static ArrayList<String> mHandledIds = new ArrayList<>();//已处理的id集合
    /**
     * Event bus id from the latest generatePushIds call. It is overwritten on each call, so only
     * the most recent one can be read back.
     */
    private static String mLastEventBusID;//当前eventbus id
    /**
     * Holds the one live auto-dismiss timer. Starting a new timer overwrites it without cancelling
     * the old one; stopInterval() unsubscribes it and sets it to null.
     */
    private static Subscription subscribe;
    /**
     * Dialog that owns the timer in subscribe. stopInterval(dialog) compares against it by
     * identity before it cancels anything.
     */
    private static WeakReference<BottomSheetDialog> mSubscribeDialog;//当前计时器所属的dialog
    /**
     * Custom page ids seen by handleWorkFlowPushEvent, whether or not the event had a payload.
     * iscontainsCustomH5PushUniqueid reads it.
     */
    private static ArrayList<String> mCustomPagePushIds = new ArrayList<>();//存放自定义h5页面集合
    /**
     * Read by dialog button clicks of push type 4. It is replaced by setPresenter and by every
     * handleWorkFlowPushEventV2 call, and a null argument clears it.
     */
    public static IH5interfacePresenter mPresenter = null;//保存的h5 presenter

    public static String getLastEventBusID() {
        return mLastEventBusID;
    }

    /*推送action 唯一id*/
    public static String generatePushIds(String eventBusID){
        mLastEventBusID = eventBusID;//保存最新eventbusid
        // Id format is "Android-<user id>-<epoch millis>". For example, user "u1" at millis 1000
        // gives "Android-u1-1000". Two calls by the same user in the same millisecond give the
        // same string; contains still matches it.
        String mUniqueIds = "Android-" + new GlobalEntity().getCurUserId() + "-" + new Date().getTime();
        // Stored before returning, so the echo of this action is recognised when it comes back on
        // the event bus.
        mPushIds.add(mUniqueIds);//将生成的ids先暂存本地
        return mUniqueIds;
    }

    public static void setPresenter(IH5interfacePresenter presenter){
        mPresenter = presenter;
    }
    /*判断当前收到的eventbus 是否时本设备生成的id (避免重复分发)*/
    public static boolean isCurrentDeviceWorkFlowPushId(String pushId){
        try {
            // True only for a non-empty id that generatePushIds produced. Empty or null ids, and
            // any exception, give false.
            if (!TextUtils.isEmpty(pushId)) {

                return mPushIds.contains(pushId);
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isCurrentDeviceWorkFlowPushIdV2(final WorkFlowPushEntity.PushContent pushContent) {
        // Unlike the V1 check, this ignores mPushIds. A message with an empty messageId always
        // passes. One with an id passes until a handler adds it to mHandledIds.
        return TextUtils.isEmpty(pushContent.messageId) || !mHandledIds.contains(pushContent.messageId);
    }

    /*
    * 处理当前eventBus事件  避免同一eventbus时间在界面上多次触发判断
    * 参数说明
    * @eventworkFlowPushSocket eventbus开启界面参数
    * @targetClass 传入本地处理中开启彈窗的class参数之类  现在不在event上出现对应的class 同时webview中调用mingdao.toast方法 直接返回class传进来做业务处理
    * @context  上下文环境，添加重复开启弹窗问题
    * @mPushIds 本地生成消息id
    * */
    public static void handleWorkFlowPushEvent(EventWorkFlowPushSocket eventWorkFlowPushSocket, Class targetClass, Context context, String mPushIds){
        // Recorded before the payload is looked at, so a custom page id is kept even when
        // mPushData is null.
        if(!TextUtils.isEmpty(eventWorkFlowPushSocket.mCustomPageUniqueId)){//接收自定义页面的消息
            mCustomPagePushIds.add(eventWorkFlowPushSocket.mCustomPageUniqueId);
        }
        // The else-if chain handles only the first non-null payload, in this order: toast, create
        // row, open row, worksheet view, custom page, url, button group.
        if(eventWorkFlowPushSocket.mPushData != null) {
            if (eventWorkFlowPushSocket.mPushData.mToast != null) {
                if(isCurrentDeviceWorkFlowPushId(eventWorkFlowPushSocket.mPushData.mToast.pushUniqueId)) {//当前收到的eventbus 是本次生成的id，否则不做处理
                    try {
                        // Dialogs open only on the screen that is currently the app's base view.
                        // If fetching or logging the base view throws, the catch swallows it and
                        // handling goes on as if the screens matched.
                        IBaseView baseView = LorbedorApp.getInstance().getBaseView();
                        L.d("baseview:" + baseView.toString() + " \ncontext:" + context.toString());
                        if(baseView != context){//开启的界面不一致 不做如何处理
                            return;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // For toasts the id is recorded before the dialog activity starts. This branch
                    // leaves the sticky event in place, unlike the create, open, view, page and
                    // url branches.
                    if(mHandledIds.contains(eventWorkFlowPushSocket.mPushData.mToast.pushUniqueId)){//如果已经包含了处理过的pushid 则不做任何处理
                        return;
                    }else {
                        mHandledIds.add(eventWorkFlowPushSocket.mPushData.mToast.pushUniqueId);//添加到处理完成的数组中
                    }
                    // Mode 0 asks pageDialogActivity for a notice. The button-group branch below
                    // passes 1 with the same event.
                    Bundler.pageDialogActivity(eventWorkFlowPushSocket, 0, targetClass).start(context);
                }

            } else if (eventWorkFlowPushSocket.mPushData.mCreateRow != null) {
                // Create, open, view, page and url branches all follow one order: check the id is
                // local, skip it if already handled, start the target, record the id, then remove
                // the sticky event.
                if(isCurrentDeviceWorkFlowPushId(eventWorkFlowPushSocket.mPushData.mCreateRow.pushUniqueId)) {
                    if(mHandledIds.contains(eventWorkFlowPushSocket.mPushData.mCreateRow.pushUniqueId)){//如果已经包含了处理过的pushid 则不做任何处理
                        return;
                    }
                    // The arguments 1, 1 with a null template match what a type-2 dialog button
                    // uses on the native path.
                    Bundler.workSheetRecordDetailFragmentActivity(eventWorkFlowPushSocket.mPushData.mCreateRow.mWorkSheetId, 1, 1)
                            .mWorksheetTemplateEntity(null)
                            .mClass(targetClass)
                            .start(context);
                    mHandledIds.add(eventWorkFlowPushSocket.mPushData.mCreateRow.pushUniqueId);//添加到处理完成的数组中
                    MDEventBus.getBus().removeStickyEvent(eventWorkFlowPushSocket);//处理完防止重复接受需要移除粘性事件
                }

            } else if (eventWorkFlowPushSocket.mPushData.mOpenRow != null) {
                if(isCurrentDeviceWorkFlowPushId(eventWorkFlowPushSocket.mPushData.mOpenRow.pushUniqueId)) {
                    if(mHandledIds.contains(eventWorkFlowPushSocket.mPushData.mOpenRow.pushUniqueId)){//如果已经包含了处理过的pushid 则不做任何处理
                        return;
                    }
                    // The worksheet id goes in as both the worksheet id and the source id, and the
                    // view id is wrapped in a WorkSheetView.
                    Bundler.workSheetRecordDetailFragmentActivity(eventWorkFlowPushSocket.mPushData.mOpenRow.mWorkSheetId, 1, 2)
                            .mRowId(eventWorkFlowPushSocket.mPushData.mOpenRow.mRowId)
                            .mSourceId(eventWorkFlowPushSocket.mPushData.mOpenRow.mWorkSheetId)
                            .mWorkSheetView(new WorkSheetView(eventWorkFlowPushSocket.mPushData.mOpenRow.mViewId))
                            .mClass(targetClass)
                            .start(context);
                    mHandledIds.add(eventWorkFlowPushSocket.mPushData.mOpenRow.pushUniqueId);//添加到处理完成的数组中
                    MDEventBus.getBus().removeStickyEvent(eventWorkFlowPushSocket);//处理完防止重复接受需要移除粘性事件
                }

            } else if (eventWorkFlowPushSocket.mPushData.mOpenWorkSheetView != null) {
                if(isCurrentDeviceWorkFlowPushId(eventWorkFlowPushSocket.mPushData.mOpenWorkSheetView.pushUniqueId)) {
                    if(mHandledIds.contains(eventWorkFlowPushSocket.mPushData.mOpenWorkSheetView.pushUniqueId)){//如果已经包含了处理过的pushid 则不做任何处理
                        return;
                    }
                    // Only the worksheet id and the view id are taken from the payload; the two
                    // strings are empty.
                    Bundler.newWorkSheetViewTabActivity("", new AppWorkSheet(eventWorkFlowPushSocket.mPushData.mOpenWorkSheetView.mWorkSheetId), "")
                            .mCurrentViewId(eventWorkFlowPushSocket.mPushData.mOpenWorkSheetView.mViewId)
                            .start(context);
                    mHandledIds.add(eventWorkFlowPushSocket.mPushData.mOpenWorkSheetView.pushUniqueId);//添加到处理完成的数组中
                    MDEventBus.getBus().removeStickyEvent(eventWorkFlowPushSocket);//处理完防止重复接受需要移除粘性事件
                }

            } else if (eventWorkFlowPushSocket.mPushData.mOpenCustomPage != null) {
                if(isCurrentDeviceWorkFlowPushId(eventWorkFlowPushSocket.mPushData.mOpenCustomPage.pushUniqueId)) {
                    if(mHandledIds.contains(eventWorkFlowPushSocket.mPushData.mOpenCustomPage.pushUniqueId)){//如果已经包含了处理过的pushid 则不做任何处理
                        return;
                    }
                    Bundler.customPageActivity(new AppWorkSheet(eventWorkFlowPushSocket.mPushData.mOpenCustomPage.mWorkSheetId))
                            .start(context);
                    mHandledIds.add(eventWorkFlowPushSocket.mPushData.mOpenCustomPage.pushUniqueId);//添加到处理完成的数组中
                    MDEventBus.getBus().removeStickyEvent(eventWorkFlowPushSocket);//处理完防止重复接受需要移除粘性事件
                }

            } else if (eventWorkFlowPushSocket.mPushData.mOpenUrl != null) {//跳转本地生成的url路径
                if(isCurrentDeviceWorkFlowPushId(eventWorkFlowPushSocket.mPushData.mOpenUrl.pushUniqueId)) {//当前收到的eventbus 是本次生成的id，否则不做处理
                    if(mHandledIds.contains(eventWorkFlowPushSocket.mPushData.mOpenUrl.pushUniqueId)){//如果已经包含了处理过的pushid 则不做任何处理
                        return;
                    }
                    // The payload's content field is used as the URL, with targetClass passed
                    // along to the web view screen.
                    Bundler.webViewActivity(eventWorkFlowPushSocket.mPushData.mOpenUrl.content,targetClass,"")
                            .start(context);
                    mHandledIds.add(eventWorkFlowPushSocket.mPushData.mOpenUrl.pushUniqueId);//添加到处理完成的数组中
                    MDEventBus.getBus().removeStickyEvent(eventWorkFlowPushSocket);//处理完防止重复接受需要移除粘性事件
                }

            } else if (eventWorkFlowPushSocket.mPushData.mBtnGroupInfo != null) {

                // Same base-view guard as the toast branch. The id is recorded before
                // pageDialogActivity starts in button mode 1.
                if(isCurrentDeviceWorkFlowPushId(eventWorkFlowPushSocket.mPushData.mBtnGroupInfo.pushUniqueId)){
                    try {
                        IBaseView baseView = LorbedorApp.getInstance().getBaseView();
                        L.d("baseview:" + baseView.toString() + " \ncontext:" + context.toString());
                        if(baseView != context){//开启的界面不一致 不做如何处理
                            return;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    if(mHandledIds.contains(eventWorkFlowPushSocket.mPushData.mBtnGroupInfo.pushUniqueId)){//如果已经包含了处理过的pushid 则不做任何处理
                        return;
                    }else {
                        mHandledIds.add(eventWorkFlowPushSocket.mPushData.mBtnGroupInfo.pushUniqueId);//添加到处理完成的数组中
                    }
                    Bundler.pageDialogActivity(eventWorkFlowPushSocket, 1, targetClass).start(context);
                }
            }
        }
    }
    /*新版推送事件处理*/
    public static void handleWorkFlowPushEventV2(EventWorkFlowPushSocketV2 eventWorkFlowPushSocket, Class targetClass, Context context, String mPushIds, View webView, IH5interfacePresenter presenter){
        // Stored before branching, so buttons on dialogs shown by this call can reach the
        // presenter later.
        mPresenter = presenter;
        if(eventWorkFlowPushSocket.mPushData != null) {
            if (eventWorkFlowPushSocket.mPushData.mToast != null) {
                // A V2 toast becomes a bottom sheet in this process rather than a separate
                // activity.
                if(isCurrentDeviceWorkFlowPushIdV2(eventWorkFlowPushSocket.mPushData.mToast)) {//当前收到的eventbus 是本次生成的id，否则不做处理
                    try {
                        IBaseView baseView = LorbedorApp.getInstance().getBaseView();
                        L.d("baseview:" + baseView.toString() + " \ncontext:" + context.toString());
                        if(baseView != context){//开启的界面不一致 不做如何处理
                            return;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // The messageId is recorded now, but the sticky event is removed only when the
                    // dialog is dismissed, by the listener set in showDialogV2.
                    mHandledIds.add(eventWorkFlowPushSocket.mPushData.mToast.messageId);//添加到处理完成的数组中
                    showDialogV2(context, eventWorkFlowPushSocket, 0, targetClass, webView);
                }

            } else if (eventWorkFlowPushSocket.mPushData.mCreateRow != null) {
                if(isCurrentDeviceWorkFlowPushIdV2(eventWorkFlowPushSocket.mPushData.mCreateRow)) {
                    //录入相关 避免重复
                    if(20037 == eventWorkFlowPushSocket.mPushData.mCreateRow.code){
                        LorbedorApp.getInstance().getApplicationComponent().toastor().showToast(R.string.row_drafts_count_over_content);
                        return;
                    }
                    // The native screen is used only when no webView was passed and
                    // H5StartConfigUtils says the app did not start from H5. Otherwise
                    // intoH5PushView takes over. The open-row, view and page branches use the same
                    // test.
                    if(webView == null && !H5StartConfigUtils.getInstance().isFromAppStart()) {
                        // A row id in the payload opens that existing row with arguments 21, 7 and
                        // create-setting handling. Without one, a blank entry opens with 1, 1.
                        if(!TextUtils.isEmpty(eventWorkFlowPushSocket.mPushData.mCreateRow.mRowId)){
                            Bundler.workSheetRecordDetailFragmentActivity(eventWorkFlowPushSocket.mPushData.mCreateRow.mWorkSheetId, 21, 7)
                                    .mRowId(eventWorkFlowPushSocket.mPushData.mCreateRow.mRowId)
                                    .mClass(targetClass)
                                    .mNeedHandleCreateSetting(true)
                                    .start(context);
                        }else{
                            Bundler.workSheetRecordDetailFragmentActivity(eventWorkFlowPushSocket.mPushData.mCreateRow.mWorkSheetId, 1, 1)
                                    .mWorksheetTemplateEntity(null)
                                    .mClass(targetClass)
                                    .start(context);

                        }
                    }else{
                        intoH5PushView(eventWorkFlowPushSocket, presenter);
                    }
                    mHandledIds.add(eventWorkFlowPushSocket.mPushData.mCreateRow.messageId);//添加到处理完成的数组中
                    MDEventBus.getBus().removeStickyEvent(eventWorkFlowPushSocket);//处理完防止重复接受需要移除粘性事件
                }

            } else if (eventWorkFlowPushSocket.mPushData.mOpenRow != null) {
                //查看相关
                if(isCurrentDeviceWorkFlowPushIdV2(eventWorkFlowPushSocket.mPushData.mOpenRow)) {
                    if(webView == null && !H5StartConfigUtils.getInstance().isFromAppStart()) {
                        Bundler.workSheetRecordDetailFragmentActivity(eventWorkFlowPushSocket.mPushData.mOpenRow.mWorkSheetId, 1, 2)
                                .mRowId(eventWorkFlowPushSocket.mPushData.mOpenRow.mRowId)
                                .mSourceId(eventWorkFlowPushSocket.mPushData.mOpenRow.mWorkSheetId)
                                .mWorkSheetView(new WorkSheetView(eventWorkFlowPushSocket.mPushData.mOpenRow.mViewId))
                                .mClass(targetClass)
                                .start(context);
                    }else{
                        intoH5PushView(eventWorkFlowPushSocket, presenter);
                    }
                    mHandledIds.add(eventWorkFlowPushSocket.mPushData.mOpenRow.messageId);//添加到处理完成的数组中
                    MDEventBus.getBus().removeStickyEvent(eventWorkFlowPushSocket);//处理完防止重复接受需要移除粘性事件
                }

            } else if (eventWorkFlowPushSocket.mPushData.mOpenWorkSheetView != null) {
                if(isCurrentDeviceWorkFlowPushIdV2(eventWorkFlowPushSocket.mPushData.mOpenWorkSheetView)) {
                    if(webView == null && !H5StartConfigUtils.getInstance().isFromAppStart()) {
                        Bundler.newWorkSheetViewTabActivity("", new AppWorkSheet(eventWorkFlowPushSocket.mPushData.mOpenWorkSheetView.mWorkSheetId), "")
                                .mCurrentViewId(eventWorkFlowPushSocket.mPushData.mOpenWorkSheetView.mViewId)
                                .start(context);
                    }else{
                        intoH5PushView(eventWorkFlowPushSocket, presenter);
                    }
                    mHandledIds.add(eventWorkFlowPushSocket.mPushData.mOpenWorkSheetView.messageId);//添加到处理完成的数组中
                    MDEventBus.getBus().removeStickyEvent(eventWorkFlowPushSocket);//处理完防止重复接受需要移除粘性事件
                }

            } else if (eventWorkFlowPushSocket.mPushData.mOpenCustomPage != null) {
                if(isCurrentDeviceWorkFlowPushIdV2(eventWorkFlowPushSocket.mPushData.mOpenCustomPage)) {
                    if(webView == null && !H5StartConfigUtils.getInstance().isFromAppStart()) {
                        Bundler.customPageActivity(new AppWorkSheet(eventWorkFlowPushSocket.mPushData.mOpenCustomPage.mWorkSheetId))
                                .start(context);
                    }else{
                        intoH5PushView(eventWorkFlowPushSocket, presenter);
                    }
                    mHandledIds.add(eventWorkFlowPushSocket.mPushData.mOpenCustomPage.messageId);//添加到处理完成的数组中
                    MDEventBus.getBus().removeStickyEvent(eventWorkFlowPushSocket);//处理完防止重复接受需要移除粘性事件
                }

            } else if (eventWorkFlowPushSocket.mPushData.mOpenUrl != null) {//跳转本地生成的url路径
                // This branch has no webView or H5 test: a URL payload always opens the native web
                // view activity.
                if(isCurrentDeviceWorkFlowPushIdV2(eventWorkFlowPushSocket.mPushData.mOpenUrl)) {//当前收到的eventbus 是本次生成的id，否则不做处理
                    Bundler.webViewActivity(eventWorkFlowPushSocket.mPushData.mOpenUrl.content,targetClass,"")
                            .start(context);
                    mHandledIds.add(eventWorkFlowPushSocket.mPushData.mOpenUrl.messageId);//添加到处理完成的数组中
                    MDEventBus.getBus().removeStickyEvent(eventWorkFlowPushSocket);//处理完防止重复接受需要移除粘性事件
                }

            } else if (eventWorkFlowPushSocket.mPushData.mBtnGroupInfo != null) {

                // The base-view guard comes first, then the id is recorded before the sheet is
                // shown in button mode 1.
                if(isCurrentDeviceWorkFlowPushIdV2(eventWorkFlowPushSocket.mPushData.mBtnGroupInfo)){
                    try {
                        IBaseView baseView = LorbedorApp.getInstance().getBaseView();
                        L.d("baseview:" + baseView.toString() + " \ncontext:" + context.toString());
                        if(baseView != context){//开启的界面不一致 不做如何处理
                            return;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    mHandledIds.add(eventWorkFlowPushSocket.mPushData.mBtnGroupInfo.messageId);//添加到处理完成的数组中
                    showDialogV2(context, eventWorkFlowPushSocket, 1, targetClass, webView);
                }
            } else if(eventWorkFlowPushSocket.mPushData.mPlayAudio != null){//处理声音事件
                if(eventWorkFlowPushSocket.mPushData.mPlayAudio.promptSound != null) {

                    if (eventWorkFlowPushSocket.mPushData.mPlayAudio.promptSound.type == 1) {//播放音频
                        playAudio(eventWorkFlowPushSocket.mPushData.mPlayAudio.promptSound, context);
                    } else if (eventWorkFlowPushSocket.mPushData.mPlayAudio.promptSound.type == 2) {//文本转化为语音广播
                        textTpSpeech(eventWorkFlowPushSocket.mPushData.mPlayAudio.promptSound, context);
                    }
                }
            }
        }
    }

    /*有presenter时交给h5 presenter处理，否则直接跳转h5页面*/
    private static void intoH5PushView(EventWorkFlowPushSocketV2 eventWorkFlowPushSocket, IH5interfacePresenter presenter){
        // A presenter, when present, receives the whole event and the fallback below is skipped.
        if(presenter != null ){
            presenter.intoH5PushView(eventWorkFlowPushSocket);
        }else{
            try {
                // Picks the payload in the same order as the handler. Toast, url, button and audio
                // payloads leave pushContent null, so nothing opens.
                WorkFlowPushEntity.PushContent pushContent = null;
                if (eventWorkFlowPushSocket.mPushData.mCreateRow != null) {
                    pushContent = eventWorkFlowPushSocket.mPushData.mCreateRow;
                } else if (eventWorkFlowPushSocket.mPushData.mOpenRow != null) {
                    pushContent = eventWorkFlowPushSocket.mPushData.mOpenRow;
                } else if (eventWorkFlowPushSocket.mPushData.mOpenWorkSheetView != null) {
                    pushContent = eventWorkFlowPushSocket.mPushData.mOpenWorkSheetView;
                } else if (eventWorkFlowPushSocket.mPushData.mOpenCustomPage != null) {
                    pushContent = eventWorkFlowPushSocket.mPushData.mOpenCustomPage;
                }
                if(pushContent != null){
                    String appId = pushContent.mWorkSheetId;
                    if(eventWorkFlowPushSocket.mPushData.mOpenCustomPage != null){//处理自定义页面
                        intoH5CustomPage(eventWorkFlowPushSocket);
                    }else {
                        // The context comes from the app's current base view, not from the caller,
                        // so the H5 page opens on whatever screen is in front.
                        Context context = LorbedorApp.getInstance().getBaseView().context();
                        if (eventWorkFlowPushSocket.mPushData.mCreateRow != null) {
                            // Create-row payloads open a draft row when a row id is set, and an
                            // add-record page otherwise.
                            if (!TextUtils.isEmpty(eventWorkFlowPushSocket.mPushData.mCreateRow.mRowId)) {
                                H5StartConfigUtils.getInstance().intoH5DraftRow(null, eventWorkFlowPushSocket.mPushData.mCreateRow.mWorkSheetId, eventWorkFlowPushSocket.mPushData.mCreateRow.mRowId, context);
                            } else {
                                H5StartConfigUtils.getInstance().intoH5AddRecordUrl(null, eventWorkFlowPushSocket.mPushData.mCreateRow.mWorkSheetId, eventWorkFlowPushSocket.mPushData.mCreateRow.mViewId, context, null);
                            }
                        } else if (eventWorkFlowPushSocket.mPushData.mOpenRow != null) {
                            H5StartConfigUtils.getInstance().intoH5RecordDetailUrl(null, eventWorkFlowPushSocket.mPushData.mOpenRow.mWorkSheetId, eventWorkFlowPushSocket.mPushData.mOpenRow.mViewId, eventWorkFlowPushSocket.mPushData.mOpenRow.mRowId, false, context);
                        } else if (eventWorkFlowPushSocket.mPushData.mOpenWorkSheetView != null) {
                            H5StartConfigUtils.getInstance().intoH5WSViewUrl(null, null, eventWorkFlowPushSocket.mPushData.mOpenWorkSheetView.mWorkSheetId, eventWorkFlowPushSocket.mPushData.mOpenWorkSheetView.mViewId, null, false, context);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*自定义h5页面跳转*/
    private static void intoH5CustomPage(EventWorkFlowPushSocketV2 eventWorkFlowPushSocket) {
        try{
            // Failures in getting the base view context or starting the page are caught and only
            // logged.
            Bundler.customPageActivity(new AppWorkSheet(eventWorkFlowPushSocket.mPushData.mOpenCustomPage.mWorkSheetId))
                    .start(LorbedorApp.getInstance().getBaseView().context());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*播放语音对话框*/
    private static void textTpSpeech(WokFlowPlaySound.PromptSound promptSound, Context context) {
        Intent intent = new Intent(context, TextToSpeechService.class);
        // The four speech settings go to TextToSpeechService as the extras "content", "speed",
        // "pitch" and "language".
        intent.putExtra("content", promptSound.getContent());
        intent.putExtra("speed", promptSound.getSpeed());
        intent.putExtra("pitch", promptSound.getPitch());
        intent.putExtra("language", promptSound.getLanguage());
        context.startService(intent);
    }

    /*播放声音service*/
    private static void playAudio(WokFlowPlaySound.PromptSound promptSound, Context context) {
        //1.服务器自定义url的需要读取 promptSound.getFile()
        //2.预设音频需要读取 promptSound.preset
        String content = promptSound.getFile();
        // The server file URL wins, and the preset is used when the file is null or empty. For
        // example, file "" and preset "p" send "p".
        if(TextUtils.isEmpty(content)){
            content = promptSound.preset;
        }
        com.jaeger.library.L.d("service播放启动:" + content);
        Intent intent = new Intent(context, AudioPlaybackService.class);
        intent.putExtra("audioUrl", content);
        // A fresh random UUID gives every playback request its own action id, even for the same
        // audio.
        intent.putExtra("actionUniqueId", UUID.randomUUID().toString());
        context.startService(intent);
    }

    /*
    * 重载当前视图href *
    * */
    private static void loadNewUrl(View webView, String mUrl){
        if(webView instanceof WebView){
            ((WebView) webView).loadUrl(mUrl);
        }
    }
    /*toast/按钮弹窗展示*/
    private static void showDialog(final Context context, EventWorkFlowPushSocket eventWorkFlowPushSocket, int mType, Class mClass){
        final WeakReference<Context> mContext = new WeakReference<>(context);
        WorkFlowPushEntity mPushData = eventWorkFlowPushSocket.mPushData;
        WorkFlowPushEntity.PushContent mPushContent = mType == 1 ? mPushData.mBtnGroupInfo : mPushData.mToast;
        final BottomSheetDialog mDialog = new BottomSheetDialog(mContext.get());
        getDialogView(mContext.get(), mPushContent, mType, mClass , mDialog, null);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MDEventBus.getBus().removeStickyEvent(eventWorkFlowPushSocket);//处理完防止重复接受需要移除粘性事件
            }
        });
        final WeakReference<BottomSheetDialog> mBottomDialog = new WeakReference<>(mDialog);
        if(mContext.get() != null && mBottomDialog.get() != null) {
            mBottomDialog.get().show();
        }
        if(!mPushContent.mDuration.equals("0")){//自动结束dialog判断
            subscribe = Observable.timer(Integer.parseInt(mPushContent.mDuration),TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Long>(){
                        @Override
                        public void onNext(Long aLong) {
                            try{
                                if(mContext.get() != null && mBottomDialog.get() != null) {
                                    if (mBottomDialog.get().isShowing()) {
                                        mBottomDialog.get().dismiss();
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            stopInterval(mBottomDialog.get());
                        }
                    });
            mSubscribeDialog = mBottomDialog;
        }
    }

    /*
    * 自定义 dialog 以及相关属性说明 显示
    * */
    private static void showDialogV2(final Context context, final EventWorkFlowPushSocketV2 eventWorkFlowPushSocket, int mType, Class mClass, final View webView){
        // Context and dialog are held weakly by the timer callback, so a pending timer does not
        // keep them reachable.
        final WeakReference<Context> mContext = new WeakReference<>(context);
        WorkFlowPushEntity mPushData = eventWorkFlowPushSocket.mPushData;
        // mType 1 reads the button-group payload and any other value reads the toast payload. The
        // caller must have checked that the chosen one is non-null.
        WorkFlowPushEntity.PushContent mPushContent = mType == 1 ? mPushData.mBtnGroupInfo : mPushData.mToast;//赋值 判断

        final BottomSheetDialog mDialog = new BottomSheetDialog(mContext.get());
        getDialogView(mContext.get(), mPushContent, mType, mClass , mDialog, webView);//自定义布局
        // Tapping outside dismisses the sheet, which fires the listener that removes the sticky
        // event.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                MDEventBus.getBus().removeStickyEvent(eventWorkFlowPushSocket);//处理完防止重复接受需要移除粘性事件
            }
        });
        final WeakReference<BottomSheetDialog> mBottomDialog = new WeakReference<>(mDialog);
        // The sheet is shown only while both weak references still resolve.
        if(mContext.get() != null && mBottomDialog.get() != null) {
            mBottomDialog.get().show();
        }
        // mDuration is a whole number of seconds as text, and "0" keeps the sheet until it is
        // dismissed. For example, "5" starts a 5-second timer.
        if(!mPushContent.mDuration.equals("0")){//自动结束dialog判断
            // Only one timer is held in the static slot, together with its dialog. A newer
            // dialog overwrites it, and a dialog cancels the slot's timer only while it owns it,
            // so an older timer still fires and closes its own dialog.
            subscribe = Observable.timer(Integer.parseInt(mPushContent.mDuration),TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Long>(){
                        @Override
                        public void onNext(Long aLong) {
                            try{
                                if(mContext.get() != null && mBottomDialog.get() != null) {
                                    if (mBottomDialog.get().isShowing()) {
                                        mBottomDialog.get().dismiss();
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            // Runs after the dismiss attempt. It clears the shared timer only if
                            // this dialog still owns it, so a newer dialog's timer is left alone.
                            stopInterval(mBottomDialog.get());
                        }
                    });
            // Ownership is set after subscribing, so the slot pairs this dialog with the timer
            // just created.
            mSubscribeDialog = mBottomDialog;
        }
    }
    /*获取dialog icon 样式*/
    private static int getDialogIcon(String mPromptType){
        // Maps "1", "2" and "3" to the pass, reject and warning icons. Any other string, including
        // "4", gets the info icon; for example, "9" shows info.
        switch (mPromptType){
            case "1":
                return R.drawable.ic_pass;

            case "2":
                return R.drawable.ic_reject;

            case "3":
                return R.drawable.ic_warning;

            case "4":
            default:
                return R.drawable.ic_info;

        }
    }

    private static void stopInterval() {
        // Unsubscribes only a timer that is still live, then clears the field. A timer that
        // already finished is left in the field.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
            subscribe = null;
        }
    }

    private static void stopInterval(BottomSheetDialog dialog) {
        // Identity check on the owning dialog. A sheet that no longer owns the slot cannot cancel
        // a newer sheet's timer.
        if (mSubscribeDialog != null && mSubscribeDialog.get() == dialog) {
            stopInterval();
        }
    }

    /*
    * 直接配置viewitem 属性
    *
    * 参数
    *
    * @mPromptType 1.成功 2.失败  3.警告 4.提示
    * @mType 1,按钮展示，0，提示性消息 type指定当前toast的样式
    * @mPushContent 实体 存放 title 及按钮两组数据 ，或者提示性描述信息
    * @context上下文环境，这里主要是为了获取帮助类控件 定义
    * */

    private static void getDialogView(Context context, WorkFlowPushEntity.PushContent mPushContent, int mType, Class mClass, final BottomSheetDialog dialog,final View webView) {
        // Inflated with no parent and then set as the sheet's content, so the bottom sheet
        // container becomes its parent.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_work_sheet_btn_flow,null);
        TextView mDialogTitle = (TextView) view.findViewById(R.id.title);//标题描述
        RoundedImageView mDialogIcon = (RoundedImageView) view.findViewById(R.id.iv_icon);
        LinearLayout mLinearLayout = (LinearLayout) view.findViewById(R.id.ll_btn_container);
        LinearLayout mParentLinearlayout = (LinearLayout) view.findViewById(R.id.dialog_parent);
        TextView mDialogContent = (TextView) view.findViewById(R.id.content);//材料描述
        TextView mDialogBtnLeft = (TextView) view.findViewById(R.id.btn_left);//按钮
        TextView mDialogBtnRight = (TextView)view.findViewById(R.id.btn_right);//按钮

        dialog.setContentView(view);
        // Posted so the code runs after layout, when the measured height is known. For example,
        // with a 2000 px screen and a 60 px status bar the limit is 1940. A 1950 px view is capped
        // at 2000 minus 40 dp in pixels, while a 1000 px view wraps its content. setContentView is
        // called again to apply the new height.
        view.post(new Runnable() {
            @Override
            public void run() {
                int height_view = view.getMeasuredHeight();
                int height_in_StatusBar = DisplayUtil.getScreenHeightPixel() - StatusBarUtils.getStatusBarHeight(context);
                if (height_view >= height_in_StatusBar) {
                    view.getLayoutParams().height = DisplayUtil.getScreenHeightPixel() - DisplayUtil.dip2px(context, 40f);
                } else {
                    view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                dialog.setContentView(view);
            }
        });

        View parent = (View) view.getParent();
        // This must come after setContentView, because only then does the view have the bottom
        // sheet container as its parent.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        // A peek height of the full screen plus the expanded state makes each sheet open fully
        // instead of half-collapsed.
        behavior.setPeekHeight(DisplayUtil.getScreenHeightPixel(),true);// 设置控件高度
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);//这个1.必须要展开，2.保证每次展示都是正常展开的

        mDialogIcon.setImageResource(getDialogIcon(String.valueOf(mPushContent.mPromptType)));
        // Button mode shows the payload's title. Toast mode hides the button container and shows
        // the generic notification title.
        if(mType == 1){
            mDialogTitle.setText(mPushContent.mTitle);
            mDialogContent.setText(mPushContent.content);
        }else{
            mLinearLayout.setVisibility(View.GONE);
            mDialogTitle.setText(R.string.notification);
            mDialogContent.setText(mPushContent.content);

        }
        // At most two buttons are bound: the first to the right slot and the second to the left.
        // Any further entries are ignored, and with no entries both keep their layout visibility.
        if(mPushContent.mBtnGroup != null && mPushContent.mBtnGroup.size() != 0){

            for (int i = 0; i < mPushContent.mBtnGroup.size(); i++) {
                WorkFlowPushEntity.PushContent.WorkFlowBtnGroup btnItem = mPushContent.mBtnGroup.get(i);
                if(i == 0){//默认按钮显示控制
                    mDialogBtnRight.setVisibility(View.VISIBLE);
                    mDialogBtnRight.setText(btnItem.mName);
                    setDialogBtnClick(mDialogBtnRight, btnItem, context, mClass, dialog,webView);
                }else if(i == 1){

                    mDialogBtnLeft.setVisibility(View.VISIBLE);
                    mDialogBtnLeft.setText(btnItem.mName);
                    setDialogBtnClick(mDialogBtnLeft, btnItem, context, mClass, dialog,webView);

                }
            }
        }
    }

    /*配置按钮的跳转逻辑，根据class 文件类型做对应业务*/
    private static void setDialogBtnClick(TextView view, final WorkFlowPushEntity.PushContent.WorkFlowBtnGroup btnInfo, final Context context, final Class mClass, final BottomSheetDialog dialog, final View webView) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the auto-dismiss timer first, but only if this sheet owns it, so the
                // timer cannot close the sheet during navigation.
                stopInterval(dialog);
            // Push types are 2 entry (the same arguments as a create-row push), 3 open row, 4
            // worksheet view, 5 custom page and 6 web URL. Other types only dismiss the sheet.
            if (btnInfo.mPushType == 2) {
                    if(webView == null && !H5StartConfigUtils.getInstance().isFromAppStart()) {
                        Bundler.workSheetRecordDetailFragmentActivity(btnInfo.mAppId, 1, 1)
                                .mWorksheetTemplateEntity(null)
                                .mClass(mClass)
                                .start(context);
                    }else{
                        H5StartConfigUtils.getInstance().intoH5AddRecordUrl(null, btnInfo.mAppId, null, context, null);
                    }
                } else if (btnInfo.mPushType == 3) {//当前跳转页面的视图
                    if(webView == null && !H5StartConfigUtils.getInstance().isFromAppStart()) {
                        Bundler.workSheetRecordDetailFragmentActivity(btnInfo.mAppId, 1, 2)
                                .mRowId(btnInfo.mRowId)
                                .mSourceId(btnInfo.mAppId)
                                .mWorkSheetView(new WorkSheetView(btnInfo.mViewId))
                                .mClass(mClass)
                                .start(context);
                    }else{
                        H5StartConfigUtils.getInstance().intoH5RecordDetailUrl(null, btnInfo.mAppId, btnInfo.mViewId, btnInfo.mRowId, false, context);
                    }

                } else if (btnInfo.mPushType == 4) {
                    if(webView == null && !H5StartConfigUtils.getInstance().isFromAppStart()) {
                        Bundler.newWorkSheetViewTabActivity("", new AppWorkSheet(btnInfo.mAppId), "")
                                .mCurrentViewId(btnInfo.mViewId)
                                .start(context);
                    }else{
                        // With a presenter, the worksheet detail supplies the app id for the H5
                        // view. If the lookup returns null nothing opens, but the sheet is still
                        // dismissed.
                        if(mPresenter != null){
                            WorkSheetDetail workSheetDetail = mPresenter.getWorkSheetInfo(btnInfo.mAppId);
                            if(workSheetDetail != null){
                                H5StartConfigUtils.getInstance().intoH5WSViewUrl(workSheetDetail.appId, null, btnInfo.mAppId, btnInfo.mViewId, null, false, context);
                            }
                        }else {
                            H5StartConfigUtils.getInstance().intoH5WSViewUrl(null, null, btnInfo.mAppId, btnInfo.mViewId, null, false, context);
                        }
                    }
                } else if (btnInfo.mPushType == 5) {
                    Bundler.customPageActivity(new AppWorkSheet(btnInfo.mAppId))
                            .start(context);
                }else if(btnInfo.mPushType == 6){
                    Bundler.webViewActivity(btnInfo.mContent,mClass,"").start(context);

                }
            // Dismissing after navigation fires the sheet's listener, which removes the sticky
            // event.
            dialog.dismiss();
            }
        });
    }


    /*清空mHandleIds 数组信息*/
    public static void clearHandleIds(){
        // After clearing, ids still held in mPushIds pass the V1 checks again, so a redelivered
        // event would be acted on once more.
        if(mHandledIds != null) {
            mHandledIds.clear();
        }
    }
    /*判断当前自定义页面 消息id是否是第一次启动的消息 避免出现重复消息的问题*/
    public static boolean iscontainsCustomH5PushUniqueid(String mUniqueid){
        // True only for ids collected by handleWorkFlowPushEvent. Since only non-empty ids are
        // stored, null or empty input gives false.
        if(mCustomPagePushIds != null && mCustomPagePushIds.contains(mUniqueid)){
            return true;
        }else{
            return false;
        }
    }

    private static boolean isUniqueIdHandled(String messageId) {
        return false;
    }
}
