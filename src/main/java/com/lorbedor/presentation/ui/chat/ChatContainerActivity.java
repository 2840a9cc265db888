/*
 * Shows one chat session as a screen with a header bar and a swipeable pager. Every session gets a
 * chat page, and group sessions also get a file page plus, when ispost is set, a post-list page.
 * The session comes from the launching Intent, either through Bundler injection or a JSON string
 * extra; resetTopView runs in onPostCreate, and both resetTopView and resetViewPager run again on
 * each new Intent. The header color starts from a fixed or cached value and can then animate to a
 * color taken from the avatar bitmap. Event-bus handlers update the title, the push icon and the
 * chat tab's unread dot, and onDestroy clears unread state and the presenter's current session id.
 */
package com.lorbedor.presentation.ui.chat;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorbedor.R;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.app.utils.PaletteUtil;
import com.lorbedor.app.utils.StatusBarUtils;
import com.lorbedor.app.views.ControllableScrollViewPager;
import com.lorbedor.app.views.SlidingTabLayout;
import com.lorbedor.app.views.SlidingTabStrip;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.chat.adapter.ChatPagerAdapter;
import com.lorbedor.presentation.ui.chat.component.DaggerChatComponent;
import com.lorbedor.presentation.ui.chat.event.EventGroupMessageReceived;
import com.lorbedor.presentation.ui.chat.event.EventGroupNoticeChanged;
import com.lorbedor.presentation.ui.chat.event.EventGroupRenamed;
import com.lorbedor.presentation.ui.chat.presenter.IChatContainerPresenter;
import com.lorbedor.presentation.ui.chat.view.IChatContainerView;
import com.lorbedor.presentation.ui.share.ShareSuccessDialog;
import com.lorbedor.presentation.ui.share.event.ShareSuccessEvent;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.view.SimpleAnimatorListener;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

@RequireBundler
public class ChatContainerActivity extends BaseActivityV2 implements IChatContainerView {
    /**
     * Used twice, in milliseconds: as the delay before the avatar-derived color is applied, and as
     * the length of the color animation.
     */
    private static final int DURATION_TOP_BAR_BACKGROUND_COLOR_ANIMATE = 500;

    @Inject
    IChatContainerPresenter mPresenter;

    @BindView(R.id.stl)
    SlidingTabLayout mStl;
    @BindView(R.id.vp)
    ControllableScrollViewPager mVp;
    @BindView(R.id.tab_shadow)
    View mTabShadow;
    @BindView(R.id.ll_top_container)
    LinearLayout mLlTopContainer;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.iv_push)
    ImageView mIvPush;
    @BindView(R.id.toolbar_base)
    Toolbar mToolbarBase;

    /**
     * Tracks the color the header currently shows. It starts bound to tab_unselected_gray and is
     * updated only when a color change finishes, so it is also the start color of the next
     * animation.
     */
    @BindColor(R.color.tab_unselected_gray)
    int mTopBarColor;

    /**
     * Most methods dereference this without a null check; only onCreateOptionsMenu guards against
     * null.
     */
    @Arg
    @Required
    Session mSession;

    /**
     * Built once and then reused: later rebuilds refill the two list objects that were passed to
     * it and call notifyDataSetChanged.
     */
    private ChatPagerAdapter mPagerAdapter;
    /**
     * Titles and fragments are matched by index, so every insert must go to the same position in
     * both lists.
     */
    private final List<String> mTitles = new ArrayList<>();
    private final List<Fragment> mFragmentList = new ArrayList<>();

    private ChatFragment mChatFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_container;
    }

    @Override
    protected void initInjector() {
        // Dagger fills mPresenter first, then Bundler.inject handles the @Arg field mSession.
        DaggerChatComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setStatusBar() {
        // Uses the same color resource as mTopBarColor's initial value, so the status bar and the
        // tracked header color start out matching.
        StatusBarUtils.setColor(this, util().res().getColor(R.color.tab_unselected_gray));
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs only after the base onPostCreate, when the views are bound and the session is
        // available to resetTopView.
        resetTopView();
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent replaces the stored Intent, so getIntent and Bundler.inject read the new
        // extras instead of the ones from the first launch.
        setIntent(intent);
        Bundler.inject(this);

        // A non-empty JSON string under the extra "mSession" overrides the injected session and is
        // parsed into a Session with Gson.
        if(getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("mSession"))) {
            String sessionStr = getIntent().getStringExtra("mSession");
            mSession = new Gson().fromJson(sessionStr, Session.class);
        }

        // Header and pages are rebuilt for the new session, while the existing pager adapter is
        // kept.
        resetTopView();
        resetViewPager();
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void initToolbar() {
        // Assigned before super.initToolbar so the base setup works on the toolbar bound from this
        // layout.
        mToolbar = mToolbarBase;
        super.initToolbar();
    }

    @Override
    protected Integer getBackgroundColor() {
        return res().getColor(R.color.bg_chat);
    }

    @Override
    protected void setView() {
        if(getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("mSession"))) {
            String sessionStr = getIntent().getStringExtra("mSession");
            mSession = new Gson().fromJson(sessionStr, Session.class);
        }

        // The pages are built before the page listener and the tab layout are attached to the
        // pager.
        resetViewPager();
        // With at most three pages, a limit of 2 keeps every page alive from any position. For
        // example, on page 0 pages 1 and 2 are kept, and on page 2 pages 0 and 1 are kept.
        mVp.setOffscreenPageLimit(2);
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Showing the chat page (index 0) hides its unread dot, and the keyboard is hidden
                // on every page switch.
                if (position == 0) {
                    updateChatUnReadTab(false);
                }
                KeyBoardUtils.hideKeyboard(mVp);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mStl.setDefTabTextColor(util().res().getColor(R.color.white_alpha80));
        mStl.setSelectedTabTextColor(util().res().getColor(R.color.white));
        mStl.setSelectedIndicatorColors(util().res().getColor(R.color.white_alpha60));
        mStl.setDividerColors(0);
        mStl.setCustomTabView(R.layout.tab_view_home, R.id.tab_tv_name);
        mStl.setViewPager(mVp);

        // Events reach the @Subscribe methods only between this registration and the unregister
        // call in onDestroy.
        MDEventBus.getBus().register(this);
    }

    private void resetTopView() {
        initTopContainerColor();
        invalidateOptionsMenu();
        renderTitle();
        renderNotice();

        // The shadow view is forced visible only below Lollipop; on later versions it keeps its
        // layout visibility.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mTabShadow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For a group session with ispost true, Chat is added, then File, then Trend is inserted at
     * index 1, giving Chat, Trend, File with the matching fragments. Any other session type gets
     * only Chat, and the tab strip is hidden.
     */
    private void resetViewPager() {
        mTitles.clear();
        mFragmentList.clear();
        mTitles.add(util().res().getString(R.string.chat));
        // A new chat fragment is created on every rebuild, so the options menu always acts on the
        // current session's chat page.
        mChatFragment = Bundler.chatFragment(mSession).create();
        mFragmentList.add(mChatFragment);
        if (mSession.type == Session.TYPE_GROUP) {
            mStl.setVisibility(View.VISIBLE);
            mTitles.add(util().res().getString(R.string.file));
            mFragmentList.add(Bundler.chatFileFragment(mSession.id).create());
            if (mSession.ispost) {
                mTitles.add(1, util().res().getString(R.string.trend));
                mFragmentList.add(1, Bundler.postListFragment(2, mSession.id).create());
            }
        } else {
            mStl.setVisibility(View.GONE);
        }

        if (mPagerAdapter == null) {
            mPagerAdapter = new ChatPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitles);
            mVp.setAdapter(mPagerAdapter);
        } else {
            mPagerAdapter.notifyDataSetChanged();
        }
    }

    private void initTopContainerColor() {
        if (mSession.isFileTransfer()) {
            setTopContainerColor(0xffff9400, false);
        } else {
            // A cached value of 0 is ignored by setTopContainerColor, and the header keeps its
            // current color until the avatar color arrives.
            setTopContainerColor(mPresenter.getCachedColor(mSession.id), false);
            // Captured so the callback can tell whether mSession was replaced, for example by
            // onNewIntent, before the color arrived.
            final Session session = mSession;
            ImageLoader.loadImage(this, session.avatar)
                    .map(new Func1<Bitmap, Integer>() {
                        @Override
                        public Integer call(Bitmap bitmap) {
                            // This map runs before observeOn, so the palette work and caching
                            // happen off the main thread, on whatever thread the image emits on.
                            int color = PaletteUtil.getActionBarRecommendColor(bitmap);
                            mPresenter.saveCachedColor(session.id, color);
                            return color;
                        }
                    })
                    .delay(DURATION_TOP_BAR_BACKGROUND_COLOR_ANIMATE, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToDestroyEvent())
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {

                        }

                        // Errors are swallowed, so the cached or initial color stays on screen.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Integer integer) {
                            // The identity check drops a color computed for a session that is no
                            // longer shown.
                            if (session != mSession) return;
                            setTopContainerColor(integer, true);
                        }
                    });
        }
    }

    private void setTopContainerColor(final int color, boolean isAnimate) {
        // 0 counts as no color, and a color equal to the current one needs no change; in either
        // case nothing happens.
        if (color == 0 || mTopBarColor == color) return;

        // The animator runs a fraction from 0 to 1 over 500 ms. Each frame, ArgbEvaluator blends
        // mTopBarColor toward the target color; at fraction 0.5 each channel is halfway.
        // mTopBarColor changes only in onAnimationEnd, so it stays the start color for the whole
        // animation.
        if (isAnimate) {
            ValueAnimator colorAnimator = ValueAnimator.ofFloat(0f, 1f);
            final ArgbEvaluator evaluator = new ArgbEvaluator();

            colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int currentColor = (int) evaluator.evaluate(
                            (float) animation.getAnimatedValue(), mTopBarColor, color);
                    StatusBarUtils.setColor(ChatContainerActivity.this, currentColor);
                    mLlTopContainer.setBackgroundColor(currentColor);
                }
            });

            colorAnimator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mTopBarColor = color;
                }
            });
            colorAnimator.setDuration(DURATION_TOP_BAR_BACKGROUND_COLOR_ANIMATE);
            colorAnimator.start();
        } else {
            StatusBarUtils.setColor(this, color);
            mLlTopContainer.setBackgroundColor(color);
            mTopBarColor = color;
        }
    }

    private void renderTitle() {
        setTitle(mSession.name);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the bus, clears unread again and sets the presenter's current session
        // id back to null, undoing initData.
        MDEventBus.getBus().unregister(this);
        mPresenter.clearUnRead(mSession);
        mPresenter.setCurrentSessionId(null);
        super.onDestroy();
    }

    private void renderNotice() {
        // The push icon is shown only for group sessions whose ispush is false.
        mIvPush.setVisibility(mSession.type == Session.TYPE_GROUP && !mSession.ispush ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        // Tells the presenter which session is on screen and clears its unread count when the
        // screen opens.
        mPresenter.setCurrentSessionId(mSession.id);
        mPresenter.clearUnRead(mSession);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chat, menu);
        // User sessions get the contacts icon and all other types the group icon; the search item
        // is removed for user and group sessions and kept for any other type.
        if (mSession != null) {
            MenuItem detailMenu = menu.findItem(R.id.menu_chat_detail);
            detailMenu.setIcon(mSession.type == Session.TYPE_USER ? R.drawable.ic_message_contacts_me : R.drawable.ic_contacts_group_white);
            if (mSession.type == Session.TYPE_USER || mSession.type == Session.TYPE_GROUP) {
                //不显示搜索
                menu.removeItem(R.id.menu_file_search);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case R.id.menu_chat_detail:
                // Input panels are hidden before leaving for the detail screen.
                if (mChatFragment != null) {
                    mChatFragment.hideInputBottomViews();
                }
                if (mSession.isFileTransfer()) {
                    Bundler.fileTransferDetailActivity().start(this);
                } else {
                    Bundler.groupSettingActivity(1, null, mSession).start(this);
                }
                break;
            case R.id.menu_file_search:
                Bundler.searchActivity(7).start(this);
                break;
            default:
                break;
        }
        // The base class still receives every item, including those handled above, and its result
        // is the value returned.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    @Subscribe
    public void onEventGroupNoticeChanged(EventGroupNoticeChanged event) {
        // Events for other group ids are ignored; the comparison calls equals on mSession.id, so
        // that id must be non-null.
        if (mSession.id.equals(event.gid)) {
            mSession.ispush = event.isPush;
            renderNotice();
        }
    }

    @Override
    @Subscribe(sticky = true)
    public void onShareSuccess(ShareSuccessEvent event) {
        if (event.mType == 2) {
            ShareSuccessDialog.show(event, this);
        }
    }

    @Override
    @Subscribe
    public void onEventGroupRenamed(EventGroupRenamed event) {
        if (mSession.id.equals(event.gid)) {
            mSession.name = event.name;
            renderTitle();
        }
    }

    @Override
    @Subscribe
    public void onEventGroupMessageReceived(EventGroupMessageReceived event) {
        if (TextUtils.equals(event.entity.sessionId, mSession.id)) {
            // The dot is raised only when a message for this session arrives while a page other
            // than chat is selected.
            if (mVp.getCurrentItem() == 0) {
                return;
            }
            updateChatUnReadTab(true);
        }
    }

    @Override
    public void setViewPagerScrollEnabled(boolean isEnable) {
        mVp.setScrollEnabled(isEnable);
    }

    /**
     * Expects the chat tab to be the strip's first child and its layout to contain tab_iv_point;
     * the dot is still updated when the strip is hidden for non-group sessions.
     */
    private void updateChatUnReadTab(boolean isShow) {
        SlidingTabStrip tabStrip = mStl.getTabStrip();
        View tabView = tabStrip.getChildAt(0);
        View ivPoint = tabView.findViewById(R.id.tab_iv_point);
        ivPoint.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
