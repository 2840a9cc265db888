package com.lorbedor.data.model.local.app;

/**
 * Reply with the number of comments.
 */
public class JsSdkRespCommentCountResult extends BaseJsSdkRespData {

    private int count;

    public void setCount(int count) {
        this.count = count;
    }
}
