// Stand-in for the help-centre/chat SDK's HelpCenterTypeDetailsActivity (com.chosen.cyvelix, not a published library and not
// served by any registry): its help-centre article screen (extra id). The SDK is not installed, so the screen shows nothing and
// closes at once.
package com.chosen.cyvelix;

import android.app.Activity;
import android.os.Bundle;

public class HelpCenterTypeDetailsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
