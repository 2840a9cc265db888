/*
 * Pages through the shot paths passed in the intent, with a label such as 2/5 that follows each
 * page change. Deleting removes the current path and rebuilds the pager's adapter on the shortened
 * list. Back, done and deleting the last shot each go through back(), which returns the remaining
 * paths and whether done was pressed as an OK result. Of the page actions only video play acts,
 * opening the player on that page's path.
 */
package com.lorbedor.presentation.ui.camera2;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.camera2.adapter.Camera2PicListPreviewAdapter;
import com.lorbedor.presentation.ui.camera2.presenter.ICamera2PicListPreviewPresenter;
import com.lorbedor.presentation.ui.preview.adapter.ImagePreviewAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;

import java.util.ArrayList;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * Pages through the shots the in-app camera took so far: a shot can be removed; back returns the
 * remaining shots to the camera, "done" returns them and lets the camera hand them on.
 */
public class Camera2PicListPreviewActivity extends BaseActivityV2 implements ImagePreviewAdapter.OnPageAction {

    @Inject
    ICamera2PicListPreviewPresenter mPresenter;

    @Arg
    ArrayList<String> mDataList;
    @Arg
    int mIndex;
    @Arg
    int mCallBackMode;
    @Arg
    Class mClass;
    @Arg
    String mEventBusId;
    @Arg
    int mCurrentUiMode;
    @Arg(optional = true)
    boolean mNewFirst;
    @Arg(optional = true)
    String mWorkSheetId;
    @Arg(optional = true)
    WorksheetTemplateControl mControl;

    private ViewPager mViewPager;
    private TextView mTvIndex;
    private Camera2PicListPreviewAdapter mAdapter;

    @Override
    protected void initInjector() {
        // Fills the @Arg fields from the launching intent before Dagger injects the presenter, so
        // setView can read them.
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected Integer getBackgroundColor() {
        return Color.BLACK;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera2_pic_list_preview;
    }

    @Override
    protected void setView() {
        // A missing list becomes an empty one, so the adapter, the label and the index clamp all
        // work with zero shots.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mViewPager = findViewById(R.id.camera2_pic_list_pager);
        mTvIndex = findViewById(R.id.camera2_pic_list_index);
        mAdapter = new Camera2PicListPreviewAdapter(mDataList);
        mAdapter.setPageAction(this);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // mIndex follows the page shown, so delete removes the shot being looked at.
                mIndex = position;
                refresh();
            }
        });
        // The start index is clamped into range: 7 with three shots opens page 2, -1 opens page 0,
        // and an empty list gives 0; false skips the scroll animation.
        mViewPager.setCurrentItem(Math.min(Math.max(mIndex, 0), Math.max(mDataList.size() - 1, 0)), false);
        findViewById(R.id.camera2_pic_list_delete).setOnClickListener(v -> deleteCurrent());
        findViewById(R.id.camera2_pic_list_done).setOnClickListener(v -> back(true));
        refresh();
    }

    @Override
    protected void initData() {
    }

    private void refresh() {
        // Shows the 1-based position over the count, so index 1 of 3 reads 2/3; an empty list
        // clears the label.
        mTvIndex.setText(mDataList.isEmpty() ? "" : (mIndex + 1) + "/" + mDataList.size());
    }

    private void deleteCurrent() {
        if (mDataList.isEmpty()) {
            return;
        }
        mDataList.remove(mIndex);
        // Deleting the only remaining shot closes the screen as a plain back, returning an empty
        // list.
        if (mDataList.isEmpty()) {
            back(false);
            return;
        }
        // Deleting the last page moves to the new last one: four shots with index 3 leave three
        // and index 2; otherwise the index stays and now shows the shot that followed.
        mIndex = Math.min(mIndex, mDataList.size() - 1);
        // A fresh adapter is set on the pager rather than the old one notified, so every page is
        // built again from the shortened list.
        mAdapter = new Camera2PicListPreviewAdapter(mDataList);
        mAdapter.setPageAction(this);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(mIndex, false);
        refresh();
    }

    private void back(boolean done) {
        Intent data = new Intent();
        // The result is OK for back as well as done; RESULT_DONE tells the caller which it was,
        // and the remaining paths come back either way so the caller can follow the deletions.
        data.putStringArrayListExtra(Camera2RecordActivity.RESULT_SHOTS, mDataList);
        data.putExtra(Camera2RecordActivity.RESULT_DONE, done);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        back(false);
    }

    @Override
    protected void onDestroy() {
        // The adapter is null if setView never ran.
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Taps, long presses and load updates from the pages do nothing here.
     */
    @Override
    public void onClick(int position) {
    }

    @Override
    public void onLongClick(int position) {
    }

    @Override
    public void onLoadStatusUpdate(int position) {
    }

    @Override
    public void onVideoPlayClick(int position) {
        Bundler.videoPlayerActivity(mDataList.get(position), null).start(this);
    }
}
