/*
 * Offers two ways to pick a document, one button each, and passes this screen's arguments to the
 * chosen picker. Each click starts its picker and then finishes this screen, so back from the
 * picker does not return here. initData does nothing: the clicks need only the injected arguments.
 */
package com.lorbedor.presentation.ui.file;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.RequireBundler;
import in.workarounds.bundler.annotations.Required;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Where to take a document from: the device (FileSelectActivity) or the knowledge center
 * (SelectFileActivity); the picker answers the screen (mClass, mId) that opened this one.
 */
@RequireBundler
public class SelectFileWayActivity extends BaseActivityV2 {

    @Arg
    @Required(false)
    ArrayList<String> mExtensionList;

    @Arg
    @Required(false)
    Class mClass;

    @Arg
    @Required(false)
    String mId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_file_way;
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
        setTitle(R.string.kc_select_file_way);
        RxViewUtil.clicks(findViewById(R.id.tv_from_phone)).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // All three arguments go on to the device picker unchanged.
                Bundler.fileSelectActivity(mExtensionList, mClass, mId).start(SelectFileWayActivity.this);
                // finish() follows the start call, which removes this chooser from the back stack
                // once a picker is open.
                finish();
            }
        });
        RxViewUtil.clicks(findViewById(R.id.tv_from_knowledge)).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The knowledge picker gets mClass and mId only. mExtensionList is not passed on
                // this path.
                Bundler.selectFileActivity(1).mClass(mClass).mId(mId).start(SelectFileWayActivity.this);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }
}
