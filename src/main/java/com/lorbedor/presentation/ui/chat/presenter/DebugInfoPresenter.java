/*
 * getDebugInfo asks ChatViewData for the device's DebugInfoData, with the loading dialog shown and
 * the subscription tied to the presenter's destroy event. On success it hands the data to the view
 * together with the socket manager's connection flag and socket id.
 */
package com.lorbedor.presentation.ui.chat.presenter;

import com.lorbedor.data.model.local.chat.DebugInfoData;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.chat.view.IDebugInfoView;
import com.lorbedor.presentation.util.rx.RxUtil;

/**
 * The push channel the server has for this device, with the state of the chat socket.
 */
public class DebugInfoPresenter<T extends IDebugInfoView> extends BasePresenter<T> implements IDebugInfoPresenter {

    private final ChatViewData mChatViewData;

    public DebugInfoPresenter(ChatViewData chatViewData) {
        mChatViewData = chatViewData;
    }

    @Override
    public void getDebugInfo() {
        mChatViewData.getDebuginfo()
                .compose(RxUtil.<DebugInfoData>commonWithDialog(mView))
                .compose(this.<DebugInfoData>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<DebugInfoData>() {
                    @Override
                    public void onNext(DebugInfoData data) {
                        // Socket state is read when the data arrives, not when the request starts,
                        // so it matches the moment the screen renders.
                        mView.renderDebugInfo(data, util().socketManager().isConnected(), util().socketManager().getSocketId());
                    }
                });
    }
}
