/*
 * Builds the action rows for one organisation from the @Arg company. Each row either pushes
 * another page through showPage or starts an activity, passing the company id and, for colleagues
 * and groups, the select mode. Subordinates are fetched in initData and listed by name in one text
 * row. The fragment is registered on the event bus from setView until onDestroyView. While
 * registered, a ContactSelectResultEvent matching this class and company id hands the chosen
 * contacts to the presenter's inviteColleagues.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.view.View;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.addressbook.ipresenter.ICompanyPresenter;
import com.lorbedor.presentation.ui.addressbook.view.ICompanyView;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * An organisation's page: its colleagues (and departments), its groups, the user's subordinates,
 * inviting colleagues (from the user's contacts, or by link, QR code, phone or e-mail) and the
 * invitations sent. Inviting to an expired organisation is refused.
 */
public class CompanyFragment extends BaseAddressBookFragment implements ICompanyView {

    /**
     * Passed unchanged to the colleague page, and reduced to a boolean through isSelect for the
     * group page.
     */
    @Arg
    int mSelectMode;
    /**
     * setView, initData and the event handler each check this for null.
     */
    @Arg
    Company mCompany;

    @Inject
    ICompanyPresenter mCompanyPresenter;

    private TextView mTvSubordinates;
    /**
     * Holds a copy of the last list given to renderSubordinates.
     */
    private final ArrayList<Contact> mSubordinates = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company;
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
        return mCompanyPresenter;
    }

    @Override
    protected void setView() {
        // Paired with the unregister in onDestroyView. Events reach onContactSelectResultEvent
        // only between the two calls.
        MDEventBus.getBus().register(this);
        TextView name = mView.findViewById(R.id.tv_company_name);
        // A missing company shows an empty name.
        name.setText(mCompany != null ? mCompany.getCompanyName() : "");
        mTvSubordinates = mView.findViewById(R.id.tv_subordinates);
        mTvSubordinates.setVisibility(View.GONE);
        mView.findViewById(R.id.tv_colleagues).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(Bundler.companyColleagueFragment(mCompany.companyId, mSelectMode).create());
            }
        });
        mView.findViewById(R.id.tv_company_groups).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(Bundler.companyGroupFragment(mCompany.companyId, isSelect(mSelectMode)).create());
            }
        });
        mView.findViewById(R.id.tv_invite_colleague).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both invite rows stop with project_due_tips when isNormalOrFree is false. The
                // invite-records row has no such check.
                if (!mCompany.isNormalOrFree()) {
                    showMsg(R.string.project_due_tips);
                    return;
                }
                // Passes this class and the company id, the same pair that
                // onContactSelectResultEvent checks incoming events against.
                Bundler.addressBookSelectActivity(11, CompanyFragment.class, mCompany.companyId)
                        .mSourceName(mCompany.getCompanyName())
                        .start(getActivity());
            }
        });
        mView.findViewById(R.id.tv_invite_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mCompany.isNormalOrFree()) {
                    showMsg(R.string.project_due_tips);
                    return;
                }
                showPage(Bundler.addressBookWithMoreInviteFragment(4, mCompany.companyId, CompanyFragment.class)
                        .mSourceName(mCompany.getCompanyName()).create());
            }
        });
        mView.findViewById(R.id.tv_invite_records).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundler.inviteRecordsActivity(mCompany.companyId).start(getActivity());
            }
        });
    }

    @Override
    protected void initData() {
        // Without a company nothing is requested, and the subordinates row keeps the GONE set in
        // setView.
        if (mCompany != null) {
            mCompanyPresenter.getSubordinates(mCompany.companyId);
        }
    }

    @Override
    public void renderSubordinates(List<Contact> subordinates) {
        mSubordinates.clear();
        mSubordinates.addAll(subordinates);
        mTvSubordinates.setVisibility(subordinates.isEmpty() ? View.GONE : View.VISIBLE);
        StringBuilder names = new StringBuilder();
        for (Contact contact : subordinates) {
            // Joins the names with ", ", so Li and Wang become "Li, Wang".
            names.append(names.length() > 0 ? ", " : "").append(contact.fullName);
        }
        // The formatted count comes first, then two spaces, then the names. Two subordinates give
        // my_subordinates_count with 2 followed by "  Li, Wang". An empty list still sets the
        // text, behind a hidden row.
        mTvSubordinates.setText(getString(R.string.my_subordinates_count, subordinates.size()) + "  " + names);
    }

    @Override
    public void inviteSuccess() {
    }

    @Subscribe
    public void onContactSelectResultEvent(ContactSelectResultEvent event) {
        // Events for another class or company are ignored, and so are all events while mCompany is
        // null.
        if (mCompany != null && event.check(CompanyFragment.class, mCompany.companyId)) {
            mCompanyPresenter.inviteColleagues(mCompany.companyId, event.mSelectedContactList);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the base teardown, so no event arrives after the view is gone.
        MDEventBus.getBus().unregister(this);
        super.onDestroyView();
    }
}
