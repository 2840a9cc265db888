/*
 * Shows a sign-in form for account and password, offers previously stored accounts both as
 * autocomplete suggestions and in a drop-down popup list, checks the input locally, then passes it
 * to LoginApi.login. onCreate binds the views and wires the listeners; initData then loads saved
 * LoginInfo records from LoginInfoDao into the list that also backs the popup's AccountAdapter.
 * attemptLogin builds a fresh loginInfo from the fields. successLogin publishes that same object,
 * its access token and the login mode to App, sends a network-switch broadcast and finishes with
 * RESULT_OK. loginFailed restores the button label and maps error codes onto field errors or
 * toasts.
 */
package com.lorbedor.app.ui.sso;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedor.R;
import com.lorbedor.app.manager.ChatSessionManager;
import com.lorbedor.app.core.LoginApi;
import com.lorbedor.app.common.App;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.db.LoginInfoDao;
import com.lorbedor.app.entity.LoginInfo;
import com.lorbedor.app.models.ErrorModel;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.app.utils.ResUtil;
import com.dalteza.assist.Toastor;

import java.util.ArrayList;
import java.util.List;

public class SSOLoginActivity extends BaseActivity implements View.OnClickListener {

    AutoCompleteTextView mUsernameView;
    EditText mPasswordView;
    Button btnSignIn;
    View login_iv_delete;
    View login_iv_deletePwd;
    ImageView login_iv_down;

    LoginInfo loginInfo;

    /**
     * One list instance shared by reference with AccountAdapter; initData clears and refills it in
     * place, so the adapter always reads the current rows.
     */
    List<LoginInfo> list = new ArrayList<LoginInfo>();
    ListView listView;
    /**
     * Created on the first tap of the down arrow and reused after that.
     */
    PopupWindow pop;
    SSOLoginActivity.AccountAdapter adapter;
    /**
     * Set true when attemptLogin sends a request.
     */
    boolean isLogining=false;

    /**
     * Order matters: initView creates the adapter that setListener attaches its callback to, and
     * mToolbar is used only after initToolBar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_sso);
        initView();
        setListener();
        initToolBar();
        mToolbar.setTitle(R.string.lorbedor_authorize_login);
        initData();
    }

    /**
     * Copies loginInfo into the fields and moves focus: an empty username comes first, then an
     * empty password, otherwise the username with the cursor at the end. With no loginInfo both
     * fields are cleared and the username is focused without opening the keyboard.
     */
    final void setValue() {
        if (loginInfo != null) {
            mUsernameView.setText(loginInfo.account);
            mPasswordView.setText(loginInfo.pwd);
            //当输入框为空时，默认获取焦点，键盘显示；当两个输入框都非空时，用户名输入框获取焦点，光标定位到最后
            if (TextUtils.isEmpty(mUsernameView.getText())) {
                mUsernameView.requestFocus();
                KeyBoardUtils.showKeyboard(mUsernameView);
            } else if (TextUtils.isEmpty(mPasswordView.getText())) {
                mPasswordView.requestFocus();
                KeyBoardUtils.showKeyboard(mPasswordView);
            } else {
                mUsernameView.requestFocus();//获得焦点
                mUsernameView.setSelection(mUsernameView.length());//定位光标到最后
                KeyBoardUtils.showKeyboard(mUsernameView);
            }
        } else {
            mUsernameView.setText("");
            mPasswordView.setText("");
            mUsernameView.requestFocus();
        }
    }

    @Override
    public void initView() {
        mUsernameView = (AutoCompleteTextView) findViewById(R.id.email);
        mPasswordView = (EditText) findViewById(R.id.password);
        btnSignIn = (Button) findViewById(R.id.btn_login_sign_in);
        login_iv_down = (ImageView) findViewById(R.id.login_iv_down);
        login_iv_down.setOnClickListener(this);

        // Built in code to be the content of the account PopupWindow created in onClick; it needs
        // its own white background because the popup's BitmapDrawable has no bitmap.
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        adapter = new SSOLoginActivity.AccountAdapter(context, list);
        listView.setAdapter(adapter);

        login_iv_delete = findViewById(R.id.login_iv_delete);
        login_iv_deletePwd = findViewById(R.id.login_iv_deletePwd);
        login_iv_delete.setVisibility(View.INVISIBLE);
        login_iv_deletePwd.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData() {
        // Clearing first keeps repeated calls from duplicating rows; a null query result leaves
        // the list empty.
        list.clear();
        List<LoginInfo> tempList = LoginInfoDao.query();
        if (tempList != null)
            list.addAll(tempList);
        // The down arrow shows only when a stored account exists: 0 rows hide it, 1 or more show
        // it.
        if (list.size() >= 1)
            login_iv_down.setVisibility(View.VISIBLE);
        else
            login_iv_down.setVisibility(View.INVISIBLE);
        // Accounts are copied into a plain array, so later edits to list don't reach the
        // suggestions until initData runs again.
        String[] accounts = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            accounts[i] = list.get(i).account;
        }
        ArrayAdapter<String> autoCompleteAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line, accounts);
        mUsernameView.setAdapter(autoCompleteAdapter);
        // Suggestions appear only after at least 2 characters are typed.
        mUsernameView.setThreshold(2);
    }

    @Override
    public void setListener() {
        btnSignIn.setOnClickListener(new SignInClickListener(this));
        mUsernameView.setOnFocusChangeListener(new UsernameFocusListener(this));
        mUsernameView.addTextChangedListener(new UsernameTextWatcher(this));
        mPasswordView.setOnFocusChangeListener(new PasswordFocusListener(this));
        mPasswordView.addTextChangedListener(new PasswordTextWatcher(this));
        login_iv_delete.setOnClickListener(new DeleteUsernameClickListener(this));
        login_iv_deletePwd.setOnClickListener(new DeletePasswordClickListener(this));
        // The keyboard's send action on the password field is handled by
        // PasswordEditorActionListener.
        mPasswordView.setImeOptions(EditorInfo.IME_ACTION_SEND);
        mPasswordView.setOnEditorActionListener(new PasswordEditorActionListener(this));
        // Row taps and delete taps in the popup reach AccountItemCallbackImpl through this
        // callback; until it is set, AccountClickListener drops them.
        adapter.setCallback(new AccountItemCallbackImpl(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_iv_down:
                // The popup takes the username field's width so it lines up under it; before
                // layout the measured width is 0, so it falls back to FILL_PARENT.
                if (pop == null) {
                    int width = mUsernameView.getMeasuredWidth();
                    if (width <= 0) {
                        width = ViewGroup.LayoutParams.FILL_PARENT;
                    }
                    pop = new PopupWindow(listView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Outside-touch and focusable let a tap elsewhere close the popup;
                    // DismissListener runs on every dismissal, whatever closed it.
                    pop.setOutsideTouchable(true);
                    pop.setFocusable(true);
                    pop.setOnDismissListener(new DismissListener(this));
                    pop.setBackgroundDrawable(new BitmapDrawable());
                }
                // The arrow toggles the popup: a tap on an open popup dismisses it, otherwise the
                // popup is shown below the username field and the icon switches to the up image.
                if (pop.isShowing()) {
                    pop.dismiss();
                } else {
                    pop.showAsDropDown(mUsernameView);
                    pop.update();
                    login_iv_down.setImageResource(R.drawable.ic_up);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open account popup first and consumes the event; otherwise normal back
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && pop != null && pop.isShowing()) {
            pop.dismiss();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * Attempts to sign in the account specified by the login form.
     * If there are form errors (invalid email, missing fields, etc.), the
     * errors are presented and no actual login attempt is made.
     */
    public void attemptLogin() {

        // Reset errors.
        mUsernameView.setError(null);
        mPasswordView.setError(null);

        // Store values at the time of the login attempt.
        loginInfo = new LoginInfo();
        loginInfo.account = mUsernameView.getText().toString();
        loginInfo.pwd = mPasswordView.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Check for a valid email address or phone number.
        if (TextUtils.isEmpty(loginInfo.account)) {
            mUsernameView.setError(getString(R.string.error_field_required));
            focusView = mUsernameView;
            cancel = true;
        } else if (!isEmailValid(loginInfo.account)&&!isPhoneValid(loginInfo.account)) {
            mUsernameView.setError(getString(R.string.error_invalid_email_or_phone));
            focusView = mUsernameView;
            cancel = true;
        }

        // Check for a valid password, if the user entered one.
        if (!TextUtils.isEmpty(loginInfo.pwd) && !isPasswordValid(loginInfo.pwd)) {
            mPasswordView.setError(getString(R.string.error_invalid_password));
            // If both fields fail, focus goes to the password field because this check runs
            // second.
            focusView = mPasswordView;
            cancel = true;
        }

        // cancel is only set together with focusView, so focusView is non-null in this branch.
        if (cancel) {
            // There was an error; don't attempt login and focus the
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Show the signing-in state on the button and start the login request.
            btnSignIn.setText(ResUtil.getStringRes(R.string.action_sign_in) + "...");
            isLogining=true;
            loginInfo.status=0;
            LoginApi.login(context,loginInfo,new LoginResultCallback(this));
        }
    }

    /**
     * Reads loginInfo.oauthAccessToken.access_token, so it must run only after a response has
     * filled that token into the current loginInfo, or it throws. The broadcast and RESULT_OK are
     * sent before finish, so the calling activity sees the result.
     */
    protected void successLogin(boolean isLorbedorLogin){
        App.getInstance().setLorbedorLogin(isLorbedorLogin);
        ChatSessionManager.init();
        App.getInstance().setAccessToken(loginInfo.oauthAccessToken.access_token);
        App.getInstance().setLoginInfo(loginInfo);
        Intent intent = new Intent();
        intent.setAction("com.lorbedor.BROADCAST_SWITCH_NETWORK");
        sendBroadcast(intent);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * A null errorModel shows the connection-failed toast. Code "10103" puts an error on the
     * username field and "10104" on the password field. Any other code goes into a toast, e.g.
     * code 500 gives the login-failed text, the error-code label, ":500," and the contact text.
     */
    final void loginFailed(final ErrorModel errorModel) {
        btnSignIn.setText(ResUtil.getStringRes(R.string.action_sign_in));
        if (errorModel == null) {//登陆失败，直接弹窗
            Toastor.showSingletonToast(App.getAppContext(), R.string.error_network_conection_failed);
        } else {
            switch (errorModel.getError_code()) {
                case "10103":
                    mUsernameView.setError(getString(R.string.error_account_not_exist));
                    mUsernameView.requestFocus();
                    break;

                case "10104":
                    mPasswordView.setError(getString(R.string.error_incorrect_password));
                    mPasswordView.requestFocus();
                    break;

                default:
                    Toast.makeText(this, ResUtil.getStringRes(R.string.error_login_failed) + ResUtil.getStringRes(R.string.error_error_code) + ":" + errorModel.getError_code() + "," + ResUtil.getStringRes(R.string.please_connect_lorbedor), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }


    /**
     * Only checks for an '@' anywhere in the string.
     */
    private boolean isEmailValid(String email) {
        return email.contains("@");
    }

    private boolean isPhoneValid(String phone){
        // Only the length is checked, not the digits; null fails.
        return phone!=null&&phone.length()==11;
    }

    private boolean isPasswordValid(String password) {
        return password.length() > 4;
    }

    /**
     * Lists the activity's shared account list in the popup. holder and item are fields that
     * getView overwrites on each call, so they only describe the row bound most recently.
     */
    class AccountAdapter extends BaseAdapter {

        Context context;
        List<LoginInfo> list;
        LayoutInflater inflater;
        AccountViewHolder holder;
        LoginInfo item;
        AccountItemCallback callback;

        public AccountAdapter(Context context, List<LoginInfo> list) {
            this.context = context;
            this.list = list;
            inflater = LayoutInflater.from(context);
        }

        public AccountItemCallback getCallback() {
            return callback;
        }

        public void setCallback(AccountItemCallback callback) {
            this.callback = callback;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public Object getItem(int arg0) {
            return list.get(arg0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their holder in the view tag, so the child views are looked up
            // only when a row is first inflated.
            if (convertView != null) {
                holder = (AccountViewHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.item_account, null);
                holder = new AccountViewHolder(convertView);
                convertView.setTag(holder);
            }

            item = list.get(position);
            holder.accountText.setText(item.account);
            // New listeners are attached on every bind, so a recycled row carries the current item
            // and position, not those of its previous row.
            holder.deleteIcon.setOnClickListener(new AccountClickListener(item,holder.deleteIcon,position));
            holder.container.setOnClickListener(new AccountClickListener(item,holder.container,position));
            return convertView;
        }

        class AccountViewHolder {
            TextView accountText;
            ImageView deleteIcon;
            View container;

            public AccountViewHolder(View view) {
                accountText=(TextView) view.findViewById(R.id.account_iv_account);
                deleteIcon=(ImageView)view.findViewById(R.id.account_iv_delete);
                container=view.findViewById(R.id.account_rl_container);
            }

        }

        class AccountClickListener implements View.OnClickListener{
            LoginInfo info;
            View target;
            int position;

            public AccountClickListener(LoginInfo info, View target, int position) {
                this.info = info;
                this.target = target;
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                // Dispatches on the tapped view's id, so one listener class serves both the row
                // container and the delete icon.
                switch (v.getId()){
                    case R.id.account_rl_container:
                        if(callback!=null)
                            callback.onAccountClick(target,position);
                        break;
                    case R.id.account_iv_delete:
                        if(callback!=null){
                            callback.onAccountDelete(target,position);
                        }
                        break;
                }
            }
        }
    }

    /**
     * AccountItemCallbackImpl is passed to the adapter in setListener; position is an index into
     * the shared account list.
     */
    public static interface AccountItemCallback {
        public void onAccountClick(View target, int position);

        public void onAccountDelete(View target, int position);
    }
}
