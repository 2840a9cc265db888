package com.lorbedor.presentation.ui.addressbook;

import androidx.fragment.app.Fragment;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.listener.ISearchCallback;

import in.workarounds.bundler.Bundler;

import java.util.List;

/**
 * Base of the address book's pages. A page either browses (select mode 0) or picks contacts for
 * the member picker (1 single, 2 multiple); the picked contacts live in the hosting picker
 * ({@link SelectHost}), so every page shows the same selection. Pages that open further pages
 * hand them to the hosting screen ({@link PageHost}). The host's search bar reaches the visible
 * page when it filters its own list (setSearchStatus); a page whose search is the address book
 * search page (jumpWhenSearch) opens that page instead.
 */
public abstract class BaseAddressBookFragment extends BaseFragmentV2 implements ISearchCallback {

    public static final int SELECT_MODE_NONE = 0;
    public static final int SELECT_MODE_SINGLE = 1;
    public static final int SELECT_MODE_MULTIPLE = 2;

    /**
     * A screen that shows address book pages one above the other (back returns to the last one).
     */
    public interface PageHost {
        void showPage(Fragment fragment);
    }

    /**
     * The member picker: it keeps the selection and ends the picking.
     */
    public interface SelectHost {
        int getSelectType();

        boolean isSelected(Contact contact);

        boolean isShield(Contact contact);

        /**
         * Selects or unselects the contact (a single picker ends with it).
         */
        void onContactSelected(Contact contact);

        List<Contact> getSelectedContacts();
    }

    protected boolean isSelect(int selectMode) {
        return selectMode == SELECT_MODE_SINGLE || selectMode == SELECT_MODE_MULTIPLE;
    }

    protected SelectHost getSelectHost() {
        return getActivity() instanceof SelectHost ? (SelectHost) getActivity() : null;
    }

    /**
     * In the picker the contact is picked (or unpicked); elsewhere its card opens.
     */
    protected void selectContact(Contact contact, String tag) {
        if (contact == null) {
            return;
        }
        SelectHost host = getSelectHost();
        if (host != null) {
            host.onContactSelected(contact);
            contact.isSelected = host.isSelected(contact);
        } else if (getActivity() != null) {
            Bundler.contactDetailActivity(contact.contactId).start(getActivity());
        }
    }

    /**
     * Marks the contacts picked or shielded as the picker holds them.
     */
    protected void checkContactList(List<? extends Contact> contacts) {
        SelectHost host = getSelectHost();
        if (host == null || contacts == null) {
            return;
        }
        for (Contact contact : contacts) {
            contact.isSelected = host.isSelected(contact);
            contact.isShield = host.isShield(contact);
        }
    }

    /**
     * Opens a further page in the hosting screen; false when the host shows no pages.
     */
    protected boolean showPage(Fragment fragment) {
        if (getActivity() instanceof PageHost) {
            ((PageHost) getActivity()).showPage(fragment);
            return true;
        }
        return false;
    }

    /**
     * True: searching opens the address book search page (openSearch).
     */
    public boolean jumpWhenSearch() {
        return true;
    }

    /**
     * True: the page filters its own list from the host's search bar.
     */
    public boolean setSearchStatus() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (setSearchStatus()) {
            addSearchCallback(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        removeSearchCallback(this);
    }

    /**
     * Opens the address book search page, or the host's search bar for a page that filters its
     * own list.
     */
    protected void openSearch() {
        if (jumpWhenSearch() && !setSearchStatus()) {
            SelectHost host = getSelectHost();
            if (!showPage(Bundler.addressBookSearchFragment(host != null ? host.getSelectType() : 0).create())) {
                Bundler.addressBookActivity(AddressBookActivity.PAGE_SEARCH).start(getActivity());
            }
        } else {
            showSearch();
        }
    }

    @Override
    public void onShowSearch() {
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
        onSearchClearOrClose();
    }

    @Override
    public void onSearchClose() {
        onSearchClearOrClose();
    }

    /**
     * The search text was cleared or the search bar closed.
     */
    public void onSearchClearOrClose() {
    }
}
