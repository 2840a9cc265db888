package com.lorbedor.presentation.util.view.bottomsheet;

/**
 * A bottom sheet that opens expanded, at most the screen's height, and closes on a tap outside
 * or when dragged away. Subclasses create their own view.
 */
public abstract class BaseBottomSheetDialogFragment extends BaseBottomSheetDialogV2Fragment {
}
