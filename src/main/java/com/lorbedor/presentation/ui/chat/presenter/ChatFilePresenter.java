/*
 * Loads a session's shared files page by page for a load-more list. page and pageSize come from
 * BaseLoadMorePresenter, and the session id comes from setSession. Each fetched page is scanned,
 * entries of type 2 get a thumbnail URL from QiNiuUtil, and the list is then converted into
 * ChatFileEntityVM objects.
 */
package com.lorbedor.presentation.ui.chat.presenter;

import com.lorbedor.data.model.local.chat.ChatFileEntity;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.chat.vm.ChatFileEntityVM;
import com.lorbedor.domain.viewdata.util.VMUtil;
import com.lorbedor.presentation.ui.base.BaseLoadMorePresenter;
import com.lorbedor.presentation.ui.chat.view.IChatFileView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.dalteza.utils.QiNiuUtil;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class ChatFilePresenter<T extends IChatFileView> extends BaseLoadMorePresenter<T, ChatFileEntityVM> implements IChatFilePresenter {

    private final ChatViewData mChatViewData;
    /**
     * Stays null until setSession runs, and every fetch passes it as the session filter.
     */
    private String mSessionId;


    public ChatFilePresenter(ChatViewData chatViewData) {
        mChatViewData = chatViewData;
    }

    @Override
    public void setSession(String entityId) {
        mSessionId = entityId;
    }

    @Override
    public Observable<List<ChatFileEntityVM>> onFetchListData() {
        // Only the session id and the paging values vary. The other filter arguments are always
        // null, null and -1.
        return mChatViewData
                .getGroupFiles(mSessionId, null, null, -1, page, pageSize)
                .doOnNext(new Action1<List<ChatFileEntity>>() {
                    @Override
                    public void call(List<ChatFileEntity> chatFileEntityList) {
                        for (ChatFileEntity chatFileEntity : chatFileEntityList) {
                            // The entity is changed in place before conversion, so the view models
                            // built afterwards carry the thumbnail URL for type 2 entries only.
                            if(chatFileEntity.type == 2){
                                chatFileEntity.thumb_url = QiNiuUtil.getThumbUrl(chatFileEntity.url);
                            }
                        }
                    }
                })
                .compose(this.<List<ChatFileEntity>>bindToDestroyEvent())
                .compose(RxUtil.common(mView))
                .compose(VMUtil.<ChatFileEntityVM>toVMList(ChatFileEntityVM.class));
    }
}
