package com.lorbedor.presentation.ui.cooperation;

/**
 * The earlier name of the cooperation page; it is NewCooperationFragmentV5.
 */
public class NewCooperationFragment extends NewCooperationFragmentV5 {
}
