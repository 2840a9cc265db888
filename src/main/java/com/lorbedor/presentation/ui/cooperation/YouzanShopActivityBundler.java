/*
 * Builds launch Intents for YouzanShopActivity and parses its extras. No extras are defined, so
 * the Bundle it writes is always empty and Parser.into changes nothing. Builder collects intent
 * flags, transition animations and start options, then start() launches the activity with them.
 */
package com.lorbedor.presentation.ui.cooperation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class YouzanShopActivityBundler {

    public static final String TAG = YouzanShopActivityBundler.class.getSimpleName();

    public interface Keys {
    }

    public static Bundle saveState(YouzanShopActivity target, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(YouzanShopActivity target, Bundle bundle) {
    }

    public static Builder build(){
        return new Builder();
    }

    public static Parser parse(Bundle bundle){
        return new Parser(bundle);
    }

    public static Parser parse(Intent intent){
        // A null Intent yields a Parser whose isNull() is true rather than throwing.
        return intent == null ? new Parser(null) : parse(intent.getExtras());
    }

    public static class Builder {
        private int flags;
        private int enterAnimRes;
        private int exitAnimRes;
        private Bundle options;
        private Builder(){
        }

        public Builder addFlag(int flag){
            // Flags accumulate by bitwise OR, so two addFlag calls with different launch flags
            // keep both.
            flags |= flag;
            return this;
        }

        public Builder enterAnimRes(int res){
            enterAnimRes = res;
            return this;
        }

        public Builder exitAnimRes(int res){
            exitAnimRes = res;
            return this;
        }

        public Builder options(Bundle options){
            this.options = options;
            return this;
        }

        public Bundle bundle(){
            Bundle bundle = new Bundle();
            return bundle;
        }

        public Intent intent(Context context){
            Intent intent = new Intent(context, YouzanShopActivity.class);
            intent.putExtras(this.bundle());
            // setFlags replaces any flags on the Intent with the accumulated set; with no addFlag
            // calls it sets 0.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context){
            // The two-argument startActivity is used only when options were given, so the options
            // Bundle reaches the platform.
            if(options == null) {
                context.startActivity(intent(context));
            } else {
                context.startActivity(intent(context), options);
            }
            // overridePendingTransition exists only on Activity, so from any other Context the
            // animation resources are ignored; left at 0 they request no animation.
            if(context instanceof Activity) {
                ((Activity)context).overridePendingTransition(enterAnimRes, exitAnimRes);
            }
        }
    }

    public static class Parser {

        private Bundle bundle;

        private Parser(Bundle bundle){
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public void into(YouzanShopActivity target){
        }
    }
}
