/*
 * Offers three attachment sources as single-choice rows numbered 1 to 3, with the control's
 * current setting pre-checked. Choosing a row ends the screen and returns that row's number as
 * text.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import in.workarounds.bundler.Bundler;
import java.util.List;

/**
 * Where an attachment field takes its files from (1 anything, 2 the camera only, 3 camera and
 * photos); the pick is the activity result.
 */
public class SetWorkSheetAttachmentInputTypeActivity extends WorkSheetSimpleSelectActivity {

    WorksheetTemplateControl mControl;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_attachment_input);
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        // With no control injected, the first row (1) is treated as current. A value outside 1 to
        // 3 leaves every row unchecked.
        int current = mControl != null ? mControl.mEnumDefault : 1;
        int[] names = {R.string.ws_attach_any, R.string.ws_attach_camera, R.string.ws_attach_photos};
        for (int i = 0; i < names.length; i++) {
            // Row i carries value i+1; e.g. mEnumDefault 2 checks the camera row, and picking it
            // returns "2".
            choices.add(new Choice(getString(names[i]), String.valueOf(i + 1), current == i + 1));
        }
    }

    @Override
    protected void onChoose(Choice choice) {
        finishWithResult(choice.value);
    }
}
