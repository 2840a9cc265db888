/*
 * Lists the extra details of a contact card as titled rows in one vertical container. setView
 * shows the card passed at launch right away. initData asks the presenter to refresh the card by
 * its account id. renderContactCard, the view method the presenter can call, clears the container
 * and rebuilds every row from the card it gets. Sections and rows with empty values are skipped,
 * and a single empty label appears when nothing is left.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.contact.ContactCard;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IContactMoreInfoPresenter;
import com.lorbedor.presentation.ui.addressbook.view.ContactInfoItemView;
import com.lorbedor.presentation.ui.addressbook.view.IContactMoreInfoView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import javax.inject.Inject;

/**
 * The rest of a user's card: birthday, social accounts, work experience and education. It shows
 * the card it was given at once and then the reloaded one.
 */
@RequireBundler
public class ContactMoreInfoActivity extends BaseActivityV2 implements IContactMoreInfoView {

    /**
     * Launch argument set by Bundler.inject; each renderContactCard call replaces it with the card
     * that is shown.
     */
    @Arg
    ContactCard mContactCard;

    @Inject
    IContactMoreInfoPresenter mContactMoreInfoPresenter;

    /**
     * Set in setView. renderContactCard adds rows to it, so a render before setView would fail on
     * null.
     */
    private LinearLayout mLlInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_more_info;
    }

    @Override
    protected void initInjector() {
        DaggerAddressBookComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build().inject(this);
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mContactMoreInfoPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.more_info);
        mLlInfo = mRootView.findViewById(R.id.ll_info);
        // Shows the launch card at once; with no card the container stays empty until a render
        // arrives.
        if (mContactCard != null) {
            renderContactCard(mContactCard);
        }
    }

    @Override
    protected void initData() {
        // Without a card or an account id no refresh is requested, and whatever setView showed
        // stays.
        if (mContactCard != null && !TextUtils.isEmpty(mContactCard.accountId)) {
            mContactMoreInfoPresenter.refresh(mContactCard.accountId);
        }
    }

    @Override
    public void renderContactCard(ContactCard contactCard) {
        mContactCard = contactCard;
        // Clearing first makes a second render, such as the refreshed card, replace the rows
        // instead of appending to them.
        mLlInfo.removeAllViews();
        addItem(R.string.more_info_birthday, contactCard.birthday);
        addItem(R.string.more_info_wechat, contactCard.wei_xin);
        addItem(R.string.more_info_linked_in, contactCard.sns_linked_in);
        addItem(R.string.more_info_sina, contactCard.sns_sina);
        // The jobs label is added only when there is at least one job. Each job then gets a row
        // even with no dates, because period never returns an empty string.
        if (contactCard.jobs != null && !contactCard.jobs.isEmpty()) {
            addLabel(R.string.more_info_jobs);
            for (ContactCard.Jobs job : contactCard.jobs) {
                // Example: startDate "S", endDate null and job "J" give "S -   J", and a job with
                // an empty title gives only "S - ".
                addItem(job.companyName, period(job.startDate, job.endDate) + (TextUtils.isEmpty(job.job) ? "" : "  " + job.job));
            }
        }
        if (contactCard.educations != null && !contactCard.educations.isEmpty()) {
            addLabel(R.string.more_info_educations);
            for (ContactCard.Educations education : contactCard.educations) {
                addItem(education.schoolName, period(education.startDate, education.endDate)
                        + (TextUtils.isEmpty(education.lesson) ? "" : "  " + education.lesson));
            }
        }
        // The count includes labels and rows, so the empty label appears only when every field was
        // empty and no section was added.
        if (mLlInfo.getChildCount() == 0) {
            addLabel(R.string.more_info_empty);
        }
    }

    private static String period(String start, String end) {
        // Null ends become empty strings, so two nulls give " - ". The result is never empty, and
        // addItem always keeps it.
        return (start != null ? start : "") + " - " + (end != null ? end : "");
    }

    private void addLabel(int titleRes) {
        TextView label = new TextView(this);
        label.setText(titleRes);
        // A quarter of the toolbar height on three sides and half that at the bottom; for example,
        // a 56px toolbar gives 14px and 7px.
        int padding = getResources().getDimensionPixelSize(R.dimen.toolbar_height) / 4;
        label.setPadding(padding, padding, padding, padding / 2);
        mLlInfo.addView(label);
    }

    private void addItem(int titleRes, String value) {
        addItem(getString(titleRes), value);
    }

    /**
     * Empty values are left out.
     */
    private void addItem(String title, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        ContactInfoItemView itemView = new ContactInfoItemView(this);
        itemView.setTitle(title);
        itemView.setValue(value);
        mLlInfo.addView(itemView);
    }
}
