/*
 * Picks one page from mPageType, creates its fragment and puts it in fl_container, titling the
 * screen to match. mCompany is read only for the organisation page. Pages that other code passes
 * to showPage replace it and go on the back stack, so Back returns through them to the first page.
 */
package com.lorbedor.presentation.ui.addressbook;

import androidx.fragment.app.Fragment;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

/**
 * Shows one address book page outside the home tab (mPageType): an organisation (mCompany), the
 * user's groups or the address book search. Pages opened from it stack on it.
 */
@RequireBundler
public class AddressBookActivity extends BaseActivityV2 implements BaseAddressBookFragment.PageHost {

    /**
     * Page types carried in mPageType; any other value, including 0 when no page type was sent,
     * falls through to the search page.
     */
    public static final int PAGE_COMPANY = 1;
    public static final int PAGE_MY_GROUP = 2;
    public static final int PAGE_SEARCH = 3;

    @Arg
    int mPageType;
    @Arg
    Company mCompany;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        // No presenter: the activity only hosts fragments, which do their own loading.
        return null;
    }

    @Override
    protected void setView() {
        // After the activity is recreated the fragment manager has already restored the page, so
        // adding another would put a second copy over it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) != null) {
            return;
        }
        Fragment page;
        switch (mPageType) {
            case PAGE_COMPANY:
                // Without a company the title is empty, but the organisation page is still created
                // with a null company.
                setTitle(mCompany != null ? mCompany.getCompanyName() : "");
                page = Bundler.companyFragment(BaseAddressBookFragment.SELECT_MODE_NONE, mCompany).create();
                break;
            case PAGE_MY_GROUP:
                setTitle(R.string.my_groups);
                page = Bundler.myGroupFragment(BaseAddressBookFragment.SELECT_MODE_NONE).create();
                break;
            case PAGE_SEARCH:
            // PAGE_SEARCH shares its branch with default, so an unknown or absent page type shows
            // the search page.
            default:
                setTitle(R.string.search);
                page = Bundler.addressBookSearchFragment(0).create();
                break;
        }
        // The first page is not put on the back stack, so Back from it closes the activity instead
        // of leaving an empty container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, page)
                .commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void showPage(Fragment fragment) {
        // Each page goes on the back stack so Back returns to the one below it;
        // commitAllowingStateLoss lets the commit run even after the state has been saved, in
        // which case it may not survive a recreation.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
