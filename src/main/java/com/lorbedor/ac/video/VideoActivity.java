/*
 * Empty activity that adds nothing to BaseActivity's behaviour.
 */
package com.lorbedor.ac.video;

import com.lorbedor.BaseActivity;

public class VideoActivity extends BaseActivity {

}
