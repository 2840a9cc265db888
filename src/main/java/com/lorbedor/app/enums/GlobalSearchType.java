package com.lorbedor.app.enums;

/**
 * 全局搜索类别 0-好友 1-群组 2-微博
 */
public enum GlobalSearchType {
    /**
     * The header lists only 0-2. The ordinals continue, Task being 3 through Faq at 6.
     */
    User,
    Group,
    Post,
    Task,
    Doc,
    Pic,
    Faq
}
