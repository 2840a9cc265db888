/*
 * Moves the noPicNode and isFromLoadedList fields of KcFilePreViewActivity in and out of Bundles.
 * saveState and restoreState copy them to and from the activity's saved state under camel-case
 * keys. Builder packs them as intent extras under the Keys names, and Parser reads those extras
 * back into the activity. The two key sets differ, so Parser cannot read a saved-state bundle and
 * restoreState cannot read intent extras.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.knowledge.Node;

public class KcFilePreViewActivityBundler
{
	public static final String TAG = KcFilePreViewActivityBundler.class.getSimpleName();

	/**
	 * Writes into the given bundle, or into a new one when it is null, and returns it. A null
	 * noPicNode is not written, so restoreState later leaves that field unchanged.
	 */
	public static Bundle saveState(KcFilePreViewActivity target, Bundle state)
	{
		Bundle bundle = state;
		if (bundle == null)
		{
			bundle = new Bundle();
		}
		if (target.noPicNode != null)
		{
			bundle.putParcelable("noPicNode", target.noPicNode);
		}
		bundle.putBoolean("isFromLoadedList", target.isFromLoadedList);
		return bundle;
	}

	public static void restoreState(KcFilePreViewActivity target, Bundle state)
	{
		if (state == null)
		{
			return;
		}
		if (state.containsKey("noPicNode"))
		{
			target.noPicNode = state.getParcelable("noPicNode");
		}
		// When the key is absent, the field keeps its current value.
		target.isFromLoadedList = state.getBoolean("isFromLoadedList", target.isFromLoadedList);
	}

	public static Builder build()
	{
		return new Builder();
	}

	public static Parser parse(Bundle extras)
	{
		return new Parser(extras);
	}

	public static Parser parse(Intent intent)
	{
		// A null intent gives a Parser whose has methods return false and whose getters return
		// null or the given default.
		return intent == null ? new Parser(null) : parse(intent.getExtras());
	}

	public interface Keys
	{
		String NO_PIC_NODE = "no_pic_node";
		String IS_FROM_LOADED_LIST = "is_from_loaded_list";
	}

	public static class Builder
	{
		private Node noPicNode;
		/**
		 * Boxed so that an unset flag is left out of the bundle rather than written as false.
		 */
		private Boolean isFromLoadedList;

		private Builder()
		{
		}

		public Builder noPicNode(Node noPicNode)
		{
			this.noPicNode = noPicNode;
			return this;
		}

		public Builder isFromLoadedList(boolean isFromLoadedList)
		{
			this.isFromLoadedList = isFromLoadedList;
			return this;
		}

		public Bundle bundle()
		{
			Bundle bundle = new Bundle();
			if (noPicNode != null)
			{
				bundle.putParcelable(Keys.NO_PIC_NODE, noPicNode);
			}
			if (isFromLoadedList != null)
			{
				bundle.putBoolean(Keys.IS_FROM_LOADED_LIST, isFromLoadedList);
			}
			return bundle;
		}

		public Intent intent(Context context)
		{
			Intent intent = new Intent(context, KcFilePreViewActivity.class);
			Bundle bundle = bundle();
			intent.putExtras(bundle);
			return intent;
		}

		public void start(Context context)
		{
			context.startActivity(intent(context));
		}
	}

	public static class Parser
	{
		private Bundle bundle;

		private Parser(Bundle bundle)
		{
			this.bundle = bundle;
		}

		public boolean isNull()
		{
			return bundle == null;
		}

		public boolean hasNoPicNode()
		{
			return !isNull() && bundle.containsKey(Keys.NO_PIC_NODE);
		}

		public Node noPicNode()
		{
			return isNull() ? null : (Node) bundle.getParcelable(Keys.NO_PIC_NODE);
		}

		public boolean hasIsFromLoadedList()
		{
			return !isNull() && bundle.containsKey(Keys.IS_FROM_LOADED_LIST);
		}

		public boolean isFromLoadedList(boolean defaultValue)
		{
			return isNull() ? defaultValue : (boolean) bundle.getBoolean(Keys.IS_FROM_LOADED_LIST, defaultValue);
		}

		/**
		 * Only keys present in the extras overwrite fields. For example, extras holding just
		 * no_pic_node leave isFromLoadedList at its existing value.
		 */
		public void into(KcFilePreViewActivity target)
		{
			if (hasNoPicNode())
			{
				target.noPicNode = noPicNode();
			}
			if (hasIsFromLoadedList())
			{
				target.isFromLoadedList = isFromLoadedList(target.isFromLoadedList);
			}
		}
	}
}
