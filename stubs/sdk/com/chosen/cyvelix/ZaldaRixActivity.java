// Stand-in for the help-centre/chat SDK's ZaldaRixActivity (com.chosen.cyvelix, not a published library and not
// served by any registry): its customer-service chat screen. The SDK is not installed, so the screen shows nothing and
// closes at once.
package com.chosen.cyvelix;

import android.app.Activity;
import android.os.Bundle;

public class ZaldaRixActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
