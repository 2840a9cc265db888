/*
 * Lets the user give a title to a button and pair it with a button picked on another screen, then
 * asks the presenter to save that pairing locally. The picked button arrives as an
 * EventSelectPdaBtn on MDEventBus. Its handler fills the shared mBtn with a fresh random id, the
 * selection's app, sheet and component ids, and its JSON form. The debounced title stream writes
 * mBtn's title. Both paths apply the same rule: the add button is enabled only when the title text
 * and mBtn's id are both non-empty. The activity registers with the bus in onCreate and
 * unregisters in onDestroy.
 */
package com.lorbedor.presentation.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorbedor.R;
import com.lorbedor.app.utils.KeyBoardUtils;
import com.lorbedor.data.model.local.app.PDABindBtn;
import com.lorbedor.data.model.net.worksheet.ComponentButton;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.mine.component.DaggerMineComponent;
import com.lorbedor.presentation.ui.mine.event.EventSelectPdaBtn;
import com.lorbedor.presentation.ui.mine.presenter.IPDAQuickBtnListPresenter;
import com.lorbedor.presentation.ui.mine.view.IPDAQuickBtnListView;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AddPdaBindBtnActivity extends BaseActivityV2 implements IPDAQuickBtnListView {

    @BindView(R.id.ll_add_btn)
    LinearLayout mLlAddBtn;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.layout_btn_title)
    ConstraintLayout mLayoutBtnTitle;
    @BindView(R.id.tv_bind_custom_btn_tips)
    TextView mTvBindCustomBtnTips;
    @BindView(R.id.tv_bind_custom_btn)
    TextView mTvBindCustomBtn;
    @BindView(R.id.divider_2)
    View mDivider2;
    @BindView(R.id.layout_bind_btn)
    ConstraintLayout mLayoutBindBtn;

    @Inject
    IPDAQuickBtnListPresenter mPresenter;

    /**
     * A single record built up across events and title changes; the add click passes this same
     * instance to saveBtnToLocal.
     */
    PDABindBtn mBtn = new PDABindBtn();

    @Override
    protected void initInjector() {

        Bundler.inject(this);

        // mPresenter stays null until this Dagger injection runs, and bindPresenter hands out
        // whatever it holds.
        DaggerMineComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_pda_btn_map;
    }

    @Override
    protected void setView() {
        setTitle(R.string.pda_btn_setting_config);
        initClick();
    }

    private void initClick() {
        RxViewUtil.clicks(mLayoutBindBtn)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Focus is cleared and the keyboard hidden before the custom button config
                        // screen is started with argument 3.
                        mEtTitle.clearFocus();
                        KeyBoardUtils.hideKeyboard(mEtTitle);
                        Bundler.numberCustomBtnConfigActivity(3)
                                .start(AddPdaBindBtnActivity.this);
                    }
                });

        RxViewUtil.clicks(mLlAddBtn)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Sends mBtn as it stands, with whatever title and bound button the other
                        // handlers have set so far.
                        mPresenter.saveBtnToLocal(mBtn);
                    }
                });

        // Edits are debounced by 1000 ms, so typing "abc" quickly produces a single title "abc"
        // one second after the last key. Debounce delivers off the main thread, so the result is
        // moved back to it before views are touched. bindToDestroyEvent ends the stream with the
        // activity.
        RxTextView.textChanges(mEtTitle)
                .compose(bindToDestroyEvent())
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence title) {
                        mBtn.setTitle(title.toString());
                        // mBtn's id is set only by onEventSelectPdaBtn, so a title alone keeps the
                        // add button disabled until a button has been picked.
                        mLlAddBtn.setEnabled(!TextUtils.isEmpty(title) && !TextUtils.isEmpty(mBtn.getId()));
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields that the click handlers and the event handler rely on.
        ButterKnife.bind(this);
        MDEventBus.getBus().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MDEventBus.getBus().unregister(this);
    }

    @Subscribe
    public void onEventSelectPdaBtn(EventSelectPdaBtn event) {
        // An event without a selected button is ignored, leaving mBtn and the label unchanged.
        if (event.getBtnImte() != null) {
            ComponentButton.ButtonListBean btnImte = event.getBtnImte();
            mTvBindCustomBtn.setText(btnImte.name);
            mBtn.setBtnName(btnImte.name);
            // Each selection gets a new random UUID, so picking again replaces the earlier id.
            mBtn.setId(UUID.randomUUID().toString());
            mBtn.setAppId(event.getAppId());
            mBtn.setPageId(event.getWorkSheetId());
            mBtn.setComponentId(event.getComponentId());
            // The whole selected button is also kept as JSON in btnData, next to the separate
            // fields.
            mBtn.setBtnData(new Gson().toJson(btnImte));
            // Reads the current field text rather than mBtn's title, because the debounced title
            // may not have been written yet.
            mLlAddBtn.setEnabled(!TextUtils.isEmpty(mEtTitle.getText()) && !TextUtils.isEmpty(mBtn.getId()));
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void renderBtnList(ArrayList<PDABindBtn> productList) {

    }

    @Override
    public void notifyBtnDeleted(PDABindBtn btn) {

    }
}
