/*
 * Builds the profile rows synchronously from the app's current user and shows them; tapping the
 * row tagged as email opens email binding, and every resume rebuilds the rows.
 */
package com.lorbedor.app.ui;

import com.lorbedor.R;
import com.lorbedor.app.common.App;
import com.lorbedor.app.models.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's details: name, company, department, job, mobile and email; the email row
 * leads to binding an email.
 */
public class SetMeFragment extends SimpleListFragment {

    /**
     * Tag carried in the email row's item, which onRowClick compares to tell that row apart.
     */
    static final String ROW_EMAIL = "email";

    public static SetMeFragment newInstance() {
        return new SetMeFragment();
    }

    @Override
    protected void load() {
        User user = App.getInstance().getCurrentUser();
        List<Row> list = new ArrayList<>();
        // Without a current user the list stays empty and the empty note shows.
        if (user != null) {
            list.add(new Row(getString(R.string.gen2_me_name), user.getName(), user.getAvatar(), null));
            list.add(new Row(getString(R.string.gen2_me_company), user.company, null, null));
            list.add(new Row(getString(R.string.gen2_me_department), user.department, null, null));
            list.add(new Row(getString(R.string.gen2_me_job), user.job, null, null));
            list.add(new Row(getString(R.string.gen2_me_mobile), user.mobile_phone, null, null));
            list.add(new Row(getString(R.string.gen2_me_email), user.email, null, ROW_EMAIL));
        }
        showRows(list);
    }

    @Override
    protected void onRowClick(Row row, int position) {
        if (ROW_EMAIL.equals(row.item)) {
            DetailActivity.actionStartEmailBind(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshLayout is null until the view has been created, so no load runs before that.
        if (refreshLayout != null) {
            load();
        }
    }
}
