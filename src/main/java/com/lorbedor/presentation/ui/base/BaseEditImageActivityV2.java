package com.lorbedor.presentation.ui.base;

/**
 * An earlier name of the base activity; it is BaseActivityV2 and takes no extras of its own.
 */
public abstract class BaseEditImageActivityV2 extends BaseActivityV2 {
}
