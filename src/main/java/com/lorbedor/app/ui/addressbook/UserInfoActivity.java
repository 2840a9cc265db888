/*
 * Takes a User from the intent and shows it at once. It then sends that user's id to /user/detail,
 * and when a user comes back it replaces the field and redraws with the same show method. Without
 * a user in the intent the screen closes before any view or request is set up.
 */
package com.lorbedor.app.ui.addressbook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.models.User;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * A colleague's card: avatar, name, department and job, e-mail and phones. It shows what it was
 * given at once and then the details the server has (/user/detail).
 */
public class UserInfoActivity extends BaseActivity {

    /**
     * The key is shared by actionStartContacts and onCreate; the user travels as a serializable
     * extra.
     */
    private static final String EXTRA_USER = "user";

    private User user;

    public static void actionStartContacts(Activity activity, User user) {
        Intent intent = new Intent(activity, UserInfoActivity.class);
        intent.putExtra(EXTRA_USER, user);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gen2_activity_user_info);
        user = (User) getIntent().getSerializableExtra(EXTRA_USER);
        // Returning right after finish keeps initView and initData, which both use user, from
        // running.
        if (user == null) {
            finish();
            return;
        }
        initView();
        initData();
    }

    @Override
    public void initView() {
        initToolBar();
        show();
    }

    /**
     * Redraws every field from the current user; it runs at start and again after the server
     * answers.
     */
    private void show() {
        mToolbar.setTitle(user.getName());
        ImageLoader.getInstance().displayImage(user.getAvatar100(), (ImageView) findViewById(R.id.iv_user_info_avatar));
        ((TextView) findViewById(R.id.tv_user_info_name)).setText(user.getName());
        ((TextView) findViewById(R.id.tv_user_info_department)).setText(join(user.department, user.job));
        ((TextView) findViewById(R.id.tv_user_info_email)).setText(user.email);
        ((TextView) findViewById(R.id.tv_user_info_phone)).setText(join(user.mobile_phone, user.work_phone));
    }

    /**
     * Joins two optional parts with " · ", skipping null or empty ones. ("Sales","Lead") gives
     * "Sales · Lead", (null,"Lead") gives "Lead", and two empty parts give "".
     */
    private static String join(String a, String b) {
        StringBuilder text = new StringBuilder();
        if (a != null && a.length() > 0) {
            text.append(a);
        }
        if (b != null && b.length() > 0) {
            text.append(text.length() > 0 ? " · " : "").append(b);
        }
        return text.toString();
    }

    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        // A null id is sent as an empty string instead of leaving the parameter out.
        params.put("u_id", user.getId() != null ? user.getId() : "");
        new NetworkRequest.Builder()
                .url(ApiUrls.getUrl("/user/detail"))
                .params(params)
                .key("user")
                .resultClass(User.class)
                .setCallback(new RequestCallback<User>() {
                    @Override
                    public void onSuccess(String tag, User data) {
                        // Null results and answers that arrive while the screen is finishing are
                        // ignored; on failure the given data stays on screen.
                        if (data != null && !isFinishing()) {
                            user = data;
                            show();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                    }
                })
                .build()
                .asGet();
    }

    @Override
    public void setListener() {
    }
}
