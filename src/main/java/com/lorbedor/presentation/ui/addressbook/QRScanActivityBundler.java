package com.lorbedor.presentation.ui.addressbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class QRScanActivityBundler {
    public static final String TAG = "QRScanActivityBundler";

    public static Bundle saveState(QRScanActivity target, Bundle state) {
        Bundle bundle = state;
        if(bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(QRScanActivity target, Bundle savedState) {
        if(null == savedState) {
            return;
        }
    }

    public static QRScanActivityBundler.Builder build() {
      return new QRScanActivityBundler.Builder();
    }

    public static QRScanActivityBundler.Parser parse(Bundle bundle) {
      return new QRScanActivityBundler.Parser(bundle);
    }

    public static QRScanActivityBundler.Parser parse(Intent intent) {
      // getExtras() returns null for an Intent with no extras, so the Parser can report isNull()
      // even for a non-null Intent.
      return intent == null ? new QRScanActivityBundler.Parser(null) : parse(intent.getExtras());
    }

    public static class Parser {
      private Bundle bundle;

      private Parser(Bundle bundle) {
        this.bundle = bundle;
      }

      public boolean isNull() {
        return bundle == null;
      }

      public void into(QRScanActivity target) {
        if(isNull()) return;
      }
    }

    public static class Builder {
      private int flags;
      private Bundle options;
      private int enterAnimRes = -1;
      private int exitAnimRes = -1;


      private Builder() {}

      public QRScanActivityBundler.Builder addFlag(int flag) {
        // Bitwise OR, so flags add up. Adding 0x2 and then 0x8 leaves 0xA.
        flags = flags | flag;
        return this;
      }

      public QRScanActivityBundler.Builder enterAnimRes(int enterAnimRes) {
        this.enterAnimRes = enterAnimRes;
        return this;
      }

      public QRScanActivityBundler.Builder exitAnimRes(int exitAnimRes) {
        this.exitAnimRes = exitAnimRes;
        return this;
      }

      public QRScanActivityBundler.Builder options(Bundle options) {
        this.options = options;
        return this;
      }

      public Bundle bundle() {
        Bundle bundle = new Bundle();
        // A new, empty Bundle on every call, since Keys declares nothing to write.
        return bundle;
      }

      public Intent intent(Context context) {
        Intent intent = new Intent(context, QRScanActivity.class);
        intent.putExtras(bundle());
        intent.setFlags(flags);
        return intent;
      }

      public void start(Context context) {
        if(options == null) context.startActivity(intent(context));
        else context.startActivity(intent(context), options);
        // Skipped when context is not an Activity, or when both animations still hold the -1
        // marker.
        if(context instanceof Activity && (enterAnimRes != -1 || exitAnimRes != -1))
          ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
      }
    }
    public interface Keys {


    }
}
