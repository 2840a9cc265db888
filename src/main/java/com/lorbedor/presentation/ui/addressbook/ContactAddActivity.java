/*
 * Shows the add-friend screen through a single fragment container. setView sets the title and
 * registers the search callback. When the container is empty, it also places the invite page,
 * built from the presenter's account id and the inviteType launch argument. Opening search pushes
 * the contact search page over that page, and closing search pops it again through the back stack.
 * The callback is registered in setView and removed in onDestroy, so it is only live between those
 * two calls.
 */
package com.lorbedor.presentation.ui.addressbook;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IContactAddPresenter;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.listener.ISearchCallback;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;

import javax.inject.Inject;

/**
 * Add friends: the invite options of the user (scan, my QR code, links, phone, e-mail, phone
 * contacts). Searching by phone number or e-mail shows the account search page above them until
 * the search bar closes.
 */
@RequireBundler
public class ContactAddActivity extends BaseActivityV2 implements BaseAddressBookFragment.PageHost {

    /**
     * Launch argument filled by Bundler.inject. It keeps the default 0 when the intent carries no
     * invite_type key, and it is passed unchanged to the invite page.
     */
    @Arg
    int inviteType;

    @Inject
    IContactAddPresenter mContactAddPresenter;

    private final ISearchCallback mSearchCallback = new ISearchCallback() {
        @Override
        public void onShowSearch() {
            // showPage pushes each page onto the back stack, so without this check a repeated show
            // event would stack a second search page that one close would not remove.
            if (!(currentPage() instanceof ContactSearchFragment)) {
                showPage(Bundler.contactSearchFragment().create());
            }
        }

        @Override
        public void onSearchTextChanged(String text) {
        }

        @Override
        public void onSearchTextDebounceSubmit(String text) {
        }

        @Override
        public void onSearchTextSubmit(String text) {
        }

        @Override
        public void onSearchClear() {
        }

        @Override
        public void onSearchClose() {
            FragmentManager manager = getSupportFragmentManager();
            // Pops only when a page was pushed. The starting invite page was added without a back
            // stack entry, so closing search on it leaves it in place.
            if (manager.getBackStackEntryCount() > 0) {
                manager.popBackStack();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected void initInjector() {
        DaggerAddressBookComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build().inject(this);
        // Runs after the component injection and copies the intent extras into inviteType, which
        // setView reads.
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mContactAddPresenter;
    }

    @Override
    protected void setView() {
        setTitle(R.string.add_friend);
        addSearchCallback(mSearchCallback);
        // After recreation the fragment manager restores the fragment that was in the container.
        // Adding the invite page only when the container is empty keeps a restored page from being
        // replaced by a fresh one.
        if (currentPage() == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, Bundler.inviteExtendFragment(mContactAddPresenter.getAccountId(),
                            ContactAddActivity.class, inviteType, 1).create())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void initData() {
    }

    private Fragment currentPage() {
        return getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    @Override
    public void showPage(Fragment fragment) {
        // The back stack entry is what lets onSearchClose or back return to the previous page.
        // commitAllowingStateLoss still commits after state was saved, at the risk that the change
        // is not restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so that no search event reaches this activity after it is
        // torn down.
        removeSearchCallback(mSearchCallback);
        super.onDestroy();
    }
}
