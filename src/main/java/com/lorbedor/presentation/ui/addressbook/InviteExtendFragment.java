/*
 * Shows a screen of invitation channels for one source (scan, own QR code, WeChat, QQ and plain
 * links, contacts, phone, email, invite records, search) and routes each tap through the injected
 * presenter. The arguments arrive in the @Arg fields. initData copies them into the presenter, and
 * setView uses mode and inviteType to decide which rows are visible. Every channel click first
 * asks the presenter whether authentication is missing; if so, a certification dialog chosen by
 * inviteType replaces the action. The IInviteExtendView callbacks share links, open QR previews,
 * start other activities or post a contact-selection event on the bus. renderAllFreeCompany can
 * lay a click-absorbing cover over the top container.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.utils.DialogUtil;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.event.ContactSingleSelectResultEvent;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IInviteExtendPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IInviteExtendView;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.callback.Callback;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.share.ShareUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import javax.inject.Inject;

import rx.functions.Action1;

public class InviteExtendFragment extends BaseAddressBookFragment implements IInviteExtendView {

    @Arg
    String sourceId;
    /**
     * Passed along unchanged as mClass of the ContactSingleSelectResultEvent posted by
     * sendContactSelectEvent.
     */
    @Arg
    Class clazz;
    @Arg
    String sourceName;
    @Arg
    int inviteType;
    /**
     * A mode of 1 shows the first channel row and the top divider, and 2 hides both; any other
     * value leaves them as the layout declares.
     */
    @Arg
    int mode;

    RelativeLayout mLlInviteExtendLine1;
    LinearLayout mLlScan;
    LinearLayout mLlMyQrcode;
    LinearLayout mLlInviteLink;
    LinearLayout mLlInviteWechat;
    LinearLayout mLlInviteQq;
    LinearLayout mLlInviteExtendLine2;
    LinearLayout mLlInvitePhoneNumber;
    LinearLayout mLlInvitePhone;
    LinearLayout mLlInviteEmail;
    TextView mTvInviteRecords;
    TextView mTvInviteSearch;
    TextView mTvUsingLinks;
    View mVDivider;
    View mVDividerTop;
    LinearLayout mTvAllFreeCompanyTips;
    View mViewCover;
    LinearLayout mLlTopContainer;
    @Inject
    IInviteExtendPresenter mPresenter;

    /**
     * Holds the last flag given to renderAllFreeCompany; it is null until that method is first
     * called.
     */
    private Boolean mIsAllFreeCompany;

    @Override
    protected void initInjector() {
        // Injects mPresenter through the address-book component, then Bundler.inject copies the
        // fragment arguments into the @Arg fields that setView and initData read.
        DaggerAddressBookComponent.builder()
                .applicationComponent(getAppComponent())
                .build().inject(this);
        Bundler.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_extend;
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        switch (mode) {
            case 1:
                mLlInviteExtendLine1.setVisibility(View.VISIBLE);
                mVDividerTop.setVisibility(View.VISIBLE);
                break;
            case 2:
                mLlInviteExtendLine1.setVisibility(View.GONE);
                mVDividerTop.setVisibility(View.GONE);
                break;
        }

        // The records entry is shown only for inviteType 4, which is also the only type for which
        // showGoToCertDialog picks the project auth dialog.
        if (inviteType == 4) {
            mTvInviteRecords.setVisibility(View.VISIBLE);
        } else {
            mTvInviteRecords.setVisibility(View.GONE);
        }

        if (OemTypeEnumBiz.isLorbeDor()) {
            mLlInviteQq.setVisibility(View.VISIBLE);
        } else {
            mLlInviteQq.setVisibility(View.GONE);
        }

        // There is no else branch, so when WeChat sharing is not hidden the row keeps whatever
        // visibility the layout file gives it.
        if (OemTypeEnumBiz.isNeedHideWxShare()) {
            mLlInviteWechat.setVisibility(View.GONE);
        }

        // Each handler below uses the same gate: a true result from checkPersonalOrProjectNoAuth
        // shows the certification dialog instead of running the action. bindToDestroyEvent ends
        // the click subscription when the fragment is destroyed.
        RxViewUtil.clicks(mTvUsingLinks)
                .compose(this.<Void>bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mPresenter.checkPersonalOrProjectNoAuth()) {
                            showGoToCertDialog();
                        } else {
                            gotoUsingLinksPage();
                        }
                    }
                });

        RxViewUtil.clicks(mLlScan)
                .compose(this.<Void>bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mPresenter.checkPersonalOrProjectNoAuth()) {
                            showGoToCertDialog();
                        } else {
                            gotoQRCodeScannerPage();
                        }
                    }
                });

        RxViewUtil.clicks(mLlMyQrcode)
                .compose(this.<Void>bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mPresenter.checkPersonalOrProjectNoAuth()) {
                            showGoToCertDialog();
                        } else {
                            // The presenter loads the QR code; showMyQrCode is the view method
                            // that opens the preview for such a result.
                            mPresenter.getQrCode();
                        }
                    }
                });

        RxViewUtil.clicks(mLlInviteWechat)
                .compose(this.<Void>bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mPresenter.checkPersonalOrProjectNoAuth()) {
                            showGoToCertDialog();
                        } else {
                            // getInviteLink gets a different number per row: 1 for WeChat, 2 for
                            // QQ and 3 for the plain link.
                            mPresenter.getInviteLink(1);
                        }
                    }
                });

        RxViewUtil.clicks(mLlInviteQq)
                .compose(this.<Void>bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mPresenter.checkPersonalOrProjectNoAuth()) {
                            showGoToCertDialog();
                        } else {
                            mPresenter.getInviteLink(2);
                        }
                    }
                });

        RxViewUtil.clicks(mLlInviteLink)
                .compose(this.<Void>bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mPresenter.checkPersonalOrProjectNoAuth()) {
                            showGoToCertDialog();
                        } else {
                            mPresenter.getInviteLink(3);
                        }
                    }
                });

        RxViewUtil.clicks(mLlInvitePhoneNumber)
                .compose(this.<Void>bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mPresenter.checkPersonalOrProjectNoAuth()) {
                            showGoToCertDialog();
                        } else {
                            gotoPhoneNumberInvitePage();
                        }
                    }
                });

        RxViewUtil.clicks(mLlInvitePhone)
                .compose(this.<Void>bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mPresenter.checkPersonalOrProjectNoAuth()) {
                            showGoToCertDialog();
                        } else {
                            showInputPhoneDialog();
                        }
                    }
                });

        RxViewUtil.clicks(mLlInviteEmail)
                .compose(this.<Void>bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mPresenter.checkPersonalOrProjectNoAuth()) {
                            showGoToCertDialog();
                        } else {
                            showInputEmailDialog();
                        }
                    }
                });

        RxViewUtil.clicks(mTvInviteRecords)
                .compose(this.<Void>bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mPresenter.checkPersonalOrProjectNoAuth()) {
                            showGoToCertDialog();
                        } else {
                            // With a null or empty sourceId the tap does nothing, because the
                            // records page is started with that id.
                            if (!TextUtils.isEmpty(sourceId)) {
                                Bundler.inviteRecordsActivity(sourceId)
                                        .start(getActivity());
                            }
                        }
                    }
                });

        RxViewUtil.clicks(mTvInviteSearch)
                .compose(this.<Void>bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mPresenter.checkPersonalOrProjectNoAuth()) {
                            showGoToCertDialog();
                        } else {
                            // Passes the phone-or-email prompt string to the base fragment's
                            // showSearch.
                            showSearch(getString(R.string.search_phone_or_email));
                        }
                    }
                });

        // Swallows clicks so the covered area is not interactive
        RxViewUtil.clicks(mViewCover)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                    }
                });
    }

    /**
     * inviteType 4 gets the project dialog, which has no negative button and no positive action.
     * Every other type gets the personal dialog, whose button asks the presenter for the personal
     * auth URL.
     */
    private void showGoToCertDialog() {
        if (inviteType == 4) {
            showProjectAuthDialog();
        } else {
            showPersonalAuthDialog();
        }
    }

    private void showPersonalAuthDialog() {
        new DialogBuilder(getActivity())
                .content(R.string.personal_auth_content)
                .positiveText(R.string.go_to_authentication)
                .positiveColor(getContext().getResources().getColor(R.color.blue_lorbedor))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        mPresenter.getPersonalAuthUrl();
                    }
                })
                .show();
    }

    private void showProjectAuthDialog() {
        new DialogBuilder(getActivity())
                .showNegativeButton(false)
                .content(R.string.project_auth_content)
                .positiveColor(getContext().getResources().getColor(R.color.blue_lorbedor))
                .show();
    }

    @Override
    protected void initData() {
        // These setters rely on Bundler.inject having filled the @Arg fields in initInjector;
        // unset arguments reach the presenter as null strings and 0.
        mPresenter.setInviteType(inviteType);
        mPresenter.setSourceId(sourceId);
        mPresenter.setSourceName(sourceName);

        OemTypeEnumBiz.isPrivate();
    }

    @Override
    public void gotoQRCodeScannerPage() {
        Bundler.qRCodeScannerActivity().start(getActivity());
    }

    @Override
    public void showMyQrCode(String qrCodeUrl, String title, String avatarUrl) {
        // URL, title and the fixed 5 are positional arguments of the preview builder, while the
        // avatar is set as an optional field along with the scale-in and scale-out page
        // animations.
        Bundler.qRPreviewActivity(qrCodeUrl, title, 5)
                .mAvatarUrl(avatarUrl)
                .enterAnimRes(R.anim.page_scale_in)
                .exitAnimRes(R.anim.page_scale_out)
                .start(getContext());
    }

    @Override
    public void showWechatInvite(String link, String title, String description) {
        // The WeChat and QQ shares carry a type-specific icon from getShareImageId, while the
        // plain link share in showInviteLink has none. share is called with 1 here, 8 for QQ and 0
        // for the plain link.
        new ShareUtil.Builder(getActivity())
                .mImageId(getShareImageId())
                .mText(description)
                .mTitle(title)
                .mUrl(link)
                .build()
                .share(1);
    }

    @Override
    public void showQQInvite(String link, String title, String description) {
        new ShareUtil.Builder(getActivity())
                .mText(description)
                .mImageId(getShareImageId())
                .mTitle(title)
                .mUrl(link)
                .build()
                .share(8);
    }

    /**
     * Maps inviteType to a share icon: 1 group, 2 task, 3 knowledge, 4 network, 5 schedule and 6
     * project. Any other value, including an unset 0, falls back to the friend icon; for example,
     * inviteType 7 yields icon_share_friend.
     */
    private int getShareImageId() {
        int imageId;
        switch (inviteType) {
            case 1:
                imageId = R.drawable.icon_share_group;
                break;
            case 2:
                imageId = R.drawable.icon_share_task;
                break;
            case 3:
                imageId = R.drawable.icon_share_knowledge;
                break;
            case 4:
                imageId = R.drawable.icon_share_network;
                break;
            case 5:
                imageId = R.drawable.icon_share_schedule;
                break;
            case 6:
                imageId = R.drawable.icon_share_project;
                break;
            default:
                imageId = R.drawable.icon_share_friend;
                break;
        }

        return imageId;
    }

    @Override
    public void showSelectContact(Contact contact) {
        // Delegates to the base fragment's selectContact with a null second argument.
        selectContact(contact, null);
    }

    @Override
    public void showInputPhoneDialog() {
        // The entered phone string goes straight to the presenter, and this method makes no check
        // of its own.
        DialogUtil.showPhoneDialog(getActivity(), new Callback<String>() {
            @Override
            public void execute(String phone) {
                mPresenter.inviteByPhone(phone);
            }
        }).show();
    }

    @Override
    public void showInputEmailDialog() {
        DialogUtil.showEmailDialog(getActivity(), new Callback<String>() {
            @Override
            public void execute(String address) {
                mPresenter.inviteByEmail(address);
            }
        }).show();
    }

    @Override
    public void showInviteLink(String link, String title, String description) {
        new ShareUtil.Builder(getActivity())
                .mUrl(link)
                .mTitle(title)
                .mText(description)
                .build()
                .share(0);
    }

    @Override
    public void gotoPhoneNumberInvitePage() {
        // Forwards the same inviteType and sourceId to the contacts invite page.
        Bundler.inviteContactsActivity(inviteType, sourceId).start(getActivity());
    }

    @Override
    public void gotoOtherInvitePage(String title) {
        Bundler.inviteOtherActivity().start(getActivity());
    }

    @Override
    public void gotoUsingLinksPage() {
        Bundler.usingLinksActivity(sourceId).start(getActivity());
    }

    @Override
    public void sendContactSelectEvent(Contact contact) {
        // The event carries the originating clazz, the picked contact and sourceId, and MDEventBus
        // delivers it to subscribers of ContactSingleSelectResultEvent.
        ContactSingleSelectResultEvent source = new ContactSingleSelectResultEvent();
        source.mClass = clazz;
        source.mSelectContact = contact;
        source.mId = sourceId;
        MDEventBus.getBus().post(source);
    }

    @Override
    public void renderAllFreeCompany(Boolean isAllFreeCompany) {
        // Stores the flag, toggles the tips row and sizes the cover to the top container's
        // measured height, so the cover overlays that area when visible. getMeasuredHeight is 0
        // until the container has been measured, so a call before the first layout pass leaves the
        // cover with zero height.
        mIsAllFreeCompany = isAllFreeCompany;
        mTvAllFreeCompanyTips.setVisibility(isAllFreeCompany ? View.VISIBLE : View.GONE);
        mViewCover.getLayoutParams().height = mLlTopContainer.getMeasuredHeight();
        mViewCover.setVisibility(mIsAllFreeCompany ? View.VISIBLE : View.GONE);
    }
}
