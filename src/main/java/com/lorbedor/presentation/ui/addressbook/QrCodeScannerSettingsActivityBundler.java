package com.lorbedor.presentation.ui.addressbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class QrCodeScannerSettingsActivityBundler {
    public static final String TAG = "QrCodeScannerSettingsActivityBundler";

    /**
     * Never null on return. A null state is replaced by a new Bundle, and a non-null one comes
     * back unchanged.
     */
    public static Bundle saveState(QrCodeScannerSettingsActivity target, Bundle state) {
        Bundle bundle = state;
        if(bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(QrCodeScannerSettingsActivity target, Bundle savedState) {
        if(null == savedState) {
            return;
        }
    }

    public static QrCodeScannerSettingsActivityBundler.Builder build() {
      return new QrCodeScannerSettingsActivityBundler.Builder();
    }

    public static QrCodeScannerSettingsActivityBundler.Parser parse(Bundle bundle) {
      return new QrCodeScannerSettingsActivityBundler.Parser(bundle);
    }

    public static QrCodeScannerSettingsActivityBundler.Parser parse(Intent intent) {
      // A null Intent yields a Parser over null rather than a null Parser, so callers can call
      // isNull() or into without checking.
      return intent == null ? new QrCodeScannerSettingsActivityBundler.Parser(null) : parse(intent.getExtras());
    }

    public static class Parser {
      private Bundle bundle;

      private Parser(Bundle bundle) {
        this.bundle = bundle;
      }

      public boolean isNull() {
        return bundle == null;
      }

      public void into(QrCodeScannerSettingsActivity target) {
        if(isNull()) return;
      }
    }

    public static class Builder {
      private int flags;
      private Bundle options;
      private int enterAnimRes = -1;
      private int exitAnimRes = -1;


      private Builder() {}

      public QrCodeScannerSettingsActivityBundler.Builder addFlag(int flag) {
        flags = flags | flag;
        return this;
      }

      public QrCodeScannerSettingsActivityBundler.Builder enterAnimRes(int enterAnimRes) {
        this.enterAnimRes = enterAnimRes;
        return this;
      }

      public QrCodeScannerSettingsActivityBundler.Builder exitAnimRes(int exitAnimRes) {
        this.exitAnimRes = exitAnimRes;
        return this;
      }

      public QrCodeScannerSettingsActivityBundler.Builder options(Bundle options) {
        this.options = options;
        return this;
      }

      public Bundle bundle() {
        Bundle bundle = new Bundle();
        return bundle;
      }

      public Intent intent(Context context) {
        Intent intent = new Intent(context, QrCodeScannerSettingsActivity.class);
        intent.putExtras(bundle());
        // setFlags overwrites any flags on the Intent with exactly what addFlag accumulated. With
        // no addFlag call this is 0.
        intent.setFlags(flags);
        return intent;
      }

      public void start(Context context) {
        // Without options the plain startActivity(Intent) is used. A non-null options Bundle is
        // passed as the second argument.
        if(options == null) context.startActivity(intent(context));
        else context.startActivity(intent(context), options);
        // Runs after the launch, as overridePendingTransition requires, and only for an Activity
        // context with at least one animation changed from -1.
        if(context instanceof Activity && (enterAnimRes != -1 || exitAnimRes != -1))
          ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
      }
    }
    public interface Keys {


    }
}
