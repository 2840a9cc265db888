/*
 * Fetches push debug data from ChatViewData.getDebuginfo each time getDebugInfo is called and
 * hands the result straight to the view. The request is bound to the presenter's destroy event and
 * passes through RxUtil.commonWithDialog.
 */
package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.data.model.local.chat.DebugInfoData;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.mine.view.IOwnPushTestView;
import com.lorbedor.presentation.util.rx.RxUtil;

/**
 * Push self-test: the channel and alias the server has registered for this device (chat debug
 * info), to compare with what this device registered.
 */
public class OwnPushTestPresenter<T extends IOwnPushTestView> extends BasePresenter<T> implements IOwnPushTestPresenter {

    private final ChatViewData mChatViewData;

    public OwnPushTestPresenter(ChatViewData chatViewData) {
        mChatViewData = chatViewData;
    }

    @Override
    public void getDebugInfo() {
        mChatViewData.getDebuginfo()
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<DebugInfoData>commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<DebugInfoData>() {
                    @Override
                    public void onNext(DebugInfoData debugInfoData) {
                        // The data is passed on unchecked. Each call triggers a new fetch, and
                        // nothing is kept between calls.
                        mView.renderDebugInfo(debugInfoData);
                    }
                });
    }
}
