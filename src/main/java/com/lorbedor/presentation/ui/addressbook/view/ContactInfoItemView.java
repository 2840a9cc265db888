/*
 * Custom contact field row: a title, a value and an optional action icon are inflated into this
 * LinearLayout, and tapping the row opens a bottom action sheet for the current value. setValue
 * stores the text both in mValue and in the TextView, and hides the whole row for empty,
 * not-filled or secrecy values. When the sheet is shown it offers copy, then adds mail, or call
 * and message, entries according to the ContactinfoAction set by showAction, or else lists each
 * http URL found in the value. The chosen entry is dispatched on its item id.
 */
package com.lorbedor.presentation.ui.addressbook.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cocosw.bottomsheet.BottomSheet;
import com.lorbedor.R;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.app.utils.AppUtil;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.presentation.util.app.PatternUtils;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DisplayUtil;
import com.dalteza.assist.Toastor;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

import rx.functions.Action1;

public  class ContactInfoItemView extends LinearLayout {
    private TextView tvTitle;
    private View llRoot;
    private TextView tvValue;
    private ImageView ivAction;
    private View divider;
    private String mValue;
    /**
     * Set by showAction; while null, the sheet lists URLs from the value instead of phone or mail
     * entries.
     */
    private ContactinfoAction mAction;
    /**
     * Cast to Activity when building the sheet, so the view must be created with an Activity
     * context.
     */
    private Context mContext;

    public ContactInfoItemView(Context context) {
        this(context, null);
    }

    public ContactInfoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContactInfoItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        mContext = context;
        setOrientation(VERTICAL);
        // Inflated with attach true, so the layout's views become children here and the
        // findViewById calls below can resolve them.
        LayoutInflater.from(context).inflate(R.layout.item_contact_info_item_view, this, true);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        llRoot = findViewById(R.id.ll_root);
        tvValue = (TextView) findViewById(R.id.tv_value);
        ivAction = (ImageView) findViewById(R.id.iv_action);
        divider = findViewById(R.id.divider);
        // Taps anywhere on the row root open the action sheet; the action icon has its own
        // listener via setOnActionClickListener.
        RxViewUtil.clicks(llRoot).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                showActionSheet();
            }
        });
    }

    public void setMaxValueLines(int maxLines){
        // Only negative counts become 1; for example -3 gives one line, while 0 is passed on
        // unchanged and takes the single-line branch.
        if (maxLines < 0){
            maxLines = 1;
        }
        tvValue.setMaxLines(maxLines);
        // The cast requires the title's parent in the inflated layout to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        // For multi-line values the title drops its centering rules and aligns to the value's top
        // with a 2dp top padding; otherwise ALIGN_TOP and ALIGN_BOTTOM are removed and it is
        // centered vertically.
        if(maxLines > 1){
            removeRuleCompat(params, RelativeLayout.CENTER_IN_PARENT);
            removeRuleCompat(params, RelativeLayout.CENTER_VERTICAL);
            params.addRule(RelativeLayout.ALIGN_TOP, R.id.tv_value);
            tvTitle.setPadding(0, DisplayUtil.dp2Px(2), 0, 0);
        }else{
            removeRuleCompat(params, RelativeLayout.ALIGN_TOP);
            removeRuleCompat(params, RelativeLayout.ALIGN_BOTTOM);
            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            tvTitle.setPadding(0, 0, 0, 0);
        }
        tvTitle.setLayoutParams(params);
    }

    private void removeRuleCompat(RelativeLayout.LayoutParams layoutParams, int rule){
        layoutParams.removeRule(rule);
    }

    /**
     * 显示对应的操作
     */
    private void showActionSheet(){
        String value = tvValue.getText().toString();
        // Nothing is shown while the displayed text is empty; after setValue that text equals
        // mValue.
        if (!TextUtils.isEmpty(value)){
            BottomSheet.Builder builder = new BottomSheet.Builder((Activity) mContext);
            builder.title(mValue);
            // Fixed entries use their string resource id as the item id, which the listener
            // compares against.
            builder.sheet(R.string.copy, R.string.copy);
            if (mAction != null){
                switch (mAction.actionType){
                    case ContactinfoAction.ActionType.Email:
                        builder.sheet(R.string.edit_message, R.string.edit_message);
                        break;
                    case ContactinfoAction.ActionType.Phone:
                        builder.sheet(R.string.call, R.string.call);
                        builder.sheet(R.string.send_msg, R.string.send_msg);
                        break;
                }
            }else{
                //显示其他操作
                ArrayList<String> urls = PatternUtils.getHttpUrlStringList(mValue);
                if (!urls.isEmpty()){
                    for (int i = 0; i < urls.size(); i++) {
                        builder.sheet(i, urls.get(i));
                    }
                }
            }
            builder.listener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    int itemId = item.getItemId();
                    if (itemId == R.string.copy) {
                        AppUtil.copy(mValue);
                        Toastor.showToast(mContext, R.string.copy_success);
                    } else if (itemId == R.string.edit_message) {
                        AppOpenUtil.sendMail(mContext, new String[]{mValue}, "");
                    } else if (itemId == R.string.send_msg) {
                        AppOpenUtil.sendMessage(mContext, mValue, null);
                    } else if (itemId == R.string.call) {
                        AppOpenUtil.call(mContext, mValue);
                    }else {
                        try {
                            String url = item.getTitle().toString();
                            // The title is opened in the in-app web view with options hidden only
                            // if it matches this http or https pattern; exceptions are printed and
                            // swallowed.
                            if (PatternUtils.patternCompile("http(s)?://([\\w-]+\\.)+[\\w-]+(/[\\w- ./?%&=]*)?.*", url)){
                                Bundler.webViewActivity(url, null, null)
                                        .mHideOption(true)
                                        .start(mContext);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    return false;
                }
            });
            builder.show();
        }
    }

    public void setTitle(String title){
        tvTitle.setText(title);
    }

    public void setTitle(int tilteRes){
        tvTitle.setText(tilteRes);
    }

    public void setValue(String value){
        mValue = value;
        tvValue.setText(value);
        // Also hides the row for the placeholder strings not_filled and secrecy, so those never
        // show as values.
        if (TextUtils.isEmpty(value) || value.equals(ResUtil.getStringRes(R.string.not_filled)) || value.equals(ResUtil.getStringRes(R.string.secrecy))) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    public void setValueColor(int valueColor) {
        tvValue.setTextColor(valueColor);
    }

    public void showAction(ContactinfoAction action){
        mAction = action;
        // The icon becomes visible even for a null action or a zero image resource; it only gets a
        // new drawable when actionImageRes is non-zero.
        ivAction.setVisibility(VISIBLE);
        if (action != null && action.actionImageRes != 0){
            ivAction.setImageResource(action.actionImageRes);
        }
    }

    public void setOnActionClickListener(OnClickListener listener){
        ivAction.setOnClickListener(listener);
    }

    public void showDivider(boolean showDivider){
        divider.setVisibility(showDivider ? VISIBLE : GONE);
    }

}
