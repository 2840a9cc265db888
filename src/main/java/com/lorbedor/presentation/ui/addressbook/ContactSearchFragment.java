/*
 * Shows the answer to an account search in either a found row or a not-found panel, and hides both
 * at the start. Searches start from the mKeyWords argument in initData and from submitted or
 * debounced search text. They go to the presenter, which replies through renderSearchResult or
 * renderNotFound. The found contact and the keyword are kept in fields that the row and invite
 * button click handlers read later.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IContactSearchPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IContactSearchView;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.util.imageloader.ImageLoader;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import javax.inject.Inject;

/**
 * Searches an account by phone number or e-mail address from the host's search bar: the account
 * found opens its card (or is picked in the member picker); an unknown number or address can be
 * invited.
 */
public class ContactSearchFragment extends BaseAddressBookFragment implements IContactSearchView {

    /**
     * Launch argument, then replaced by the trimmed text of each search that runs. The invite
     * button uses its current value.
     */
    @Arg
    String mKeyWords;

    @Inject
    IContactSearchPresenter mPresenter;

    private View mLlResult;
    private ImageView mIvAvatar;
    private TextView mTvName;
    private TextView mTvCompany;
    private View mLlNotFound;
    private TextView mTvNotFound;
    private Button mBtnInvite;
    /**
     * Non-null only while the found row is showing; renderNotFound clears it.
     */
    private Contact mResult;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_search;
    }

    @Override
    protected void initInjector() {
        DaggerAddressBookComponent.builder()
                .applicationComponent(getAppComponent())
                .build().inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    public boolean jumpWhenSearch() {
        return false;
    }

    @Override
    public boolean setSearchStatus() {
        return true;
    }

    @Override
    protected void setView() {
        mLlResult = mView.findViewById(R.id.ll_result);
        mIvAvatar = mView.findViewById(R.id.iv_avatar);
        mTvName = mView.findViewById(R.id.tv_name);
        mTvCompany = mView.findViewById(R.id.tv_company);
        mLlNotFound = mView.findViewById(R.id.ll_not_found);
        mTvNotFound = mView.findViewById(R.id.tv_not_found);
        mBtnInvite = mView.findViewById(R.id.btn_invite);
        mLlResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is visible only after renderSearchResult, so mResult holds the contact
                // shown.
                selectContact(mResult, null);
            }
        });
        mBtnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Invites the last keyword that was searched, which can differ from text typed but
                // not yet submitted.
                mPresenter.inviteAccount(mKeyWords);
            }
        });
        // Both panels stay hidden until the presenter answers the first search.
        mLlResult.setVisibility(View.GONE);
        mLlNotFound.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // With no initial keyword the page stays blank until the search bar submits text.
        if (!TextUtils.isEmpty(mKeyWords)) {
            mPresenter.searchContact(mKeyWords);
        }
    }

    @Override
    public void onSearchTextSubmit(String text) {
        search(text);
    }

    @Override
    public void onSearchTextDebounceSubmit(String text) {
        search(text);
    }

    private void search(String text) {
        // && binds tighter than ||. Empty text always returns early, while a repeat of the current
        // keyword returns early only while the found row is visible. So " abc " after a found
        // "abc" is skipped, but after a not-found "abc" it searches again.
        if (TextUtils.isEmpty(text) || TextUtils.equals(text.trim(), mKeyWords) && mLlResult.getVisibility() == View.VISIBLE) {
            return;
        }
        // Trimmed before storing, so the repeat check and the invite use the same form of the
        // keyword.
        mKeyWords = text.trim();
        mPresenter.searchContact(mKeyWords);
    }

    @Override
    public void renderSearchResult(Contact contact) {
        // Kept for the row's click handler, which passes it to selectContact.
        mResult = contact;
        mLlNotFound.setVisibility(View.GONE);
        mLlResult.setVisibility(View.VISIBLE);
        ImageLoader.displayCircleImage(getContext(), contact.avatar, R.drawable.ic_default, mIvAvatar);
        mTvName.setText(contact.fullName);
        mTvCompany.setText(contact.companyName);
    }

    @Override
    public void renderNotFound(String keyword) {
        // Cleared so the hidden row cannot hand an earlier contact to selectContact.
        mResult = null;
        mLlResult.setVisibility(View.GONE);
        mLlNotFound.setVisibility(View.VISIBLE);
        mTvNotFound.setText(getString(R.string.search_account_not_found, keyword));
        // Each new miss re-enables the button, because a previous inviteSuccess may have disabled
        // it.
        mBtnInvite.setEnabled(true);
    }

    @Override
    public void inviteSuccess(String account) {
        // Blocks a second invite until the next not-found result enables the button again.
        mBtnInvite.setEnabled(false);
    }
}
