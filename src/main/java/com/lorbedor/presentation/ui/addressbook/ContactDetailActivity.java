/*
 * Shows one contact's profile: a header with blurred avatar, name, company and profession,
 * personal detail rows, company cards, a block switch, a report entry, and buttons that depend on
 * the friendship state. initInjector fills the presenter, calls Bundler.inject and registers on
 * the event bus. setView wires clicks and app bar scrolling, and initData asks the presenter to
 * load the contact. The presenter answers through updateInfo, renderAccountStatus and
 * renderAppSetting. updateInfo stores the ContactCard in mContactCard, which most other methods
 * and click handlers read, then runs initCompanyCardInfos, setContactType and refreshBlockStatus.
 * Blocked contacts are kept as a JSON list of contact IDs in preferences under "block_user_list".
 */
package com.lorbedor.presentation.ui.addressbook;

import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cocosw.bottomsheet.BottomSheet;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kyleduo.switchbutton.SwitchButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.AppBarStateChangeListener;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.app.utils.ContactUtil;
import com.lorbedor.app.utils.StatusBarUtils;
import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.contact.AccountStatusInfo;
import com.lorbedor.data.model.net.contact.ContactCard;
import com.lorbedor.data.model.net.contact.ContactProject;
import com.lorbedor.data.model.net.contact.MKeyValue;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.eventbus.events.UpdateMyContactEvent;
import com.lorbedor.presentation.ui.addressbook.adapter.NewContactCompanyCardAdapter;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.event.AddFriendSuccessEvent;
import com.lorbedor.presentation.ui.addressbook.event.EventBlockUserChange;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IContactDetailPresenter;
import com.lorbedor.presentation.ui.addressbook.view.ContactInfoItemView;
import com.lorbedor.presentation.ui.addressbook.view.ContactinfoAction;
import com.lorbedor.presentation.ui.addressbook.view.IContactDetailView;
import com.lorbedor.presentation.ui.addressbook.view.PersonalStatusView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.PreviewUtil;
import com.lorbedor.presentation.util.imageloader.ImageLoadDrawableGlideCallBack;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.assist.Toastor;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

public class ContactDetailActivity extends BaseActivityV2 implements IContactDetailView {

    @BindView(R.id.iv_toolbar_bg)
    ImageView mIvToolbarBg;
    @BindView(R.id.iv_avatar)
    RoundedImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_gender)
    ImageView mIvGender;
    @BindView(R.id.layout_name)
    LinearLayout mLayoutName;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.tv_profession)
    TextView mTvProfession;
    @BindView(R.id.toolbar2)
    Toolbar toolBar2;
    @BindView(R.id.iv_logo)
    RoundedImageView mIvLogo;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbar;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.tv_select_company)
    DrawableBoundsTextView mTvSelectCompany;
    @BindView(R.id.recycler_view_company_card)
    RecyclerView mRecyclerViewCompanyCard;
    @BindView(R.id.layout_company_card)
    LinearLayout mLayoutCompanyCard;
    @BindView(R.id.item_personal_phone)
    ContactInfoItemView mItemPersonalPhone;
    @BindView(R.id.item_personal_email)
    ContactInfoItemView mItemPersonalEmail;
    @BindView(R.id.item_personal_birth)
    ContactInfoItemView mItemPersonalBirth;
    @BindView(R.id.item_personal_weixin)
    ContactInfoItemView mItemPersonalWeixin;
    @BindView(R.id.item_personal_linked_in)
    ContactInfoItemView mItemPersonalLinkedIn;
    @BindView(R.id.item_personal_sina)
    ContactInfoItemView mItemPersonalSina;
    @BindView(R.id.ll_personal_detail)
    LinearLayout mLlPersonalDetail;
    @BindView(R.id.ll_chat_report)
    LinearLayout mLlChatReport;
    @BindView(R.id.v_divider)
    View mVDivider;
    @BindView(R.id.ll_report_container)
    LinearLayout mLlReportContainer;
    @BindView(R.id.sb_block_user)
    SwitchButton mSbBlockUser;
    @BindView(R.id.ll_shield_user)
    LinearLayout mLlShieldUser;
    @BindView(R.id.ll_shield_container)
    LinearLayout mLlShieldContainer;
    @BindView(R.id.btn_send_message)
    AppCompatButton mBtnSendMessage;
    @BindView(R.id.btn_view_trends)
    AppCompatButton mBtnViewTrends;
    @BindView(R.id.btn_refuse)
    AppCompatButton mBtnRefuse;
    @BindView(R.id.btn_agree)
    AppCompatButton mBtnAgree;
    @BindView(R.id.btn_add)
    AppCompatButton mBtnAdd;
    @BindView(R.id.root)
    LinearLayout mRoot;
    @BindView(R.id.view_account_info)
    PersonalStatusView mViewAccountInfo;

    /**
     * Filled by the Dagger component in initInjector and handed to the base class through
     * bindPresenter.
     */
    @Inject
    IContactDetailPresenter mContactDetailPresenter;

    /**
     * The contact being shown. It is used as the key for loading, blocking and reporting, and for
     * the self check against the current user's contactId.
     */
    String mContactId;
    /**
     * Passed together with mContactId to every refreshContactDetail call.
     */
    String appId;
    /**
     * Null until the first updateInfo; isMySelf, hasAuthority and isColleague return false while
     * it is null.
     */
    private ContactCard mContactCard;

    /**
     * Latest vertical offset reported by the app bar; it is zero or negative as the header scrolls
     * up, so it is read through Math.abs.
     */
    private int mOffset;
    /**
     * True while the header counts as expanded. triggerAppBarOffset compares against it so toolbar
     * restyling happens only on a change between the two states.
     */
    private boolean mIsExpand;
    private AppBarStateChangeListener.State mAppBarState;
    private Drawable mLogo;
    /**
     * The one-item list shown by the company card adapter. switchCompanyCardShow edits it in
     * place, so it must be the same instance initCompanyCardInfos passed to the adapter.
     */
    private ArrayList<ContactProject> mShowCompanyCardList;
    private NewContactCompanyCardAdapter mCompanyCardAdapter;

    private AppSetting mAppSetting;
    /**
     * Set only by renderAppSetting in private mode. While false, the view-trends button is shown
     * wherever setContactType allows it.
     */
    private boolean isPostDisabled;
    /**
     * Portal rows that updateInfo added to mLlPersonalDetail, kept so the next call removes
     * exactly those and not the bound item views.
     */
    private final List<View> mPortalRows = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_contact_detail;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    /**
     * Injection fills mContactDetailPresenter, which bindPresenter returns. Registration lets
     * OnAddFriendSuccessResult receive events until onDestroy unregisters.
     */
    @Override
    protected void initInjector() {
        DaggerAddressBookComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build().inject(this);
        Bundler.inject(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mContactDetailPresenter;
    }

    @Override
    protected Integer getBackgroundColor() {
        return res().getColor(R.color.bg_gray);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields through the generated binder once the base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void setStatusBar() {
        // Uses mToolbar, which initToolbar points at toolBar2.
        StatusBarUtils.setTranslucentForImageView(this, mToolbar);
    }

    @Override
    protected void setView() {
        // These streams compose bindToDestroyEvent, so their subscriptions end with the activity's
        // destroy event.
        RxViewUtil.clicks(mBtnAdd).compose(bindToDestroyEvent()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                gotoSendApplyPage();
            }
        });
        RxViewUtil.clicks(mBtnAgree).compose(bindToDestroyEvent()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Accepting a request needs personal authentication; without it the user only gets
                // the dialog leading to the authentication page.
                if (mContactDetailPresenter.isPersonalNoAuth()) {
                    showPersonalAuthDialog();
                } else {
                    mContactDetailPresenter.agreeApply(mContactCard.accountId);
                }
            }
        });
        RxViewUtil.clicks(mBtnViewTrends).compose(bindToDestroyEvent()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Opens the post list for this contact, with its full name as the source title.
                Bundler.postActivity(3, mContactId).mSourceTitle(mContactCard.fullName).start(ContactDetailActivity.this);
            }
        });
        RxViewUtil.clicks(mBtnRefuse).compose(bindToDestroyEvent()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mContactDetailPresenter.refuseApply(mContactCard.accountId);
            }
        });
        RxViewUtil.clicks(mBtnSendMessage).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mContactDetailPresenter.enterChatActivity(ContactDetailActivity.this, mContactId, mContactCard);
            }
        });
        RxViewUtil.clicks(mIvAvatar).compose(bindToDestroyEvent()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Guarded because the avatar can be tapped before the card has loaded.
                if (mContactCard != null) {
                    PreviewUtil.justPreview(ContactDetailActivity.this, mContactCard.avatar);
                }
            }
        });
        RxViewUtil.clicks(mLlReportContainer).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Each sheet item uses the same string resource as both item ID and title, so the
                // switch compares against string IDs. The first entry opens a web form with the
                // contact ID appended as the source parameter; the second opens a fixed query
                // page, both in the in-app web view.
                new BottomSheet.Builder(ContactDetailActivity.this).sheet(R.string.chat_report, R.string.chat_report).sheet(R.string.search_report_result, R.string.search_report_result).listener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.string.chat_report:
                                Bundler.webViewActivity("https://app.example/form/9877cd6f85d447fc9bc630129d523814?source=" + mContactId, ContactDetailActivity.class, null).start(ContactDetailActivity.this);
                                break;
                            case R.string.search_report_result:
                                Bundler.webViewActivity("https://app.example/public/query/611240a8d155dacd0332d127", ContactDetailActivity.class, null).start(ContactDetailActivity.this);
                                break;
                        }
                        return false;
                    }
                }).show();
            }
        });
        RxViewUtil.clicks(mTvSelectCompany).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                BottomSheet.Builder builder = new BottomSheet.Builder(ContactDetailActivity.this);
                // Item IDs are list indices, so the listener's which maps straight back to
                // mContactCard.projects; an exception while switching is caught and only printed.
                for (int i = 0; i < mContactCard.projects.size(); i++) {
                    builder.sheet(i, mContactCard.projects.get(i).mCompanyName);
                }
                builder.listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            ContactProject contactProject = mContactCard.projects.get(which);
                            switchCompanyCardShow(contactProject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).show();
            }
        });
        // The state is only recorded; each offset change re-evaluates the toolbar styling.
        mAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                mAppBarState = state;
            }

            @Override
            public void onOffsetChanged(int offset) {
                mOffset = offset;
                triggerAppBarOffset();
            }
        });
    }

    /**
     * Decides whether the header is near collapsed and restyles the toolbar only when that
     * decision changes.
     */
    private void triggerAppBarOffset() {
        // round is the remaining scroll distance below which the header counts as collapsed: the
        // status bar height plus DisplayUtil.dp2Px(56.0F).
        int round = StatusBarUtils.getStatusBarHeight(this) + DisplayUtil.dp2Px(56.0F);
        // Example: with getTotalScrollRange() 600 and round 240, an offset of -400 leaves 200 <
        // 240, so the collapsed branch runs. At -300 the remainder of 300 takes the expanded
        // branch.
        if (mAppBar.getTotalScrollRange() - Math.abs(mOffset) < round) {
            // Runs only on the first collapsed pass after being expanded: gray icons, the contact
            // name as title and the small avatar. mIsExpand starts false, so a screen that opens
            // already collapsed skips this styling until it has expanded once.
            if (mIsExpand) {
                toolBar2.setBackgroundColor(res().getColor(R.color.transparent));
                mTvTitle.setText(mContactCard.fullName);
                // Posted so the menu is read and tinted on a later pass of the main thread rather
                // than during this callback. The delete item keeps its own colors.
                toolBar2.post(new Runnable() {
                    @Override
                    public void run() {
                        Menu menu = toolBar2.getMenu();
                        int color = res().getColor(R.color.toolbar_control_default);
                        for (int i = 0; i < menu.size(); i++) {
                            if (menu.getItem(i).getItemId() != R.id.action_delete_contact) {
                                Drawable icon = menu.getItem(i).getIcon();
                                if (icon != null) {
                                    // mutate gives this item its own drawable state, so the color
                                    // filter does not spread to other users of the same icon
                                    // resource.
                                    icon.mutate();
                                    icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                                }
                                // Titles are recolored by wrapping them in a foreground color span
                                // over their full length.
                                SpannableString ss = new SpannableString(menu.getItem(i).getTitle());
                                ss.setSpan(new ForegroundColorSpan(color), 0, ss.length(), 0);
                                menu.getItem(i).setTitle(ss);
                            }
                        }
                    }
                });
                toolBar2.setNavigationIcon(R.drawable.btn_back_gray);
                mIvLogo.setVisibility(View.VISIBLE);
                ImageLoader.displayAvatar(this, mContactCard.avatar, mIvLogo);
            }
            mIsExpand = false;
        } else {
            // Mirror of the collapsed branch: white icons and titles, empty title text, and the
            // small avatar hidden.
            if (!mIsExpand) {
                toolBar2.setBackgroundColor(res().getColor(R.color.transparent));
                setTitle("");
                mTvTitle.setText("");
                toolBar2.post(new Runnable() {
                    @Override
                    public void run() {
                        Menu menu = toolBar2.getMenu();
                        int color = res().getColor(R.color.white);
                        for (int i = 0; i < menu.size(); i++) {
                            if (menu.getItem(i).getItemId() != R.id.action_delete_contact) {
                                Drawable icon = menu.getItem(i).getIcon();
                                if (icon != null) {
                                    icon.mutate();
                                    icon.setColorFilter(res().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                                }
                                SpannableString ss = new SpannableString(menu.getItem(i).getTitle());
                                ss.setSpan(new ForegroundColorSpan(color), 0, ss.length(), 0);
                                menu.getItem(i).setTitle(ss);
                            }
                        }
                    }
                });
                toolBar2.setNavigationIcon(R.drawable.btn_back_white);
                mIvLogo.setVisibility(View.GONE);
            }
            mIsExpand = true;
        }
    }

    /**
     * Replaces the single shown card with the chosen project. initCompanyCardInfos must have
     * created mShowCompanyCardList and mCompanyCardAdapter first.
     */
    private void switchCompanyCardShow(ContactProject contactProject) {
        mTvSelectCompany.setText(contactProject.mCompanyName);
        mShowCompanyCardList.clear();
        mShowCompanyCardList.add(contactProject);
        mCompanyCardAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        // Loads the card, whose result arrives in updateInfo. Account status is requested only for
        // IDs that are not external users.
        mContactDetailPresenter.refreshContactDetail(mContactId, appId);
        if (!WorkSheetControlUtils.isExternalUserById(mContactId))
            mContactDetailPresenter.getAccountStatus(mContactId);
    }

    @Override
    public void renderAccountStatus(AccountStatusInfo accountStatusInfo) {
        mViewAccountInfo.setAccountStatusInfo(accountStatusInfo);
    }

    @Override
    protected void initToolbar() {
        // Points the base toolbar field at the layout's toolBar2 before the base setup runs.
        mToolbar = toolBar2;
        super.initToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // On one's own profile no menu is inflated at all.
        if (mContactDetailPresenter.getCurUser().contactId.equals(mContactId))
            return super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.menu_contact_detail, menu);

        // Add friend shows only for a colleague who is not the user and not yet a normal friend.
        // isColleague being true guarantees mContactCard is non-null for the status read.
        if (isColleague() && !isMySelf() && !(mContactCard.friendStatus == Contact.FriendStatus.NORMAL)) {
            menu.findItem(R.id.action_add_friend).setVisible(true);
        } else {
            menu.findItem(R.id.action_add_friend).setVisible(false);
        }

        // Before the card loads, the delete item keeps the visibility from the menu resource;
        // updateInfo calls invalidateOptionsMenu to rebuild it.
        if (mContactCard != null) {
            menu.findItem(R.id.action_delete_contact).setVisible(mContactCard.friendStatus == Contact.FriendStatus.NORMAL);
        }

        // In the expanded state the add-friend title is drawn white to match the header, as
        // triggerAppBarOffset does for the other items.
        if (mIsExpand) {
            int color = res().getColor(R.color.white);
            MenuItem item = menu.findItem(R.id.action_add_friend);
            SpannableString ss = new SpannableString(item.getTitle());
            ss.setSpan(new ForegroundColorSpan(color), 0, ss.length(), 0);
            item.setTitle(ss);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Deleting goes through the presenter, which answers with deleteFriendSuccess. This
            // item still falls through to the base handler, while add friend is consumed by
            // returning true.
            case R.id.action_delete_contact:
                mContactDetailPresenter.deleteFriend(mContactId);
                break;
            case R.id.action_add_friend:
                gotoSendApplyPage();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Renders a freshly loaded card. It runs again after agreeing to a request and after an
     * add-friend event, so each step sets or resets state rather than accumulating it.
     */
    @Override
    public void updateInfo(ContactCard contactCard) {
        mContactCard = contactCard;
        // 性别
        if (mContactCard.gender != 0) {
            // Gender 0 hides the icon; 1 shows the male icon, and any other nonzero value shows
            // the female one.
            mIvGender.setVisibility(View.VISIBLE);
            mIvGender.setImageResource(mContactCard.gender == 1 ? R.drawable.ic_male : R.drawable.ic_female);
        } else {
            mIvGender.setVisibility(View.GONE);
        }
        // The blurred avatar becomes the header background; on failure the previous background
        // stays.
        ImageLoader.displayImageBlur(mContext, mContactCard.avatar, 25, 2, new ImageLoadDrawableGlideCallBack() {

            @Override
            public void onSuccess(Drawable drawable) {
                mIvToolbarBg.setBackground(drawable);
            }

            @Override
            public void onFailed() {

            }
        });
        // Rebuilds the options menu now that mContactCard is set, since item visibility depends on
        // it.
        invalidateOptionsMenu();
        ImageLoader.displayAvatar(this, mContactCard.avatar, mIvAvatar);
        mTvName.setText(mContactCard.fullName);
        // External users show a fixed portal label instead of a company name. initCompanyCardInfos
        // may replace this text later in this method.
        if (WorkSheetControlUtils.isExternalUserById(contactCard.accountId)) {
            mTvCompany.setText(R.string.portal_user);
        } else {
            mTvCompany.setText(mContactCard.companyName);
        }
        if (TextUtils.isEmpty(mContactCard.profession)) {
            mTvProfession.setVisibility(View.GONE);
        } else {
            mTvProfession.setVisibility(View.VISIBLE);
            mTvProfession.setText(mContactCard.profession);
        }

        // Personal details are hidden only for a non-external contact the user has no authority
        // for, meaning not a colleague, not oneself and not a normal friend.
        if (!hasAuthority() && !WorkSheetControlUtils.isExternalUserById(contactCard.accountId)) {
            mLlPersonalDetail.setVisibility(View.GONE);
        } else {
            mLlPersonalDetail.setVisibility(View.VISIBLE);
            mItemPersonalPhone.setVisibility(View.VISIBLE);
            mItemPersonalPhone.setTitle(R.string.mobile_phone);
            // For the phone, private and not oneself shows the secrecy text, and empty shows not
            // filled. Only a real number makes the row clickable with a phone action.
            if (mContactCard.isPrivateMobile && !isMySelf()) {
                mItemPersonalPhone.setClickable(false);
                mItemPersonalPhone.setValue(res().getString(R.string.secrecy));
            } else if (TextUtils.isEmpty(mContactCard.mobilePhone)) {
                mItemPersonalPhone.setClickable(false);
                mItemPersonalPhone.setValue(res().getString(R.string.not_filled));
            } else {
                mItemPersonalPhone.setClickable(true);
                mItemPersonalPhone.setValue(mContactCard.mobilePhone);
                ContactinfoAction ca = new ContactinfoAction(ContactinfoAction.ActionType.Phone, R.drawable.ic_control_phone);
                mItemPersonalPhone.showAction(ca);
            }
            // Email is hidden for external users but is still filled with the same three-way rule
            // as the phone.
            mItemPersonalEmail.setVisibility(WorkSheetControlUtils.isExternalUserById(contactCard.accountId) ? View.GONE : View.VISIBLE);
            mItemPersonalEmail.setTitle(R.string.mailbox);
            if (mContactCard.isPrivateEmail && !isMySelf()) {
                mItemPersonalEmail.setClickable(false);
                mItemPersonalEmail.setValue(res().getString(R.string.secrecy));
            } else if (TextUtils.isEmpty(mContactCard.email)) {
                mItemPersonalEmail.setClickable(false);
                mItemPersonalEmail.setValue(res().getString(R.string.not_filled));
            } else {
                mItemPersonalEmail.setClickable(true);
                mItemPersonalEmail.setValue(mContactCard.email);
                ContactinfoAction ca = new ContactinfoAction(ContactinfoAction.ActionType.Email, R.drawable.ic_control_email);
                mItemPersonalEmail.showAction(ca);
            }

            // Colleagues, who have company projects, get the phone and email rows hidden after
            // they were filled above.
            if (mContactCard != null && mContactCard.projects != null && !mContactCard.projects.isEmpty()) {
                mItemPersonalPhone.setVisibility(View.GONE);
                mItemPersonalEmail.setVisibility(View.GONE);
            }

            mItemPersonalBirth.setTitle(R.string.birthday);
            // Birthday falls back to the not filled text; the three social rows are set from the
            // card as they are.
            mItemPersonalBirth.setValue(!TextUtils.isEmpty(mContactCard.birthday) ? mContactCard.birthday : res().getString(R.string.not_filled));
            mItemPersonalWeixin.setTitle(R.string.share_file_wechat);
            mItemPersonalWeixin.setValue(mContactCard.wei_xin);
            mItemPersonalLinkedIn.setTitle(R.string.linkedin);
            mItemPersonalLinkedIn.setValue(mContactCard.sns_linked_in);
            mItemPersonalSina.setTitle(R.string.sina_weibo);
            mItemPersonalSina.setValue(mContactCard.sns_sina);
        }

        // One row is added per portal value on each call. Rows added by an earlier call are
        // removed first.
        for (View row : mPortalRows) {
            mLlPersonalDetail.removeView(row);
        }
        mPortalRows.clear();
        // Rows are added only for external users with portalValues. Each key and value becomes one
        // white ContactInfoItemView appended to the detail block.
        if (WorkSheetControlUtils.isExternalUserById(contactCard.accountId) && contactCard.portalValues != null) {
            for (MKeyValue kv : contactCard.portalValues) {
                ContactInfoItemView contactInfoItemView = new ContactInfoItemView(this);
                contactInfoItemView.setTitle(kv.getKey());
                contactInfoItemView.setValue(kv.getValue());
                contactInfoItemView.setBackgroundColor(res().getColor(R.color.white));
                mLlPersonalDetail.addView(contactInfoItemView);
                mPortalRows.add(contactInfoItemView);
            }
        }
        // The company card block is hidden for non-colleagues who are not normal friends.
        // Otherwise initCompanyCardInfos fills it, or hides it again when there are no projects.
        if (!isColleague() && mContactCard.friendStatus != Contact.FriendStatus.NORMAL) {
            mLayoutCompanyCard.setVisibility(View.GONE);
        } else {
            mLayoutCompanyCard.setVisibility(View.VISIBLE);
            initCompanyCardInfos();
        }
        setContactType(mContactCard);

        refreshBlockStatus();

        // Runs last so that, on one's own profile, it overrides what setContactType showed. It
        // hides the message button and the report and block rows, and relabels the trends button.
        if (mContactDetailPresenter.getCurUser().contactId.equals(mContactId)) {
            mBtnSendMessage.setVisibility(View.GONE);
            mBtnViewTrends.setText(R.string.my_trend);
            mLlReportContainer.setVisibility(View.GONE);
            mLlShieldContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses one project to show as a card, defaulting to the first one.
     */
    private void initCompanyCardInfos() {
        if (mContactCard.projects != null && !mContactCard.projects.isEmpty()) {
            mShowCompanyCardList = new ArrayList<>();
            ContactProject contactProject = mContactCard.projects.get(0);
            if (mContactCard.projects.size() > 1) {
                // prefer the company currently selected on the home page
                String companyJson = util().preferenceManager().uGet("my_home_app_company_json", "");
                Company company = null;
                if (!TextUtils.isEmpty(companyJson)) {
                    try {
                        company = new Gson().fromJson(companyJson, Company.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (company != null) {
                    for (ContactProject contactProject1 : mContactCard.projects) {
                        if (contactProject1.mProjectId.equals(company.companyId)) {
                            contactProject = contactProject1;
                            break;
                        }
                    }
                }
            }
            mShowCompanyCardList.add(contactProject);
            mTvSelectCompany.setVisibility(mContactCard.projects.size() > 1 ? View.VISIBLE : View.GONE);
            mTvSelectCompany.setText(contactProject.mCompanyName);
            mRecyclerViewCompanyCard.setLayoutManager(new LinearLayoutManager(this));
            // A new list and adapter are made on every call, so switchCompanyCardShow always edits
            // the list instance this adapter holds.
            mCompanyCardAdapter = new NewContactCompanyCardAdapter(this, mShowCompanyCardList, mContactCard, hasAuthority());
            mRecyclerViewCompanyCard.setAdapter(mCompanyCardAdapter);
            String companyStr = "";
            // Header company text: two or more projects give the count through x_same_project, and
            // exactly one gives its name. This replaces the text updateInfo set.
            if (mContactCard.projects.size() > 1) {
                companyStr = res().getString(R.string.x_same_project, mContactCard.projects.size());
            } else if (mContactCard.projects.size() == 1) {
                companyStr = mContactCard.projects.get(0).mCompanyName;
            }
            mTvCompany.setText(companyStr);
            // The profession line is hidden whenever company cards are shown.
            mTvProfession.setVisibility(View.GONE);
        } else {
            mLayoutCompanyCard.setVisibility(View.GONE);
        }
    }

    /**
     * Syncs the block switch from the stored list, then attaches the listener that writes changes
     * back.
     */
    private void refreshBlockStatus() {
        String blockUserListJson = util().preferenceManager().uGet("block_user_list", "");

        ArrayList<String> blockUserList = new ArrayList<String>();
        try {
            // A parse failure is only printed and leaves the switch as it was. A null parse result
            // becomes an empty list before contains is called.
            blockUserList = new Gson().fromJson(blockUserListJson, new TypeToken<List<String>>() {
            }.getType());
            if (blockUserList == null) {
                blockUserList = new ArrayList<>();
            }
            mSbBlockUser.setChecked(blockUserList.contains(mContactId));
        } catch (Exception e) {
            e.printStackTrace();

        }

        // Attached after this call's setChecked, so on the first call the initial sync does not
        // write to preferences.
        mSbBlockUser.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Re-reads the stored list on each toggle, so the write starts from the current
                // stored value.
                String blockUserListJson = util().preferenceManager().uGet("block_user_list", "");

                ArrayList<String> blockUserList = new ArrayList<String>();
                try {
                    blockUserList = new Gson().fromJson(blockUserListJson, new TypeToken<List<String>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();

                }
                if (blockUserList == null) {
                    blockUserList = new ArrayList<>();
                }
                // Checking adds the ID once and unchecking removes it. Example: stored ["a"] with
                // contact "b" checked becomes ["a","b"], and unchecking returns it to ["a"].
                if (isChecked) {
                    if (!blockUserList.contains(mContactId)) {
                        blockUserList.add(mContactId);
                    }
                } else {
                    blockUserList.remove(mContactId);
                }

                String json = new Gson().toJson(blockUserList);
                util().preferenceManager().uPut("block_user_list", json);
                // Subscribers learn of the change through EventBlockUserChange after the list is
                // saved.
                MDEventBus.getBus().post(new EventBlockUserChange());
            }
        });
    }

    /**
     * Chooses the visible action buttons from colleague status and friendStatus, and shows the
     * report and block entries.
     */
    private void setContactType(ContactCard mContactCard) {
        // The report entry is shown unless OemTypeEnumBiz.isNocoly() holds; the block entry is
        // shown only for non-external contacts.
        if (!OemTypeEnumBiz.isNocoly())
            mLlReportContainer.setVisibility(View.VISIBLE);
        if (!WorkSheetControlUtils.isExternalUserById(mContactCard.accountId))
            mLlShieldContainer.setVisibility(View.VISIBLE);
        // Colleagues not in the APPLIED state get message and trends like a normal friend. An
        // APPLIED colleague falls through to the branches below and sees agree and refuse.
        if (isColleague() && mContactCard.friendStatus != Contact.FriendStatus.APPLIED) {
            mBtnAgree.setVisibility(View.GONE);
            mBtnRefuse.setVisibility(View.GONE);
            mBtnAdd.setVisibility(View.GONE);
            // isPostDisabled, set only through renderAppSetting, hides the trends button.
            if (!isPostDisabled) {
                mBtnViewTrends.setVisibility(View.VISIBLE);

            } else {
                mBtnViewTrends.setVisibility(View.GONE);
            }
            mBtnSendMessage.setVisibility(View.VISIBLE);
            invalidateOptionsMenu();
        } else {
            int friendStatus = mContactCard.friendStatus;
            // Deleted, ignored and refused relations offer only the add button, and external users
            // do not get even that.
            if (friendStatus == Contact.FriendStatus.DELETED || friendStatus == Contact.FriendStatus.IGNORED || friendStatus == Contact.FriendStatus.REFUSED) {
                mBtnSendMessage.setVisibility(View.GONE);
                mBtnViewTrends.setVisibility(View.GONE);
                mBtnAgree.setVisibility(View.GONE);
                mBtnRefuse.setVisibility(View.GONE);
                mBtnAdd.setVisibility(View.VISIBLE);
                if (WorkSheetControlUtils.isExternalUserById(mContactCard.accountId))
                    mBtnAdd.setVisibility(View.GONE);
                invalidateOptionsMenu();
            } else if (friendStatus == Contact.FriendStatus.APPLIED) {
                // A pending request shows agree and refuse, for non-external users only.
                mBtnSendMessage.setVisibility(View.GONE);
                mBtnViewTrends.setVisibility(View.GONE);
                if (!WorkSheetControlUtils.isExternalUserById(mContactCard.accountId)) {
                    mBtnAgree.setVisibility(View.VISIBLE);
                    mBtnRefuse.setVisibility(View.VISIBLE);
                }
                mBtnAdd.setVisibility(View.GONE);
                invalidateOptionsMenu();
            } else {
                // Any other status, NORMAL included, gets message and trends.
                mBtnAgree.setVisibility(View.GONE);
                mBtnRefuse.setVisibility(View.GONE);
                mBtnAdd.setVisibility(View.GONE);
                if (!isPostDisabled) {
                    mBtnViewTrends.setVisibility(View.VISIBLE);

                } else {
                    mBtnViewTrends.setVisibility(View.GONE);
                }
                mBtnSendMessage.setVisibility(View.VISIBLE);
                invalidateOptionsMenu();
            }
        }
    }

    @Override
    public void gotoMoreInfoPage() {
        // Does nothing until the card has loaded.
        if (mContactCard != null) {
            Bundler.contactMoreInfoActivity(mContactCard).start(this);
        }
    }

    @Override
    public void showOperatePhoneBottomMenu() {
        new BottomSheet.Builder(this).sheet(R.menu.bottom_menu_contact_operate).listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the menu item ID from bottom_menu_contact_operate, so the cases compare
                // against R.id values.
                switch (which) {
                    case R.id.action_call_phone:
                        AppOpenUtil.call(ContactDetailActivity.this, mContactCard.mobilePhone);
                        break;
                    case R.id.action_send_msg:
                        AppOpenUtil.sendMessage(ContactDetailActivity.this, mContactCard.mobilePhone, null);
                        break;
                    case R.id.action_add_addressbook:
                        // Null or empty fields are passed on as empty strings to
                        // ContactUtil.addContact.
                        String name = mContactCard.fullName != null ? mContactCard.fullName : "";
                        String phone = !TextUtils.isEmpty(mContactCard.mobilePhone) ? mContactCard.mobilePhone : "";
                        String email = !TextUtils.isEmpty(mContactCard.email) ? mContactCard.email : "";
                        ContactUtil.addContact(ContactDetailActivity.this, name, phone, email);
                        break;
                    default:
                        break;
                }
            }
        }).show();
    }

    @Override
    public void gotoSendApplyPage() {
        // Both the add button and the add-friend menu item come here, so both are gated by
        // personal authentication.
        if (mContactDetailPresenter.isPersonalNoAuth()) {
            showPersonalAuthDialog();
        } else {
            Bundler.sendApplyVerifyActivity(mContactCard.accountId).start(this);
        }
    }

    private void showPersonalAuthDialog() {
        new DialogBuilder(this).content(R.string.personal_auth_content).positiveText(R.string.go_to_authentication).positiveColor(getResources().getColor(R.color.blue_lorbedor)).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // The presenter fetches the authentication URL; the dialog offers only this
                // positive action.
                mContactDetailPresenter.getPersonalAuthUrl();
            }
        }).show();
    }

    @Override
    public void deleteFriendSuccess() {
        Toastor.showToast(this, R.string.delete_success);
        // The screen finishes, and UpdateMyContactEvent is then posted for subscribers.
        finish();
        MDEventBus.getBus().post(new UpdateMyContactEvent());
    }

    @Subscribe
    @Override
    public void OnAddFriendSuccessResult(AddFriendSuccessEvent event) {
        // Received because initInjector registered this activity; it reloads the card so the
        // buttons reflect the new friendship.
        mContactDetailPresenter.refreshContactDetail(mContactId, appId);
    }

    @Override
    public void refuseApplyFailed() {
        Toastor.showToast(this, R.string.refuse_failed_retry_later);
    }

    @Override
    public void refuseApplySuccess() {
        Toastor.showToast(this, R.string.refuse_success);
        // Refusing closes the screen, while agreeing reloads it in place.
        finish();

    }

    @Override
    public void agreeApplySuccess() {
        Toastor.showToast(this, R.string.already_add);
        mContactDetailPresenter.refreshContactDetail(mContactId, appId);
    }

    @Override
    public void agreeApplyFailed() {
        Toastor.showToast(this, R.string.add_failed_retry_later);
    }

    @Override
    public boolean isMySelf() {
        // False until the card has loaded.
        return mContactCard != null && mContactDetailPresenter.isMySelf(mContactCard.accountId);
    }

    @Override
    public boolean hasAuthority() {
        // Authority means being a colleague, oneself or a normal friend; without a card there is
        // none.
        if (mContactCard != null) {
            if (isColleague()) {
                return true;
            } else if (isMySelf()) {
                return true;
            } else if (mContactCard.friendStatus == Contact.FriendStatus.NORMAL) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean isColleague() {
        // A contact counts as a colleague when the card lists at least one project.
        return mContactCard != null && mContactCard.projects != null && mContactCard.projects.size() > 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initInjector.
        MDEventBus.getBus().unregister(this);
    }

    @Override
    public void renderAppSetting(AppSetting appSetting) {
        // The setting is kept only in private mode; otherwise isPostDisabled stays false.
        if (OemTypeEnumBiz.isPrivate()) {
            mAppSetting = appSetting;
            isPostDisabled = mAppSetting.isPostDisabled();
        }
    }

}
