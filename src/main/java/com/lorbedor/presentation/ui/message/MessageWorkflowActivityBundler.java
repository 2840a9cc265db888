/*
 * Builds launch intents for MessageWorkflowActivity and parses its extras. The activity takes no
 * arguments, so Keys is empty, bundle() returns a new empty Bundle, and restoreState and
 * Parser.into do nothing. saveState only makes sure a Bundle is returned.
 */
package com.lorbedor.presentation.ui.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class MessageWorkflowActivityBundler {
  public static final String TAG = "MessageWorkflowActivityBundler";
  
  public static Bundle saveState(MessageWorkflowActivity target, Bundle state) {
    // Returns state unchanged, or a new empty Bundle when it is null, so the caller never receives
    // null.
    Bundle bundle = state;
    if (bundle == null) {
      bundle = new Bundle();
    }
    return bundle;
  }
  
  public static MessageWorkflowActivityBundler.Builder build() {
    return new MessageWorkflowActivityBundler.Builder();
  }
  
  public static MessageWorkflowActivityBundler.Parser parse(Bundle bundle) {
    return new MessageWorkflowActivityBundler.Parser(bundle);
  }
  
  public static MessageWorkflowActivityBundler.Parser parse(Intent intent) {
    // A null intent gives a Parser over a null bundle, whose isNull() is then true.
    if (intent == null) {
      return new MessageWorkflowActivityBundler.Parser(null);
    }
    return parse(intent.getExtras());
  }
  
  public static void restoreState(MessageWorkflowActivity target, Bundle bundle) {
  }
  
  public interface Keys {
  }
  
  public static class Builder {
    private int flags;
    
    /**
     * -1 marks an animation as unset; start overrides the transition only when at least one is set
     * and the context is an Activity.
     */
    private int enterAnimRes = -1;
    
    private int exitAnimRes = -1;
    
    private Bundle options;
    
    private Builder() {
    }
    
    public Builder addFlag(int flag) {
      // Flags accumulate by OR, e.g. addFlag(0x1) then addFlag(0x4) gives 0x5.
      flags |= flag;
      return this;
    }
    
    public Builder enterAnimRes(int enterAnimRes) {
      this.enterAnimRes = enterAnimRes;
      return this;
    }
    
    public Builder exitAnimRes(int exitAnimRes) {
      this.exitAnimRes = exitAnimRes;
      return this;
    }
    
    public Builder options(Bundle options) {
      this.options = options;
      return this;
    }
    
    public Bundle bundle() {
      return new Bundle();
    }
    
    public Intent intent(Context context) {
      Intent intent = new Intent(context, MessageWorkflowActivity.class);
      intent.putExtras(bundle());
      // setFlags replaces any flags on the intent with the accumulated value.
      intent.setFlags(flags);
      return intent;
    }
    
    public void start(Context context) {
      // Options present select the two-argument startActivity; otherwise the intent starts without
      // options.
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }
      if (context instanceof Activity && (enterAnimRes != -1 || exitAnimRes != -1)) {
        ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
      }
    }
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public void into(MessageWorkflowActivity target) {
    }
  }
}
