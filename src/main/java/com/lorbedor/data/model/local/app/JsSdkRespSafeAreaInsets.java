package com.lorbedor.data.model.local.app;

/**
 * Reply of the JS SDK safe area request, in dp.
 */
public class JsSdkRespSafeAreaInsets extends BaseJsSdkRespData {

    public int top;
    public int bottom;
    public int left;
    public int right;
}
