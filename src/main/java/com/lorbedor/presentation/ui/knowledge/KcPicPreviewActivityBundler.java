/*
 * Carries the three launch arguments of KcPicPreviewActivity (a selected Node, a list of picture
 * Nodes and a loaded-list flag) through Android Bundles. Builder collects the optional values and
 * turns them into a Bundle, an Intent or a started activity. Parser reads the same keys back from
 * an Intent or Bundle and copies only the keys that are present into the activity's fields.
 * saveState and restoreState persist the same three fields across activity recreation, using
 * camelCase keys that differ from the launch-extra keys.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.knowledge.Node;

import java.util.ArrayList;

public class KcPicPreviewActivityBundler
{
    public static class Builder
    {

        public Bundle bundle()
        {
            Bundle bundle1 = new Bundle();
            // Each value is written only when it was set, so Parser's has-checks can tell an unset
            // value from a set one; calling isFromLoadedList(false) still writes false, because
            // the boxed Boolean is non-null.
            if(selectedNode != null)
                bundle1.putParcelable("selected_node", selectedNode);
            if(picNodeList != null)
                bundle1.putParcelableArrayList("pic_node_list", picNodeList);
            if(isFromLoadedList != null)
                bundle1.putBoolean("is_from_loaded_list", isFromLoadedList.booleanValue());
            return bundle1;
        }

        public Intent intent(Context context)
        {
            Intent intent = new Intent(context, KcPicPreviewActivity.class);
            intent.putExtras(bundle());
            return intent;
        }

        public void start(Context context)
        {
            context.startActivity(intent(context));
        }

        public Builder isFromLoadedList(boolean flag)
        {
            isFromLoadedList = Boolean.valueOf(flag);
            return this;
        }

        public Builder picNodeList(ArrayList<Node> arraylist)
        {
            picNodeList = arraylist;
            return this;
        }

        public Builder selectedNode(Node node)
        {
            selectedNode = node;
            return this;
        }

        /**
         * The flag is boxed so that null can mean never set, unlike the primitive field on the
         * activity.
         */
        private Boolean isFromLoadedList;
        private ArrayList<Node> picNodeList;
        private Node selectedNode;

        /**
         * Being private, instances come only from build().
         */
        private Builder()
        {
        }

    }

    /**
     * These strings match the literals written by Builder and read by Parser; saveState and
     * restoreState use their own camelCase keys instead.
     */
    public interface Keys
    {

        public static final String IS_FROM_LOADED_LIST = "is_from_loaded_list";
        public static final String PIC_NODE_LIST = "pic_node_list";
        public static final String SELECTED_NODE = "selected_node";
    }

    public static class Parser
    {

        private Parser(Bundle bundle)
        {
            this.bundle = bundle;
        }

        /**
         * A field keeps its current value when its key is absent, and the flag's current value
         * also serves as the fallback passed to isFromLoadedList.
         */
        public void into(KcPicPreviewActivity kcpicpreviewactivity)
        {
            if(hasSelectedNode())
                kcpicpreviewactivity.selectedNode = selectedNode();
            if(hasPicNodeList())
                kcpicpreviewactivity.picNodeList = picNodeList();
            if(hasIsFromLoadedList())
                kcpicpreviewactivity.isFromLoadedList = isFromLoadedList(kcpicpreviewactivity.isFromLoadedList);
        }

        public ArrayList<Node> picNodeList()
        {
            if(isNull())
                return null;
            else
                return bundle.getParcelableArrayList("pic_node_list");
        }

        public Node selectedNode()
        {
            if(isNull())
                return null;
            else
                return (Node)bundle.getParcelable("selected_node");
        }

        public boolean hasIsFromLoadedList()
        {
            return !isNull() && bundle.containsKey("is_from_loaded_list");
        }

        /**
         * The argument is returned when there is no bundle or no such key; for example,
         * isFromLoadedList(true) on an empty bundle gives true.
         */
        public boolean isFromLoadedList(boolean flag)
        {
            if(!isNull())
                return bundle.getBoolean("is_from_loaded_list", flag);
            else
                return flag;
        }

        public boolean hasPicNodeList()
        {
            return !isNull() && bundle.containsKey("pic_node_list");
        }

        public boolean hasSelectedNode()
        {
            return !isNull() && bundle.containsKey("selected_node");
        }

        /**
         * This is true when parse got a null Bundle, a null Intent, or an Intent whose getExtras
         * returned null. In those cases every getter yields null or its default instead of
         * throwing.
         */
        public boolean isNull()
        {
            return bundle == null;
        }

        private Bundle bundle;
    }


    public KcPicPreviewActivityBundler()
    {
    }

    public static Builder build()
    {
        return new Builder();
    }

    /**
     * A new Bundle is created when none is passed, and the given or new Bundle is returned. The
     * flag is always written because the activity field is a primitive, while null Nodes are
     * skipped.
     */
    public static Bundle saveState(KcPicPreviewActivity kcpicpreviewactivity, Bundle bundle)
    {
        if(bundle == null)
            bundle = new Bundle();
        if(kcpicpreviewactivity.selectedNode != null)
            bundle.putParcelable("selectedNode", kcpicpreviewactivity.selectedNode);
        if(kcpicpreviewactivity.picNodeList != null)
            bundle.putParcelableArrayList("picNodeList", kcpicpreviewactivity.picNodeList);
        bundle.putBoolean("isFromLoadedList", kcpicpreviewactivity.isFromLoadedList);
        return bundle;
    }

    /**
     * A null bundle, as on first creation, leaves every field as it is. The flag falls back to its
     * current value when its key is missing.
     */
    public static void restoreState(KcPicPreviewActivity kcpicpreviewactivity, Bundle bundle)
    {
        if(bundle == null)
            return;
        if(bundle.containsKey("selectedNode"))
            kcpicpreviewactivity.selectedNode = (Node)bundle.getParcelable("selectedNode");
        if(bundle.containsKey("picNodeList"))
            kcpicpreviewactivity.picNodeList = bundle.getParcelableArrayList("picNodeList");
        kcpicpreviewactivity.isFromLoadedList = bundle.getBoolean("isFromLoadedList", kcpicpreviewactivity.isFromLoadedList);
    }

    public static Parser parse(Bundle bundle1)
    {
        return new Parser(bundle1);
    }

    /**
     * A null Intent still yields a usable Parser, so callers need no null check before calling
     * into.
     */
    public static Parser parse(Intent intent)
    {
        Parser parser;
        if(intent == null)
            parser = new Parser(null);
        else
            parser = parse(intent.getExtras());
        return parser;
    }

    public static final String TAG = "KcPicPreviewActivityBundler";
}
