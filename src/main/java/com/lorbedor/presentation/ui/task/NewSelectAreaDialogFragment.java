/*
 * Bottom-sheet dialog that hosts one of two area pickers as a child fragment in frame_container.
 * Its fields are filled by Bundler.inject once the view exists; initFragment then builds
 * NewSelectAreaOutFragment when isNewAreaControl is set and SelectAreaDialogFragment otherwise,
 * and hands the child this dialog as its container plus any stored dismiss listener.
 */
package com.lorbedor.presentation.ui.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.lorbedor.R;
import com.lorbedor.data.model.net.task.ProvinceCity;
import com.lorbedor.presentation.util.view.bottomsheet.BaseBottomSheetDialogFragment;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

public class NewSelectAreaDialogFragment extends BaseBottomSheetDialogFragment {
    /**
     * mSelectType feeds only the SelectAreaDialogFragment branch; chooseRange, maxLayer and
     * mCommonCountries feed only the NewSelectAreaOutFragment branch.
     */
    public int mSelectType;
    public Class mClass;
    public String mRowId;
    boolean mMustLastLevel;
    String chooseRange;
    boolean isNewAreaControl;
    int maxLayer;
    ArrayList<ProvinceCity> mCommonCountries;
    String projectId;
    FrameLayout mFrameContainer;
    private SelectAreaDialogFragment.OnDismissListener mOnDismissListener;
    public boolean hideRemove;
    private Fragment mFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frame_container, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before initFragment, which reads the injected fields to choose and
        // build the child.
        Bundler.inject(this);
        initFragment();
    }


    private void initFragment() {
        if (isNewAreaControl) {
            mFragment = Bundler.newSelectAreaOutFragment(mRowId, mClass, mMustLastLevel, projectId, chooseRange, maxLayer, mCommonCountries)
                    .hideRemove(hideRemove)
                    .create();
            ((NewSelectAreaOutFragment) mFragment).setContainer(this);
            if (mOnDismissListener != null) {
                ((NewSelectAreaOutFragment) mFragment).setOnDismissListener(mOnDismissListener);
            }
        } else {
            mFragment = Bundler.selectAreaDialogFragment(mSelectType, mRowId, mClass, mMustLastLevel)
                    .hideRemove(hideRemove)
                    .create();
            ((SelectAreaDialogFragment) mFragment).setContainer(this);
            if (mOnDismissListener != null) {
                ((SelectAreaDialogFragment) mFragment).setOnDismissListener(mOnDismissListener);
            }
        }
        // replace drops any child already in the container, so a re-created view shows one fresh
        // picker under the tag "selectAreaFragment".
        getChildFragmentManager().beginTransaction().replace(R.id.frame_container, mFragment, "selectAreaFragment").commit();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Calls the base dismiss directly, bypassing this class's dismiss override.
     */
    public void performDismiss() {
        super.dismiss();
    }
    /**
     * The listener is stored for initFragment and forwarded at once only to a
     * SelectAreaDialogFragment child; a NewSelectAreaOutFragment gets it only if it was set before
     * that child was built.
     */
    public void setOnDismissListener(SelectAreaDialogFragment.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
        if (mFragment != null && mFragment instanceof SelectAreaDialogFragment) {
            ((SelectAreaDialogFragment) mFragment).setOnDismissListener(onDismissListener);
        }
    }
}
