/*
 * Lets the user pick how an app's guide is shown, from three modes held in mCurrentMode: 0 for
 * list, 1 for grade and 2 for bottom guide. setView checks the radio button that matches the
 * launch mode and then wires the listeners. Each button's check listener records its mode and
 * unchecks the other two, and tapping a whole row checks that row's button. The confirm menu item
 * sends the app id and current mode to the presenter's updateShowMode, and a true result
 * broadcasts an EventSetCustomAppGuideStyle and closes the screen.
 */
package com.lorbedor.presentation.ui.app;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedor.R;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.apk.component.DaggerAPKComponent;
import com.lorbedor.presentation.ui.app.event.EventSetCustomAppGuideStyle;
import com.lorbedor.presentation.ui.app.presenter.ICustomAppGuideConfigPresenter;
import com.lorbedor.presentation.ui.app.view.ICustomAppGuideConfigView;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import javax.inject.Inject;

import rx.functions.Action1;

public class CustomAppGuideConfigActivity extends BaseActivityV2 implements ICustomAppGuideConfigView {

    @Inject
    ICustomAppGuideConfigPresenter mPresenter;
    @BindView(R.id.rb_list)
    RadioButton mRbList;
    @BindView(R.id.rb_grade)
    RadioButton mRbGrade;
    @BindView(R.id.rb_bottom_guide)
    RadioButton mRbBottomGuide;
    @BindView(R.id.ll_grade)
    LinearLayout mLlGrad;
    @BindView(R.id.ll_list)
    LinearLayout mLlList;
    @BindView(R.id.ll_bottom_guide)
    LinearLayout mLlBottomGuide;

    /**
     * Filled by Bundler.inject from the launch extras, then changed by the check listeners; it is
     * the value sent on confirm.
     */
    @Arg
    int mCurrentMode;
    @Arg
    String mAppId;
    @Override
    protected void initInjector() {
        // Copies mCurrentMode and mAppId from the intent before setView reads mCurrentMode.
        Bundler.inject(this);
        DaggerAPKComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_app_guide_config;
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setView() {
        setTitle(R.string.custom_guide_style);

        // Any mode other than 0, 1 or 2 matches no case, so the buttons keep their layout states
        // and mCurrentMode keeps the unmatched value.
        switch (mCurrentMode) {
            case 0:
                mRbList.setChecked(true);
                mRbGrade.setChecked(false);
                mRbBottomGuide.setChecked(false);
                break;
            case 1:
                mRbList.setChecked(false);
                mRbGrade.setChecked(true);
                mRbBottomGuide.setChecked(false);
                break;
            case 2:
                mRbList.setChecked(false);
                mRbGrade.setChecked(false);
                mRbBottomGuide.setChecked(true);
                break;
        }

        // Listeners are attached only after the initial check states are set, so setting up the
        // screen cannot trigger them and change mCurrentMode.
        initClick();
    }

    private void initClick() {
        mRbList.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only a change to checked matters; the setChecked(false) calls below call the
                // other buttons' listeners with false, which do nothing, so the three listeners
                // cannot loop. For example, with mode 1 a tap on list sets mode 0 and unchecks
                // grade and bottom guide.
                if (b) {
                    mCurrentMode = 0;
                    mRbGrade.setChecked(false);
                    mRbBottomGuide.setChecked(false);
                }
            }
        });
        mRbGrade.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mCurrentMode = 1;
                    mRbList.setChecked(false);
                    mRbBottomGuide.setChecked(false);
                }
            }
        });
        mRbBottomGuide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mCurrentMode = 2;
                    mRbList.setChecked(false);
                    mRbGrade.setChecked(false);
                }
            }
        });

        // Row taps check the button through setChecked, so mode changes still go through the check
        // listeners above and nothing needs to be handled here.
        RxViewUtil.clicks(mLlList).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mRbList.setChecked(true);
            }
        });
        RxViewUtil.clicks(mLlGrad).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mRbGrade.setChecked(true);
            }
        });
        RxViewUtil.clicks(mLlBottomGuide).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                mRbBottomGuide.setChecked(true);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_only_confirm_icon, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_confirm) {
            // Sends whatever mode is selected at the moment of the tap, even when it equals the
            // launch mode; the menu event still reaches the superclass.
            mPresenter.updateShowMode(mAppId, mCurrentMode);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void updateModeSuccess(Boolean b) {
        // Only a true result publishes the new mode and closes the screen; on false the screen
        // stays open with the user's selection unchanged.
        if (b) {
            MDEventBus.getBus().post(new EventSetCustomAppGuideStyle(mAppId, mCurrentMode, null));
            finishView();
        }
    }
}
