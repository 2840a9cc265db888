/*
 * Offers two choices, camera or image, and reports the pick as an integer to whichever host
 * implements onChoiceListener. The host is found at attach time, and onClick maps the camera view
 * to 1 and the image view to 2.
 */
package com.cyvelix.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class ChatByOtherFragment extends BaseFragment implements View.OnClickListener {

    private onChoiceListener listener;

    private TextView tvChatByCamera;
    private TextView tvChatByImg;

    @SuppressLint("ValidFragment")
    public ChatByOtherFragment() {
    }

    public static ChatByOtherFragment getInstance() {
        return new ChatByOtherFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is checked before the parent fragment, so when both implement the interface
        // the activity receives the choice. A host with neither fails at attach time, not on the
        // first click.
        if (activity instanceof onChoiceListener) {
            listener = (onChoiceListener) activity;
        } else if (getParentFragment() instanceof onChoiceListener){
            listener = (onChoiceListener) getParentFragment();
        }else {
            throw new IllegalArgumentException(activity + " must implement interface " + onChoiceListener.class.getSimpleName());
        }

    }

    @Override
    protected void attachViews(View layoutView) {
        // A name missing from kf5_layout_chat_by_other throws from getWidgetByID when the view is
        // created.
        tvChatByCamera = getWidgetByID("kf5_textview_choice_from_camera");
        tvChatByCamera.setOnClickListener(this);
        tvChatByImg = getWidgetByID("kf5_textview_choice_from_image");
        tvChatByImg.setOnClickListener(this);

    }

    @Override
    protected String getLayoutName() {
        return "kf5_layout_chat_by_other";
    }

    @Override
    @Instrumented
    public void onClick(View v) {
       VdsAgent.onClick(this, v);
       // Clicks are matched by identity against the fields bound in attachViews; clicks on any
       // other view are ignored.
       if(v == tvChatByCamera){
           if (listener != null) {
               listener.onChoice(1);
           }
       }else if(v == tvChatByImg){
           if (listener != null) {
               listener.onChoice(2);
           }
       }
    }

    /**
     * type is 1 for the camera entry and 2 for the image entry.
     */
    public interface onChoiceListener {
        void onChoice(int type);
    }
}
