/*
 * Lets the user build a list of phone numbers and email addresses to invite; the presenter holds
 * the list and a RecyclerView shows it. Tapping a row of view type 1 opens an input dialog to add
 * an account. Tapping a row of type 0 opens a bottom sheet to delete or edit that entry. Both
 * dialogs accept only a valid email or phone number that the presenter does not already hold, and
 * they stay open until one is accepted. The finish menu item calls the presenter's submit, and
 * refresh redraws the whole list.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cocosw.bottomsheet.BottomSheet;
import com.lorbedor.R;
import com.lorbedor.presentation.ui.addressbook.adapter.InviteOtherAdapter;
import com.lorbedor.presentation.ui.addressbook.component.DaggerAddressBookComponent;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IInviteOtherPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IInviteOtherView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.view.OnRecyclerItemClickListener;
import com.dalteza.utils.StringUtil;

import in.workarounds.bundler.Bundler;

import javax.inject.Inject;

public class InviteOtherActivity extends BaseActivityV2 implements IInviteOtherView {

    RecyclerView mRecyclerView;
    @Inject
    IInviteOtherPresenter mPresenter;
    private InviteOtherAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycler_view;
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
        return mPresenter;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setView() {
        setTitle(R.string.invite_other);
        // The adapter is built over the list returned by mPresenter.getData, the same list the
        // bottom sheet indexes into, so refresh only has to notify the adapter.
        mAdapter = new InviteOtherAdapter(this, mPresenter.getData());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(mRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                // The item's view type decides the action: 1 opens the add dialog and 0 the delete
                // or edit sheet. Any other type is ignored.
                int type = mAdapter.getItemViewType(viewHolder.getLayoutPosition());
                switch (type) {
                    case 1:
                        showInputDialog();
                        break;
                    case 0:
                        showBottomSheet(viewHolder);
                        break;
                }
            }
        });
    }


    @Override
    public void refresh() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showInputDialog() {
        // autoDismiss(false) keeps the dialog open when an entry is rejected, and it is closed
        // only after mPresenter.add has been called.
        new DialogBuilder(this)
                .input(getString(R.string.input_phone_or_email), "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        String account = input.toString();
                        // An entry passes only if StringUtil accepts it as an email or as a phone
                        // number. checkIfExist then rejects an account the presenter already
                        // holds.
                        if (!StringUtil.isEmail(account) && !StringUtil.isPhoneNumber(account)) {
                            util().toastor().showToast(R.string.error_invalid_email_or_phone);
                        } else if (mPresenter.checkIfExist(account)) {
                            util().toastor().showToast(getString(R.string.phone_or_email_exit));
                        } else {
                            mPresenter.add(account);
                            dialog.dismiss();
                        }
                    }
                })
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                .autoDismiss(false)
                .show();
    }

    @Override
    public void showEditDialog(final String text) {
        // Prefills the dialog with the current entry. When a new account is accepted, the
        // presenter replaces the old text with it. The checks are the same as in showInputDialog,
        // including checkIfExist on the new value.
        new DialogBuilder(this)
                .input(getString(R.string.input_phone_or_email), text, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        String account = input.toString();
                        if (!StringUtil.isEmail(account) && !StringUtil.isPhoneNumber(account)) {
                            util().toastor().showToast(R.string.error_invalid_email_or_phone);
                        } else if (mPresenter.checkIfExist(account)) {
                            util().toastor().showToast(getString(R.string.phone_or_email_exit));
                        } else {
                            mPresenter.replace(text, account);
                            dialog.dismiss();
                        }
                    }
                })
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                .autoDismiss(false)
                .show();
    }

    @Override
    public void showBottomSheet(final RecyclerView.ViewHolder viewHolder) {
        // The holder's layout position is read when a menu item is tapped and is used as the index
        // into the presenter's list, for both delete and edit.
        new BottomSheet.Builder(this).sheet(R.menu.menu_sheet_invite_other).listener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_sheet_delete:
                        mPresenter.remove(mPresenter.getData().get(viewHolder.getLayoutPosition()));
                        break;
                    case R.id.menu_sheet_edit:
                        showEditDialog(mPresenter.getData().get(viewHolder.getLayoutPosition()));
                        break;
                }
                return false;
            }
        }).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only_finish, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_finish:
                // Submits through the presenter, then still passes the item on to the superclass
                // handler.
                mPresenter.submit();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
