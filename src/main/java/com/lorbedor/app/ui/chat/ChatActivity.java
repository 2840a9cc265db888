/*
 * Hosts a ChatFragment in an empty layout, forwarding the launching intent's extras to it
 * unchanged, and tints the toolbar and status bar. Each actionStart entry point rejects a missing
 * id or the current user's own id with a toast. Otherwise it packs either a User with type 1 or a
 * Session into the extras; the Fragment variant starts the screen for a result. finish lets the
 * fragment set its result first. topBarColor holds the last applied color, so setTopBarColor skips
 * repeats and animates from it.
 */
package com.lorbedor.app.ui.chat;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lorbedor.R;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.models.Session;
import com.lorbedor.app.models.User;
import com.lorbedor.app.utils.StatusBarUtils;
import com.dalteza.assist.Toastor;

public class ChatActivity extends BaseActivity {

    /**
     * Animation length in milliseconds for toolbar and status bar color changes.
     */
    public static final int DURATION_TOP_BAR_BACKGROUND_COLOR_ANIMATE = 500;

    private ChatFragment chatFragment;

    private View statusView;
    private int topBarColor;

    public static void actionStart(Activity activity, User user){
        if(user == null || TextUtils.isEmpty(user.getId())){
            Toastor.showSingletonToast(App.getContext(), R.string.user_info_is_empty_cant_chat_with_him);
            return;
        }
        // Chatting with the logged-in user's own id is refused before any intent is built.
        if(user.getId().equals(App.getInstance().getUserId())){
            Toastor.showSingletonToast(App.getContext(), R.string.cant_chat_with_yourself);
            return;
        }
        Intent intent = new Intent(activity, ChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", user);
        bundle.putSerializable("type", 1);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void actionStart(Activity activity, Session session){
        if(session == null || TextUtils.isEmpty(session.getId())){
            Toastor.showSingletonToast(App.getContext(), R.string.user_info_is_empty_cant_chat_with_him);
            return;
        }
        // A session whose id equals the logged-in user's id is refused the same way as a user.
        if(session.getId().equals(App.getInstance().getUserId())){
            Toastor.showSingletonToast(App.getContext(), R.string.cant_chat_with_yourself);
            return;
        }
        Intent intent = new Intent(activity, ChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("session", session);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Same checks as the Activity variant, but started through the fragment so its
     * onActivityResult receives the result for requestCode.
     */
    public static void actionStart(Fragment fragment, Session session, int requestCode){
        if(session == null || TextUtils.isEmpty(session.getId())){
            Toastor.showSingletonToast(App.getContext(), R.string.user_info_is_empty_cant_chat_with_him);
            return;
        }
        if(session.getId().equals(App.getInstance().getUserId())){
            Toastor.showSingletonToast(App.getContext(), R.string.cant_chat_with_yourself);
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("session", session);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        initView();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Applies the base color without animation once the view hierarchy from onCreate exists.
        setTopBarColor(getResources().getColor(R.color.blue_lorbedor), false);
    }

    /**
     * Does nothing when color equals the last applied one; the field starts at 0, so the first
     * call with any other color always applies. On Lollipop and later the status bar is set
     * directly, tinted by calculateStatusColor with 38, with no animation. On KitKat a tinted view
     * is added over the translucent status bar on the first call; later calls animate or set that
     * view.
     */
    protected void setTopBarColor(int color, boolean anim){
        if (topBarColor != color) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().setStatusBarColor(StatusBarUtils.calculateStatusColor(color, 38));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                if (statusView == null) {
                    statusView = StatusBarUtils.createStatusBarView(this, color, 38);
                    ((ViewGroup)getWindow().getDecorView()).addView(statusView);
                    StatusBarUtils.setRootView(this);
                }
                else {
                    if(anim){
                        ObjectAnimator animator = ObjectAnimator.ofObject(statusView, "backgroundColor", new ArgbEvaluator(), topBarColor, color);
                        animator.setDuration(DURATION_TOP_BAR_BACKGROUND_COLOR_ANIMATE);
                        animator.start();
                    }
                    else {
                        statusView.setBackgroundColor(color);
                    }
                }
            }
            if(mToolbar != null) {
                if(anim){
                    // Animates from the previous color to the new one, e.g. from the base color to
                    // a new one over 500 ms.
                    ObjectAnimator animator = ObjectAnimator.ofObject(mToolbar, "backgroundColor", new ArgbEvaluator(), topBarColor, color);
                    animator.setDuration(DURATION_TOP_BAR_BACKGROUND_COLOR_ANIMATE);
                    animator.start();
                }
                else {
                    mToolbar.setBackgroundColor(color);
                }
            }
            // Stored last so the next animation starts from this color.
            topBarColor = color;
        }
    }

    @Override
    public void initView() {
        initToolBar();
        // The fragment reads whichever extras were packed by actionStart: "user" and "type", or
        // "session".
        chatFragment = ChatFragment.newInstance(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.detail_layout, chatFragment).commit();
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void finish() {
        if(chatFragment != null){
            // Runs before super.finish so the fragment's result is set while the activity can
            // still deliver it.
            chatFragment.finishWithResult();
        }
        super.finish();
    }
}
