/*
 * Shows a full-width share sheet anchored to the bottom of the screen, with four tappable rows
 * wired to one click handler. Three rows pass the activity, a SHARE_MEDIA constant and the shared
 * mShareListener to the controller. The fourth sends shareContent as plain text through a system
 * ACTION_SEND intent. Every branch dismisses the dialog right after starting its action. The
 * listener records an analytics event on a 200 result code, choosing the event by the activity's
 * type, and shows a toast for any other code.
 */
package com.lorbedor.app.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.lorbedor.R;
import com.lorbedor.app.common.App;
import com.lorbedor.app.ui.filecenter.FileNodesActivity;
import com.lorbedor.app.ui.schedule.ScheduleActivity;
import com.lorbedor.app.utils.UmengBuryUtil;
import com.dalteza.assist.Toastor;
import com.dalteza.utils.DisplayUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.i;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class ShareDialog extends Dialog implements View.OnClickListener {
    Activity                activity;
    private UMSocialService controller;
    private String          shareContent;

    public ShareDialog(Activity activity, UMSocialService controller, String shareContent) {
        // The bottom dialog style comes from resources; the window attributes set in initView
        // override its size and dim level.
        super(activity, R.style.MyDialogStyleBottom);
        this.activity = activity;
        this.controller = controller;
        this.shareContent = shareContent;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent is given, so the root's XML layout size is not applied here; the window width
        // set below decides the sheet's width.
        View view = inflater.inflate(R.layout.dialog_share, null);
        setContentView(view);
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        // 获取当前屏幕分辨率
        wl.width = DisplayUtil.getScreenWidthPixel(App.getContext());

        // Attached-dialog type keeps the window tied to the owning activity's window.
        wl.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        wl.alpha = 1.0f; // 这句就是设置窗口里控件的透明度的．０.０全透明．１.０不透明．
        // Dims what lies behind the sheet to 60%, while alpha 1.0 above keeps the sheet itself
        // opaque.
        wl.dimAmount = 0.6f;
        window.setAttributes(wl);
        setCanceledOnTouchOutside(true);

        RelativeLayout rl_dialog_share_wechat = (RelativeLayout) view
                .findViewById(R.id.rl_dialog_share_wechat);
        RelativeLayout rl_dialog_share_wechat_circle = (RelativeLayout) view
                .findViewById(R.id.rl_dialog_share_wechat_circle);
        RelativeLayout rl_dialog_share_sina = (RelativeLayout) view
                .findViewById(R.id.rl_dialog_share_sina);
        RelativeLayout rl_dialog_share_other = (RelativeLayout) view
                .findViewById(R.id.rl_dialog_share_other);

        // All four rows route to onClick, which tells them apart by view id.
        rl_dialog_share_wechat.setOnClickListener(this);
        rl_dialog_share_wechat_circle.setOnClickListener(this);
        rl_dialog_share_sina.setOnClickListener(this);
        rl_dialog_share_other.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_dialog_share_wechat:
                // mShareListener is a field initializer, so it is already assigned when initView
                // runs in the constructor and when these clicks arrive.
                controller.a(activity, SHARE_MEDIA.WEIXIN, mShareListener);
                dismiss();
                break;
            case R.id.rl_dialog_share_wechat_circle:
                controller.a(activity, SHARE_MEDIA.WEIXIN_CIRCLE, mShareListener);
                dismiss();
                break;
            case R.id.rl_dialog_share_sina:
                controller.a(activity, SHARE_MEDIA.SINA, mShareListener);
                dismiss();
                break;
            case R.id.rl_dialog_share_other:
                // With no chooser wrapped around it, the system resolves this text/plain send
                // intent to any app that accepts shared text.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, shareContent);
                intent.setType("text/plain");
                activity.startActivity(intent);
                dismiss();
                break;
            // Clicks from any other view are ignored and the dialog stays open.
            default:
                break;
        }
    }

    SocializeListeners.SnsPostListener mShareListener = new SocializeListeners.SnsPostListener() {

        @Override
        public void onStart() {

        }

        // This callback can arrive after the dialog has been dismissed; it only reads the activity
        // field, which stays set.
        @Override
        public void onComplete(SHARE_MEDIA platform, int eCode, i entity) {
            // Only code 200 counts as success; every other code shows the failure toast.
            if (eCode == 200) {
                // If the activity is neither of these two types, a successful share records no
                // event.
                if (activity instanceof ScheduleActivity) {
                    UmengBuryUtil.bury("schedule_detail_share_btn_success");
                } else if (activity instanceof FileNodesActivity) {
                    UmengBuryUtil.bury("knowledge_file_trangle_share_success");
                }
            } else {
                Toastor.showToast(App.getContext(), "\u5206\u4eab\u5931\u8d25");
            }
        }
    };
}
