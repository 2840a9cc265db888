/*
 * The static starters reduce the ticked and fixed User or Group lists to id strings and put them
 * in the intent with the type and tick mode. onCreate reads these back with defaults, so the
 * screen can start without them. One adapter shows either the users or the groups list, chosen by
 * showingGroups. Both lists are filled from the local tables first and then replaced when the two
 * server requests answer. A tap either returns the entry at once or toggles its id in tickedIds.
 * In Tick mode the confirm button turns the ticked ids back into full objects for the result.
 */
package com.lorbedor.app.ui.addressbook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.db.GroupDao;
import com.lorbedor.app.db.UserDao;
import com.lorbedor.app.enums.AddressBookTickMode;
import com.lorbedor.app.enums.AddressBookType;
import com.lorbedor.app.models.Group;
import com.lorbedor.app.models.User;
import com.lorbedor.app.networkmanage.request.NetworkRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks colleagues and/or groups from the address book (the contact and group tables, brought up
 * to date from the server when the screen opens). The type says what is offered (contacts first,
 * groups first, only contacts, only groups), the tick mode whether one (SingleTick: the tap
 * returns it) or several (Tick: ticked ones, returned on confirm) are picked. Ticked items can be
 * given (they start ticked); fixed ones stay ticked. The result carries "user"/"users" or
 * "group"/"groups". Request codes: contacts first 205, only contacts 202, only groups 203,
 * groups first 204.
 */
public class AddressBookActivity extends BaseActivity {

    /**
     * Callers match these in onActivityResult; the fragment starter that takes its own request
     * code uses none of them.
     */
    public static final int REQUEST_CONTACT_FIRST = 205;
    public static final int REQUEST_ONLY_CONTACT = 202;
    public static final int REQUEST_ONLY_GROUP = 203;
    public static final int REQUEST_GROUP_FIRST = 204;

    /**
     * The keys are private, so only the starters below and onCreate use them.
     */
    private static final String EXTRA_TYPE = "address_book_type";
    private static final String EXTRA_TICK_MODE = "address_book_tick_mode";
    private static final String EXTRA_TICKED = "address_book_ticked";
    private static final String EXTRA_FIXED = "address_book_fixed";

    /**
     * The type decides whether the tabs show, which list opens first and which result keys confirm
     * writes.
     */
    private AddressBookType type;
    private AddressBookTickMode tickMode;
    /**
     * Selects the list the adapter reads; it is set from the type in onCreate and afterwards only
     * by the tabs.
     */
    private boolean showingGroups;
    private final List<User> users = new ArrayList<>();
    private final List<Group> groups = new ArrayList<>();
    /**
     * Ids of users and groups share this one list; after onCreate it also holds every fixed id.
     */
    private final List<String> tickedIds = new ArrayList<>();
    /**
     * Fixed ids cannot be toggled in Tick mode, and their checkboxes are disabled.
     */
    private final List<String> fixedIds = new ArrayList<>();
    private ListView listView;
    private EntryAdapter adapter;

    /**
     * The starters differ only in type, request code and whether an activity or a fragment starts
     * the screen; intent() builds the extras for all of them.
     */
    public static void actionStartContactFirst(Activity activity, AddressBookTickMode tickMode, List<User> ticked, List<User> fixed) {
        activity.startActivityForResult(intent(activity, AddressBookType.ContactsFirst, tickMode, ticked, fixed), REQUEST_CONTACT_FIRST);
    }

    public static void actionStartGroupFirst(Activity activity, AddressBookTickMode tickMode, List<Group> ticked, List<Group> fixed) {
        activity.startActivityForResult(intent(activity, AddressBookType.GroupsFirst, tickMode, ticked, fixed), REQUEST_GROUP_FIRST);
    }

    public static void actionStartOnlyContact(Activity activity, AddressBookTickMode tickMode, List<User> ticked) {
        // A null fixed list gives an empty id list, because ids() returns an empty list for null.
        actionStartOnlyContact(activity, tickMode, ticked, null);
    }

    public static void actionStartOnlyContact(Activity activity, AddressBookTickMode tickMode, List<User> ticked, List<User> fixed) {
        activity.startActivityForResult(intent(activity, AddressBookType.OnlyContact, tickMode, ticked, fixed), REQUEST_ONLY_CONTACT);
    }

    /**
     * Starting through the fragment sends the result to the fragment. getActivity() supplies the
     * context, so the fragment must be attached.
     */
    public static void actionStartOnlyContact(Fragment fragment, AddressBookTickMode tickMode, List<User> ticked, List<User> fixed) {
        fragment.startActivityForResult(intent(fragment.getActivity(), AddressBookType.OnlyContact, tickMode, ticked, fixed), REQUEST_ONLY_CONTACT);
    }

    /**
     * Contacts only, the result going to the fragment under its own request code.
     */
    public static void actionStartOnlyContact(Fragment fragment, AddressBookTickMode tickMode, List<User> ticked, List<User> fixed, int requestCode) {
        fragment.startActivityForResult(intent(fragment.getActivity(), AddressBookType.OnlyContact, tickMode, ticked, fixed), requestCode);
    }

    /**
     * Unlike the other starters, this one takes the ticked list before the tick mode.
     */
    public static void actionStartOnlyGroup(Activity activity, List<Group> ticked, AddressBookTickMode tickMode, List<Group> fixed) {
        activity.startActivityForResult(intent(activity, AddressBookType.OnlyGroup, tickMode, ticked, fixed), REQUEST_ONLY_GROUP);
    }

    /**
     * A null tick mode is stored as Normal. Normal is not Tick, so in that mode a tap returns the
     * entry at once.
     */
    private static Intent intent(Activity activity, AddressBookType type, AddressBookTickMode tickMode, List<?> ticked, List<?> fixed) {
        Intent intent = new Intent(activity, AddressBookActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_TICK_MODE, tickMode != null ? tickMode : AddressBookTickMode.Normal);
        intent.putExtra(EXTRA_TICKED, ids(ticked));
        intent.putExtra(EXTRA_FIXED, ids(fixed));
        return intent;
    }

    /**
     * Keeps only User and Group items whose id is not null. For example, [user id "7", user id
     * null] gives ["7"]. Other objects are dropped, and a null list gives an empty list, never
     * null.
     */
    private static ArrayList<String> ids(List<?> items) {
        ArrayList<String> ids = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                if (item instanceof User && ((User) item).getId() != null) {
                    ids.add(((User) item).getId());
                } else if (item instanceof Group && ((Group) item).getId() != null) {
                    ids.add(((Group) item).getId());
                }
            }
        }
        return ids;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gen2_activity_address_book);
        // A missing type falls back to ContactsFirst, and a missing tick mode to Normal.
        type = (AddressBookType) getIntent().getSerializableExtra(EXTRA_TYPE);
        if (type == null) {
            type = AddressBookType.ContactsFirst;
        }
        tickMode = (AddressBookTickMode) getIntent().getSerializableExtra(EXTRA_TICK_MODE);
        if (tickMode == null) {
            tickMode = AddressBookTickMode.Normal;
        }
        List<String> ticked = getIntent().getStringArrayListExtra(EXTRA_TICKED);
        if (ticked != null) {
            tickedIds.addAll(ticked);
        }
        // Fixed ids are merged into tickedIds without duplicates, so a fixed item shows ticked
        // even when the caller did not pass it as ticked. For example, ticked [1] and fixed [1,2]
        // give ticked [1,2].
        List<String> fixed = getIntent().getStringArrayListExtra(EXTRA_FIXED);
        if (fixed != null) {
            fixedIds.addAll(fixed);
            for (String id : fixed) {
                if (!tickedIds.contains(id)) {
                    tickedIds.add(id);
                }
            }
        }
        // GroupsFirst and OnlyGroup open on the groups list; ContactsFirst and OnlyContact open on
        // contacts.
        showingGroups = type == AddressBookType.GroupsFirst || type == AddressBookType.OnlyGroup;
        // This order matters: initView creates the list and adapter before setListener attaches to
        // them and before initData notifies the adapter.
        initView();
        setListener();
        initData();
    }

    @Override
    public void initView() {
        initToolBar();
        mToolbar.setTitle(R.string.gen2_address_book);
        listView = (ListView) findViewById(R.id.lv_address_book);
        adapter = new EntryAdapter();
        listView.setAdapter(adapter);
        RadioGroup tabs = (RadioGroup) findViewById(R.id.rg_address_book);
        // The tabs show only when both kinds are offered; with the Only types the list stays on
        // one kind.
        boolean bothKinds = type == AddressBookType.ContactsFirst || type == AddressBookType.GroupsFirst;
        tabs.setVisibility(bothKinds ? View.VISIBLE : View.GONE);
        ((RadioButton) findViewById(showingGroups ? R.id.rb_address_book_groups : R.id.rb_address_book_contacts)).setChecked(true);
        // The confirm button shows only in Tick mode; in the other modes a tap returns at once.
        findViewById(R.id.tv_address_book_confirm).setVisibility(tickMode == AddressBookTickMode.Tick ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setListener() {
        ((RadioGroup) findViewById(R.id.rg_address_book)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the groups button shows contacts.
                showingGroups = checkedId == R.id.rb_address_book_groups;
                adapter.notifyDataSetChanged();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position goes to adapter.getItem, which reads whichever list is showing at
                // that moment.
                onEntryClick(position);
            }
        });
        // The activity itself handles the confirm click, in onClick below.
        findViewById(R.id.tv_address_book_confirm).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The local tables fill the lists at once; the two requests below then replace each list
        // when they answer.
        users.clear();
        users.addAll(UserDao.queryABC());
        groups.clear();
        groups.addAll(GroupDao.queryJoined());
        adapter.notifyDataSetChanged();
        // Contacts: the whole server list is saved to the contact table and the list is reread
        // from the table, so it keeps the order given by queryABC.
        new NetworkRequest.Builder()
                .url(ApiUrls.getUrl("/user/all"))
                .key("users")
                .resultType(List.class)
                .model(User.class)
                .setCallback(new RequestCallback<List<User>>() {
                    @Override
                    public void onSuccess(String tag, List<User> data) {
                        // Null data and answers that arrive while the screen is finishing are
                        // ignored; on failure the local list stays.
                        if (data != null && !isFinishing()) {
                            UserDao.saves(data);
                            users.clear();
                            users.addAll(UserDao.queryABC());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                    }
                })
                .build()
                .asGet();
        // Groups: the server list is shown as received, not reread from the table.
        new NetworkRequest.Builder()
                .url(ApiUrls.getUrl("/group/my_joined"))
                .key("groups")
                .resultType(List.class)
                .model(Group.class)
                .setCallback(new RequestCallback<List<Group>>() {
                    @Override
                    public void onSuccess(String tag, List<Group> data) {
                        if (data != null && !isFinishing()) {
                            for (Group group : data) {
                                // Each returned group gets followed_status "1" before
                                // GroupDao.updateJoined writes the list.
                                group.followed_status = "1";
                            }
                            GroupDao.updateJoined(data);
                            groups.clear();
                            groups.addAll(data);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                    }
                })
                .build()
                .asGet();
    }

    /**
     * In any mode other than Tick, the tapped entry goes back at once under "user" or "group". In
     * Tick mode its id is toggled unless it is fixed.
     */
    private void onEntryClick(int position) {
        Object entry = adapter.getItem(position);
        String id = entry instanceof User ? ((User) entry).getId() : ((Group) entry).getId();
        if (tickMode != AddressBookTickMode.Tick) {
            Intent data = new Intent();
            data.putExtra(entry instanceof User ? "user" : "group", (Serializable) entry);
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        // Fixed ids are never removed, so the tap is ignored.
        if (fixedIds.contains(id)) {
            return;
        }
        // remove(Object) drops the matching string. For example, with ticked [1,2], tapping 2
        // leaves [1] and tapping 3 gives [1,2,3].
        if (tickedIds.contains(id)) {
            tickedIds.remove(id);
        } else {
            tickedIds.add(id);
        }
        // Redraws the rows so their checkboxes match tickedIds.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; only the confirm button is handled here.
        super.onClick(v);
        if (v.getId() != R.id.tv_address_book_confirm) {
            return;
        }
        // Both loaded lists are scanned whichever tab is showing, so ticks made on either tab are
        // returned, in list order. Ticked ids found in neither list are not returned.
        ArrayList<User> tickedUsers = new ArrayList<>();
        for (User user : users) {
            if (tickedIds.contains(user.getId())) {
                tickedUsers.add(user);
            }
        }
        ArrayList<Group> tickedGroups = new ArrayList<>();
        for (Group group : groups) {
            if (tickedIds.contains(group.getId())) {
                // This sets isTick on the object held in the groups list as well as on the
                // returned one.
                group.isTick = true;
                tickedGroups.add(group);
            }
        }
        Intent data = new Intent();
        // OnlyGroup results omit "users" and OnlyContact results omit "groups"; both First types
        // carry both lists, which may be empty.
        if (type != AddressBookType.OnlyGroup) {
            data.putExtra("users", tickedUsers);
        }
        if (type != AddressBookType.OnlyContact) {
            data.putExtra("groups", tickedGroups);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Reads the outer lists and showingGroups directly, so any change to them needs
     * notifyDataSetChanged.
     */
    private class EntryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return showingGroups ? groups.size() : users.size();
        }

        @Override
        public Object getItem(int position) {
            return showingGroups ? groups.get(position) : users.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows have every field set again below, so they keep no text or tick from an
            // earlier entry.
            View row = convertView != null ? convertView : View.inflate(AddressBookActivity.this, R.layout.gen2_item_address_book, null);
            Object entry = getItem(position);
            TextView name = (TextView) row.findViewById(R.id.tv_address_book_name);
            TextView detail = (TextView) row.findViewById(R.id.tv_address_book_detail);
            CheckBox tick = (CheckBox) row.findViewById(R.id.cb_address_book_tick);
            String id;
            if (entry instanceof User) {
                User user = (User) entry;
                id = user.getId();
                name.setText(user.getName());
                // A missing department or member count shows empty text, which clears text left in
                // a recycled row.
                detail.setText(user.department != null ? user.department : "");
            } else {
                Group group = (Group) entry;
                id = group.getId();
                name.setText(group.getName());
                detail.setText(group.getUser_count() != null ? group.getUser_count() : "");
            }
            // The checkbox is hidden outside Tick mode. Its state comes from tickedIds, and it is
            // disabled for fixed ids, so those rows stay ticked.
            tick.setVisibility(tickMode == AddressBookTickMode.Tick ? View.VISIBLE : View.GONE);
            tick.setChecked(tickedIds.contains(id));
            tick.setEnabled(!fixedIds.contains(id));
            return row;
        }
    }
}
