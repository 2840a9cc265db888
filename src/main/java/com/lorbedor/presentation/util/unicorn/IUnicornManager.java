package com.lorbedor.presentation.util.unicorn;

import com.lorbedor.app.common.CallBackResponse;

public interface IUnicornManager {

    /**
     * 初始化 。启动一些Unicorn相关设置。
     */
    void config();

    /**
     * 启动 Unicorn 手动调用
     */
    void init(CallBackResponse<Boolean> callback);

    /**
     * 登陆 Unicorn
     */
    void login(CallBackResponse<Boolean> callback);

    /**
     * 退出登陆Unicorn
     */
    void logout();

    /**
     * 打开Unicorn 聊天页面
     */
    void openChatActivity();

    /**
     * 执行事件后发送自定义消息
     */
    void openChatActivitySendMessage(String custom_content);

    /**
     * 获取Unicorn 未读消息个数
     */
    void getUnreadCount(CallBackResponse<Integer> callback);

    /**
     * 是否进入过应用内客服系统
     */
    boolean isAlreadyIntoService();
}
