/*
 * Shows a sorted, selectable member list and sends the picked members back over the event bus.
 * initInjector loads the launch extras into the fields with Bundler and registers on the bus. Each
 * tap toggles a contact's isSelected flag and rebuilds the menu, whose confirm item is enabled
 * only while something is selected. confirm posts the selection together with mClass and mSourceId
 * and then finishes; an EventCloseNewSend also finishes the screen. The bus registration lasts
 * until onDestroy.
 */
package com.lorbedor.presentation.ui.post;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.event.ContactSelectResultEvent;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.post.adapter.SelectAtMemberAdapter;
import com.lorbedor.presentation.ui.post.event.EventCloseNewSend;

import java.util.ArrayList;
import java.util.Collections;

import in.workarounds.bundler.Bundler;

import org.greenrobot.eventbus.Subscribe;

/**
 * Picks members to mention from those of a task (mType 0), project (1), schedule (2) or
 * worksheet (3). The picked ones go back to the screen (mClass, mSourceId) as a
 * ContactSelectResultEvent.
 */
public class SelectAtMembersActivity extends BaseActivityV2 {

    /**
     * Stays 0, and so shows the task title, when the extras carry no type.
     */
    int mType;
    /**
     * Keeps this empty list when the extras hold no member list. All selection state lives on
     * these Contact objects.
     */
    ArrayList<Contact> mDataList = new ArrayList<>();
    Class mClass;
    String mSourceId;

    private SelectAtMemberAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_at_members;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        // Paired with the unregister in onDestroy. Without this registration, onCloseNewSend would
        // never be called.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        // Any value other than 0, 1 or 2 falls through to the worksheet title, not only 3.
        switch (mType) {
            case 0:
                setTitle(R.string.at_from_task_members);
                break;
            case 1:
                setTitle(R.string.at_from_project_members);
                break;
            case 2:
                setTitle(R.string.at_from_schedule_members);
                break;
            default:
                setTitle(R.string.at_from_worksheet_members);
                break;
        }
        // Covers extras that carried the key but no list, so the loop, the adapter and getSelected
        // never see null.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // Clears any selection the passed contacts already carry, so the screen opens with nothing
        // picked and confirm disabled.
        for (Contact contact : mDataList) {
            contact.isSelected = false;
            contact.updateInitial();
        }
        Collections.sort(mDataList);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_at_members);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SelectAtMemberAdapter(mDataList, mType);
        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mDataList directly, so rows must keep the sorted order the list
                // has here.
                Contact contact = mDataList.get(position);
                contact.isSelected = !contact.isSelected;
                mAdapter.notifyItemChanged(position);
                // Rebuilds the menu so onCreateOptionsMenu recomputes confirm's enabled state. For
                // example, a first tap on an unselected contact enables confirm, and tapping that
                // same contact again disables it.
                invalidateOptionsMenu();
            }
        });
        recyclerView.setAdapter(mAdapter);
        // Set only once, because the list's size never changes on this screen.
        findViewById(R.id.tv_at_members_empty).setVisibility(mDataList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
    }

    /**
     * Returns a new list on each call, in the sorted display order. It walks the whole list, so
     * every menu rebuild costs one pass.
     */
    private ArrayList<Contact> getSelected() {
        ArrayList<Contact> selected = new ArrayList<>();
        for (Contact contact : mDataList) {
            if (contact.isSelected) {
                selected.add(contact);
            }
        }
        return selected;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only_confirm_icon, menu);
        menu.findItem(R.id.action_confirm).setEnabled(!getSelected().isEmpty());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_confirm) {
            confirm();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void confirm() {
        ArrayList<Contact> selected = getSelected();
        // The menu item is already disabled when nothing is picked, but this check stops an empty
        // event from being posted whatever calls confirm.
        if (selected.isEmpty()) {
            return;
        }
        // mClass and mSourceId go out exactly as received in the extras, and finish runs only
        // after the post.
        MDEventBus.getBus().post(new ContactSelectResultEvent(mClass, mSourceId, selected));
        finish();
    }

    @Subscribe
    public void onCloseNewSend(EventCloseNewSend event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the bus keeps no reference to the destroyed
        // activity.
        MDEventBus.getBus().unregister(this);
        super.onDestroy();
    }
}
