/*
 * Carries a Session into ChatMemberAtActivity through intent extras. Builder collects the session,
 * intent flags, start options and transition animations, writes the session under the m_session
 * key and starts the activity. Parser reads that same key back from a Bundle or Intent and copies
 * it into the activity's mSession field. Both sides depend on the shared Keys constant, so
 * changing the key on one side alone would make the session arrive as missing.
 */
package com.lorbedor.presentation.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.local.chat.Session;

public class ChatMemberAtActivityBundler {
    public static final String TAG = "ChatMemberAtActivityBundler";

    /**
     * Extra keys shared by Builder and Parser; the session is stored under this key as a
     * Parcelable.
     */
    public interface Keys{
        String M_SESSION = "m_session";
    }

    public static Builder build(){
        return new Builder();
    }


    /**
     * Wraps a possibly null Bundle so callers can query it without their own null checks.
     */
    public static class Parser{
        private Bundle bundle;
        private Parser(Bundle bundle){
            this.bundle = bundle;
        }

        public boolean isNull(){
            return bundle == null;
        }

        public boolean hasMSession(){
            return !isNull() && bundle.containsKey(Keys.M_SESSION);
        }

        /**
         * Returns null both when there is no bundle and when the key is absent, so use hasMSession
         * to tell whether the key was present.
         */
        public Session mSession(){
            if(isNull()){
               return null; 
            }
            return bundle.getParcelable(Keys.M_SESSION);
        }

        /**
         * Leaves holder.mSession untouched when the key is absent, so a value already set on the
         * activity survives.
         */
        public void into(ChatMemberAtActivity holder){
            if(hasMSession()){
                holder.mSession = mSession();
            }
        }

    }

    public static Parser parse(Bundle bundle){
        return new Parser(bundle);
    }

    /**
     * A null intent yields a Parser over a null bundle, whose queries report nothing present
     * rather than throwing.
     */
    public static Parser parse(Intent intent){
        if (intent == null){
            return new Parser(null);
        }
        return parse(intent.getExtras());
    }

    /**
     * Writes no fields into the bundle; it only guarantees that a non-null Bundle is returned.
     */
    public static Bundle saveState(ChatMemberAtActivity holder, Bundle savedInstanceState){
        if (savedInstanceState == null){
            savedInstanceState = new Bundle();
        }
        return savedInstanceState;
    }

    public static void restoreState(ChatMemberAtActivity holder, Bundle savedInstanceState){

    }

    public static class Builder {
        private Session mSession;

        private int flags;
        /**
         * -1 marks an animation as not set; start overrides the transition only when at least one
         * of the two is set.
         */
        private int enterAnimRes = -1;
        private int exitAnimRes = -1;
        private Bundle options;



        private Builder() {
        }


        public Builder mSession(Session session){
            this.mSession = session;
            return this;
        }

        /**
         * Flags accumulate by bitwise OR, so repeated calls combine rather than replace each
         * other.
         */
        public Builder addFlag(int flag){
            this.flags |= flag;
            return this;
        }

        public Builder enterAnimRes(int enterRes){
            this.enterAnimRes = enterRes;
            return this;
        }

        public Builder exitAnimRes(int exitRes){
            this.exitAnimRes = exitRes;
            return this;
        }

        public Builder options(Bundle o){
            this.options = o;
            return this;
        }


        public Bundle bundle(){
            Bundle bundle = new Bundle();

             // A null session is left out rather than stored, so hasMSession on the receiving side
             // reports false.
             if (mSession != null) {
                bundle.putParcelable(Keys.M_SESSION, mSession);
            }

            return bundle;
        }

        public Intent intent(Context context){
            Intent intent = new Intent(context, ChatMemberAtActivity.class);
            intent.putExtras(bundle());
            // setFlags replaces any flags on the new intent with the accumulated set.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context){
            if(options == null){
                context.startActivity(intent(context));
            }else {
                context.startActivity(intent(context), options);
            }

            // overridePendingTransition exists only on Activity, so a non-Activity context starts
            // without custom animations. If only one resource was set, the other is passed as -1.
            if(context instanceof Activity){
                if(enterAnimRes != -1 || exitAnimRes != -1){
                    ((Activity)context).overridePendingTransition(enterAnimRes, exitAnimRes);
                }
            }
        }

    }


}
