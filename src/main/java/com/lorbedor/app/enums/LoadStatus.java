package com.lorbedor.app.enums;

/**
 * 缓冲状态 0-缓冲失败 1-缓冲完毕 2-播放完毕 3-缓冲中 4-暂停
 */
public enum LoadStatus {
    /**
     * The numbers in the header match ordinal(), Fail being 0 through Pause at 4, so keep this
     * order.
     */
    Fail,
    Ready,
    Done,
    Loading,
    Pause
}
