/*
 * Asks ChatViewData for the chat debug info once per getDevicePushInfo call and passes the result
 * unchanged to renderPushInfo. The request is tied to the presenter's destroy event and wrapped by
 * RxUtil.commonWithDialog for mView. Only onNext is overridden, so errors get SimpleSubscriber's
 * own handling.
 */
package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.data.model.local.chat.DebugInfoData;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.mine.view.IPushSettingsView;
import com.lorbedor.presentation.util.rx.RxUtil;

/**
 * The push channel the server has registered for this device (chat debug info).
 */
public class PushSettingsPresenter<T extends IPushSettingsView> extends BasePresenter<T> implements IPushSettingsPresenter {

    /**
     * Source of the debug info; set once in the constructor.
     */
    private final ChatViewData mChatViewData;

    public PushSettingsPresenter(ChatViewData chatViewData) {
        mChatViewData = chatViewData;
    }

    @Override
    public void getDevicePushInfo() {
        mChatViewData.getDebuginfo()
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<DebugInfoData>commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<DebugInfoData>() {
                    @Override
                    public void onNext(DebugInfoData debugInfoData) {
                        mView.renderPushInfo(debugInfoData);
                    }
                });
    }
}
