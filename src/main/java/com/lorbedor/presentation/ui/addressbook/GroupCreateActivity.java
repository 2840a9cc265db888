/*
 * Form screen that collects a new group's name, description, owning organisation, approval setting
 * and first members, then asks the presenter to create the group. For a non-personal group,
 * initData loads the organisations, and renderCompanies turns them into radio buttons with the
 * first one checked. A personal group hides that block and passes no organisation. Members are
 * chosen in a separate picker whose result comes back over the event bus, which is why the
 * activity registers in initInjector and unregisters in onDestroy. The finish menu item validates
 * the form, and createSuccess opens the new group's page and closes this screen.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.group.GroupDetail;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IGroupCreatePresenter;
import com.lorbedor.presentation.ui.addressbook.view.IGroupCreateView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * Creates a group: its name, a description, the organisation it belongs to (none for a personal
 * group, isPersonalGroup), whether joining needs approval, and the first members (picked in the
 * member picker). The new group's page opens when it exists.
 */
@RequireBundler
public class GroupCreateActivity extends BaseActivityV2 implements IGroupCreateView {

    /**
     * Source id of the member picker opened from here.
     */
    private static final String SOURCE_ID_MEMBERS = "group_create_members";

    /**
     * Read from the launch intent; it stays false when the intent doesn't carry it.
     */
    @Arg
    boolean isPersonalGroup;

    @Inject
    IGroupCreatePresenter mGroupCreatePresenter;

    private EditText mEtGroupName;
    private EditText mEtGroupAbout;
    private View mLlCompany;
    private RadioGroup mRgCompany;
    private CheckBox mCbApproval;
    private TextView mTvMembers;

    /**
     * Indexed by each radio button's tag, so it must keep the order in which the buttons were
     * created.
     */
    private final List<Company> mCompanies = new ArrayList<>();
    /**
     * Passed to the picker as the current selection, and replaced in place when the picker
     * answers.
     */
    private final ArrayList<Contact> mMembers = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_create;
    }

    @Override
    protected void initInjector() {
        DaggerAddressBookComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build().inject(this);
        Bundler.inject(this);
        // Registration is needed for onContactSelectResultEvent to receive picker results; the
        // matching unregister is in onDestroy.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mGroupCreatePresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.create_group);
        mEtGroupName = mRootView.findViewById(R.id.et_group_name);
        mEtGroupAbout = mRootView.findViewById(R.id.et_group_about);
        mLlCompany = mRootView.findViewById(R.id.ll_company);
        mRgCompany = mRootView.findViewById(R.id.rg_company);
        mCbApproval = mRootView.findViewById(R.id.cb_approval);
        mTvMembers = mRootView.findViewById(R.id.tv_members);
        // A personal group has no organisation, so the organisation block is hidden and
        // selectedCompany returns null.
        mLlCompany.setVisibility(isPersonalGroup ? View.GONE : View.VISIBLE);
        mTvMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Contact> shield = new ArrayList<>();
                // The creator is a member anyway.
                shield.add(mGroupCreatePresenter.getCurUser());
                // The picker gets the current members as its starting selection, plus this class
                // and SOURCE_ID_MEMBERS so that its result event can be matched in
                // onContactSelectResultEvent.
                Bundler.addressBookSelectActivity(12, GroupCreateActivity.class, SOURCE_ID_MEMBERS)
                        .mSelectedContactList(mMembers)
                        .mShieldContactList(shield)
                        .start(GroupCreateActivity.this);
            }
        });
        // Shows the placeholder text at first, since mMembers starts empty.
        renderMembers();
    }

    @Override
    protected void initData() {
        if (!isPersonalGroup) {
            mGroupCreatePresenter.getCompanies();
        }
    }

    @Override
    public void renderCompanies(List<Company> companies) {
        mCompanies.clear();
        mCompanies.addAll(companies);
        // Old buttons are removed so that a second call doesn't duplicate them.
        mRgCompany.removeAllViews();
        for (int i = 0; i < mCompanies.size(); i++) {
            RadioButton button = new RadioButton(this);
            // RadioGroup tracks the checked button by view id, so each button needs a unique id.
            button.setId(View.generateViewId());
            // The tag holds the index into mCompanies, which selectedCompany reads back.
            button.setTag(i);
            button.setText(mCompanies.get(i).getCompanyName());
            mRgCompany.addView(button);
            // Checking the first button selects an organisation by default. For example, with
            // three organisations the first stays chosen until the user picks another.
            if (i == 0) {
                mRgCompany.check(button.getId());
            }
        }
    }

    private Company selectedCompany() {
        if (isPersonalGroup) {
            return null;
        }
        // getCheckedRadioButtonId returns -1 when nothing is checked, and findViewById(-1) finds
        // no view, so null is returned, just as when there were no organisations.
        View checked = mRgCompany.findViewById(mRgCompany.getCheckedRadioButtonId());
        return checked != null ? mCompanies.get((Integer) checked.getTag()) : null;
    }

    private void renderMembers() {
        StringBuilder names = new StringBuilder();
        for (Contact contact : mMembers) {
            // A separator goes only between names, so two members give their names joined by one
            // comma and space.
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(contact.fullName);
        }
        mTvMembers.setText(mMembers.isEmpty() ? getString(R.string.group_add_members) : names.toString());
    }

    @Subscribe
    public void onContactSelectResultEvent(ContactSelectResultEvent event) {
        // Only a result tagged with this class and SOURCE_ID_MEMBERS is taken, and it replaces the
        // whole member list rather than adding to it.
        if (event.check(GroupCreateActivity.class, SOURCE_ID_MEMBERS)) {
            mMembers.clear();
            mMembers.addAll(event.mSelectedContactList);
            renderMembers();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only_finish, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_finish) {
            // Surrounding spaces are trimmed, so a name made only of spaces counts as empty.
            String name = mEtGroupName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                showMsg(R.string.group_name_required);
            } else if (!isPersonalGroup && selectedCompany() == null) {
                showMsg(R.string.group_company_required);
            } else {
                mGroupCreatePresenter.createGroup(name, mEtGroupAbout.getText().toString().trim(), selectedCompany(),
                        mMembers, mCbApproval.isChecked());
            }
            // Returns true even when validation fails, so the menu event is consumed and the form
            // stays open.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void createSuccess(GroupDetail groupDetail) {
        util().toastor().showToast(R.string.group_created);
        // Opens the new group by the id in the returned GroupDetail, then finish() removes the
        // form from the back stack.
        Bundler.groupDetailActivity(groupDetail.groupId).start(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initInjector, so no event reaches a destroyed activity.
        MDEventBus.getBus().unregister(this);
    }
}
