/*
 * Shows one checkbox per post type and lets the user pick a single type. setView gathers the six
 * checkboxes into mPostTypeCheckBoxes and subscribes click streams, ending at the destroy event,
 * that call selectPostType with a fixed code for each box. initData then checks the box that
 * matches the code returned by mPostFilterListener.getType. selectPostType stores the new code
 * through setPostType, refreshes the boxes and leaves the page. The back icon leaves without
 * changing anything.
 */
package com.lorbedor.presentation.ui.post;

import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.post.view.IPostFilterTypeView;
import com.lorbedor.presentation.util.rx.RxViewUtil;

import in.workarounds.bundler.Bundler;

import rx.functions.Action1;

public class PostFilterTypeFragment extends BasePostFilterFragment implements IPostFilterTypeView {

    FrameLayout mFlHeader;
    ImageView mIvBack;
    CheckBox mChbTypeVote;
    CheckBox mChbTypeDocument;
    CheckBox mChbTypePicture;
    CheckBox mChbTypeLink;
    CheckBox mChbTypeQuestion;
    CheckBox mChbTypeVideo;

    /**
     * initCheckBoxes iterates this array, so setView must have filled it before that method runs.
     */
    private CheckBox[] mPostTypeCheckBoxes;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_filter_type;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected void setView() {
        mPostTypeCheckBoxes = new CheckBox[]{mChbTypeVote, mChbTypeDocument, mChbTypePicture, mChbTypeLink, mChbTypeQuestion, mChbTypeVideo};
        // Each box passes its own code: vote 7, document 3, picture 2, link 1, question 4, video
        // 8. The switch in initCheckBoxes maps the same codes back to boxes, so a new type needs
        // an entry in both places.
        RxViewUtil.clicks(mChbTypeVote)
                .compose(bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        selectPostType(7);
                    }
                });
        RxViewUtil.clicks(mChbTypeDocument)
                .compose(bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        selectPostType(3);
                    }
                });
        RxViewUtil.clicks(mChbTypePicture)
                .compose(bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        selectPostType(2);
                    }
                });
        RxViewUtil.clicks(mChbTypeLink)
                .compose(bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        selectPostType(1);
                    }
                });
        RxViewUtil.clicks(mChbTypeQuestion)
                .compose(bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        selectPostType(4);
                    }
                });
        RxViewUtil.clicks(mChbTypeVideo)
                .compose(bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        selectPostType(8);
                    }
                });
        // The back icon navigates without calling setPostType, so the stored type stays as it was.
        RxViewUtil.clicks(mIvBack)
                .compose(bindToDestroyEvent())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        goBack();
                    }
                });
    }

    @Override
    protected void initData() {
        initCheckBoxes();
    }

    @Override
    public void initCheckBoxes() {
        // Without a listener there is no current type to read, so the boxes keep whatever state
        // they already have.
        if (mPostFilterListener == null) return;
        int postType = mPostFilterListener.getType();
        CheckBox temp = null;
        // A code outside the six cases leaves temp null, so the loop below unchecks every box. For
        // example, getType returning 0 clears all six boxes, while 2 checks only the picture box.
        switch (postType) {
            case 7:
                temp = mChbTypeVote;
                break;
            case 3:
                temp = mChbTypeDocument;
                break;
            case 2:
                temp = mChbTypePicture;
                break;
            case 1:
                temp = mChbTypeLink;
                break;
            case 4:
                temp = mChbTypeQuestion;
                break;
            case 8:
                temp = mChbTypeVideo;
                break;
        }
        // A tap toggles a CheckBox by itself, so this pass resets every box to match the stored
        // type and leaves at most one box checked.
        for (CheckBox checkBox : mPostTypeCheckBoxes) {
            if (checkBox.equals(temp)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }
    }

    @Override
    public void selectPostType(int type) {
        // The type is stored before initCheckBoxes runs, because that method reads the current
        // type back through the listener. goBack comes last.
        setPostType(type);
        initCheckBoxes();
        goBack();
    }
}
