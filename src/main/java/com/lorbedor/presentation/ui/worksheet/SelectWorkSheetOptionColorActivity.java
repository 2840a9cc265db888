package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.R;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import in.workarounds.bundler.Bundler;
import java.util.List;

/**
 * The color of an option of an option field, from the option palette; the pick (a "#rrggbb"
 * string) is the activity result.
 */
public class SelectWorkSheetOptionColorActivity extends WorkSheetSimpleSelectActivity {

    /** The palette options are colored from. */
    static final String[] COLORS = {"#2196F3", "#08C9C9", "#00C345", "#FAD714", "#FF9300", "#F52222",
            "#EB2F96", "#7500EA", "#2D46C4", "#484848", "#C9E6FC", "#C3F2F2"};

    TaskProjectOption mSelectedOption;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_option_color);
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        String current = mSelectedOption != null ? mSelectedOption.getColor() : null;
        for (String color : COLORS) {
            choices.add(new Choice(color, color, color.equalsIgnoreCase(current)));
        }
    }

    @Override
    protected void onChoose(Choice choice) {
        finishWithResult(choice.value);
    }
}
