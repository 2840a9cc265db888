/*
 * Shows a confirmation screen after invitations are sent. It reads inviteCount and from from the
 * launching intent. The reinvite button just closes this screen. Back, from either the title
 * button or the hardware key, can reopen InviteWorkmateActivity and also finishes whatever
 * activity is held in the static inviteActivity field.
 */
package com.lorbedor.ac.invite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lorbedor.BaseActivity;
import com.lorbedor.R;
import com.lorbedor.ac.networkconfigure.InviteWorkmateActivity;

public class SendInviteSuccessActivity extends BaseActivity implements View.OnClickListener {
    int inviteCount = 0;
    String from;
    /**
     * Assigned outside this class; back() finishes it when it is non-null.
     */
    public static Activity inviteActivity;  //邀请活动

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_invite_success);

        initLayout();

        // The launching intent must carry extras, because getExtras is dereferenced without a null
        // check.
        Bundle bundle = this.getIntent().getExtras();
        inviteCount = bundle.getInt("inviteCount");
        from = bundle.getString("from");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftButton:
                back();
                break;
            case R.id.reinvite_btn:
                finish();
                break;
        }
    }

    public void back() {
        // Only when the caller passed InviteWorkmateActivity's class name as from does back reopen
        // that screen, with a slide-from-left animation.
        if (InviteWorkmateActivity.class.getName().equals(from)) {
            Intent intent = new Intent(context, InviteWorkmateActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_right);
        }
        if (inviteActivity != null) {
            inviteActivity.finish();
        }
        finish();
    }

    private void initLayout() {
        ImageView topbackbtn = (ImageView) findViewById(R.id.leftButton);
        topbackbtn.setOnClickListener(this);
        Button reinviteBtn = (Button) findViewById(R.id.reinvite_btn);
        reinviteBtn.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so it always goes through back() instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按下的如果是BACK
            back();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
