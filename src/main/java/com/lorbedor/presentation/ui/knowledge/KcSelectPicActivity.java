package com.lorbedor.presentation.ui.knowledge;

import com.lorbedor.R;
import com.lorbedor.app.entity.ImageFile;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.image.event.ImageSelectResultEvent;
import com.lorbedor.presentation.ui.knowledge.event.KcFileSelectEvent;
import com.lorbedor.presentation.ui.knowledge.event.KcSelectUploadFolderEvent;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * Picks pictures (the image picker, up to mImageCount, with the camera when mIsShowCamera) to upload
 * into the knowledge center (KcFileSelectEvent): into mFolder when given, otherwise into a folder
 * picked next. Leaving the picker without pictures closes this screen too.
 */
@RequireBundler
public class KcSelectPicActivity extends BaseActivityV2 {

    static final String PICKER_ID = "kc_select_pic";

    @Arg
    @Required(false)
    Class fromClass;

    @Arg
    @Required(false)
    String fromId;

    @Arg
    @Required(false)
    boolean isFromHome;

    @Arg
    @Required(false)
    int mImageCount;

    @Arg
    @Required(false)
    boolean mIsShowCamera;

    @Arg
    @Required(false)
    Node mFolder;

    /**
     * 1: several pictures, otherwise one.
     */
    @Arg
    @Required(false)
    int selectMode;

    private ArrayList<String> mPicked;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kc_select_pic;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        MDEventBus.getBus().register(this);
        setTitle(R.string.upload_picture);
    }

    @Override
    protected void initData() {
        Bundler.imageSelectorActivity(selectMode != 1, mImageCount > 0 ? mImageCount : 9, mIsShowCamera,
                KcSelectPicActivity.class, PICKER_ID).start(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back here means the picker (or the folder picker) was left without a result: a
        // result finishes this screen or has the next picker opened here.
        if (mFolderPickerOpening) {
            mFolderPickerOpening = false;
            Bundler.selectFolderActivity().mFor(SelectFolderActivity.FOR_UPLOAD).start(this);
        } else if (mResumedBefore) {
            finish();
        }
        mResumedBefore = true;
    }

    private boolean mResumedBefore;
    private boolean mFolderPickerOpening;

    @Subscribe
    public void onImagesSelected(ImageSelectResultEvent event) {
        if (!event.check(KcSelectPicActivity.class, PICKER_ID)) {
            return;
        }
        mPicked = new ArrayList<>();
        for (ImageFile file : event.getSelectedImages()) {
            mPicked.add(file.getPath());
        }
        if (mPicked.isEmpty()) {
            finish();
        } else if (mFolder != null) {
            MDEventBus.getBus().post(new KcFileSelectEvent(mPicked, mFolder));
            finish();
        } else {
            // The folder picker comes next, once this screen is back; coming back from it without
            // a folder closes this.
            mFolderPickerOpening = true;
        }
    }

    @Subscribe
    public void onUploadFolderSelected(KcSelectUploadFolderEvent event) {
        if (event.mFor == SelectFolderActivity.FOR_UPLOAD && mPicked != null) {
            MDEventBus.getBus().post(new KcFileSelectEvent(mPicked, event.mSelectFolder));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        MDEventBus.getBus().unregister(this);
        super.onDestroy();
    }
}
