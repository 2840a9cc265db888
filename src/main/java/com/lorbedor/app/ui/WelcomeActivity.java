/*
 * Launch screen. On a first run, while the "isNewVersion" preference is still true, it shows a
 * six-page guide whose last page has a start button; on later runs it restores any stored login
 * and shows the welcome layout. Restoring reads the first saved LoginInfo and, if it holds an
 * access token, loads it into App and marks the user as logged in. gotoToPageByLoginState then
 * opens HomeActivity or sends message 0 to a handler backed by LoginHandlerCallback. Push is
 * stopped and notifications are cleared at startup, and onDestroy cleans up the logo view and any
 * animation receiver.
 */
package com.lorbedor.app.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.badoo.mobile.util.WeakHandler;
import com.bigfat.library.DotsView;
import com.lighters.cubegridlibrary.view.CubeGridImageView;
import com.lorbedor.R;
import com.lorbedor.app.api.AccountApi;
import com.lorbedor.app.api.SessionManager;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.db.LoginInfoDao;
import com.lorbedor.app.entity.LoginInfo;
import com.lorbedor.app.utils.ChannelUtil;
import com.lorbedor.app.utils.JPushUtil;
import com.lorbedor.app.utils.SPUtil;
import com.lorbedor.library.activityoptions.ActivityStarter;
import com.lorbedor.library.activityoptions.TransitionOptions;
import com.umeng.commonsdk.UMConfigure;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener {

    /****************animation parameter****************/

    public static final String ANIM_LOGIN_ENTER_ACTION = WelcomeActivity.class.getName() + "anim_login_enter";

    /**
     * Each action string is the class name with a suffix and no separator, for example
     * "com.lorbedor.app.ui.WelcomeActivityanim_login_end".
     */
    public static final String ANIM_LOGIN_END_ACTION = WelcomeActivity.class.getName() + "anim_login_end";

    /****************---end---****************/


    TextView descriptionTv1;
    TextView descriptionTv2;
    private LoginInfo loginInfo;
    private ViewPager viewpager;
    private RelativeLayout guideLayout;
    private LinearLayout welcomeLayout;
    DotsView dotsView;
    /**
     * Set to true only by checkLoginState when a stored access token is found; it picks the branch
     * in gotoToPageByLoginState.
     */
    private boolean mUserIsLogin = false;

    /**
     * Message 0 from gotoToPageByLoginState is handled by LoginHandlerCallback, which receives
     * this activity.
     */
    private WeakHandler handler = new WeakHandler(
            new LoginHandlerCallback(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the launch only brings an existing task to the front, this extra instance closes at
        // once instead of running the startup work again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        setContentView(R.layout.activity_welcome);

        getSwipeBackLayout().setEnableGesture(false);//禁止手势

        // The channel from ChannelUtil is put into UMConfigure.sChannel before the views and data
        // are set up.
        UMConfigure.sChannel = ChannelUtil.getChannel(App.getAppContext());
        initView();
        initData();
        setListener();

        // Runs on every full launch: the JPush connection check is turned off, push is stopped and
        // all notifications are cleared.
        JPushUtil.setIsCheckJPushConnect(false);
        JPushInterface.stopPush(this);
        JPushInterface.clearAllNotifications(App.getAppContext());
    }

    /**
     * An empty override, so the base class's status bar setup does not run for this screen.
     */
    @Override
    protected void setStatusBar() {
    }

    private void findViews() {
        welcomeLayout = (LinearLayout) findViewById(R.id.welcome_layout);
        guideLayout = (RelativeLayout) findViewById(R.id.guide_layout);
        descriptionTv1 = (TextView) findViewById(R.id.description_tv1);
        descriptionTv2 = (TextView) findViewById(R.id.description_tv2);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        dotsView = (DotsView) findViewById(R.id.dv_welcome);
        // These two fields are declared further down, next to onDestroy.
        mLogoLayout = (CubeGridImageView) findViewById(R.id.img_login_cube_layout);
        mSloganImage = (ImageView) findViewById(R.id.btn_welcome_slogan);
    }

    @Override
    public void initView() {

        findViews();

        // The flag defaults to true, so a fresh install shows the guide; the start button on the
        // last page sets it to false.
        if (SPUtil.getBoolean("isNewVersion", true)) {
            guideLayout.setVisibility(View.VISIBLE);
            welcomeLayout.setVisibility(View.GONE);
            viewpager.setAdapter(new GuidePagerAdapter());
            ViewPager.OnPageChangeListener guidePageChangeListener = new GuidePageChangeListener(this);
            // Called by hand because ViewPager does not fire onPageSelected for the page shown
            // first.
            guidePageChangeListener.onPageSelected(0);
            viewpager.addOnPageChangeListener(guidePageChangeListener);

        } else {
            // For returning users the login state is checked first; the next step is queued on
            // welcomeLayout and runs once the view is attached.
            checkLoginState();
            guideLayout.setVisibility(View.GONE);
            welcomeLayout.setVisibility(View.VISIBLE);

            welcomeLayout.post(new WelcomeLayoutPostRunnable(this));
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The only view wired to this listener is the start button on guide page 5. It clears
            // the first-run flag, so later launches skip the guide, then checks the login and
            // moves on.
            case R.id.btn_start_lorbedor:
                // 开始使用app
                SPUtil.putBoolean("isNewVersion", false);
                checkLoginState();
                gotoToPageByLoginState();
                break;
        }
    }


    /**
     * A login counts as restored only if the stored info, its oauthAccessToken and a non-empty
     * access_token all exist. It is then refreshed with no callback, and SessionManager.init runs
     * only if a sessionID is present.
     */
    private void checkLoginState() {
        loginInfo = LoginInfoDao.queryForFirst();
        if (null != loginInfo && null != loginInfo.oauthAccessToken && !TextUtils.isEmpty(loginInfo.oauthAccessToken.access_token)) {
            App.getInstance().setAccessToken(loginInfo.oauthAccessToken.access_token);
            App.getInstance().setLoginInfo(loginInfo);
            App.getInstance().setShowContacts(true);
            AccountApi.refreshLoginInfo(loginInfo, null);
            if (null != loginInfo && null != loginInfo.oauthAccessToken && null != loginInfo.oauthAccessToken.sessionID)
                SessionManager.init();
            mUserIsLogin = true;
        }
    }

    /**
     * Relies on mUserIsLogin, which only checkLoginState sets, so that must run first, as onClick
     * does; context is cast to Activity so it can be finished.
     */
    final void gotoToPageByLoginState() {
        if (mUserIsLogin) {
            HomeActivity.actionStart(context, null);
            ((Activity) context).finish();
        } else {
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Six pages: positions 0 and 5 are inflated layouts, and positions 1 to 4 are full-size
     * centered images.
     */
    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPage(container, position);
        }

        @Override
        public int getCount() {
            return 6;
        }

        /**
         * 创建引导页并加入容器
         */
        public View createPage(ViewGroup container, int position) {
            // Each page is added to the container and returned as its key object. isViewFromObject
            // compares that key by identity, and destroyItem removes it.
            View view = null;
            switch (position) {
                case 0:
                    view = View.inflate(WelcomeActivity.this,
                            R.layout.welcome_first, null);
                    container.addView(view);
                    break;

                case 5:
                    view = View.inflate(WelcomeActivity.this,
                            R.layout.welcome_last, null);
                    view.findViewById(R.id.btn_start_lorbedor).setOnClickListener(
                            WelcomeActivity.this);
                    container.addView(view);
                    break;

                default:
                    ImageView imageView = new ImageView(WelcomeActivity.this);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    switch (position) {
                        case 1:
                            imageView.setImageResource(R.drawable.beginner_guide_trend);
                            break;
                        case 2:
                            imageView.setImageResource(R.drawable.beginner_guide_task);
                            break;
                        case 3:
                            imageView.setImageResource(R.drawable.beginner_guide_schedule);
                            break;
                        case 4:
                            imageView.setImageResource(R.drawable.beginner_guide_knowledge);
                            break;
                        default:
                            break;
                    }

                    view = imageView;
                    container.addView(view);
                    break;
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Starts the intent through ActivityStarter with a scene-transition options bundle built from
     * the given view pairs.
     */
    public void screenTransitAnimByPair(Intent intent, Pair<View, Integer>... views) {
        ActivityStarter.startActivity(this, intent, TransitionOptions.makeSceneTransitionAnimation(this, views).toBundle());
    }

    CubeGridImageView mLogoLayout;

    ImageView mSloganImage;

    BroadcastReceiver mLoginAnimReceiver = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the early finish in onCreate, where findViews never ran.
        if (null != mLogoLayout) {
            mLogoLayout.b();
        }
        // The receiver is unregistered only if one was assigned, since unregistering a receiver
        // that was never registered throws.
        if (null != mLoginAnimReceiver) {
            unregisterReceiver(mLoginAnimReceiver);
        }

    }
}
