/*
 * Moves a CommonFileFragment's pageType and node into and out of Bundles. Builder packs them into
 * a new fragment's arguments, Parser reads them back and copies present values into a fragment,
 * and saveState/restoreState carry the same two fields across instance state. Arguments store the
 * page type under Keys.PAGE_TYPE, while instance state uses the literal "pageType", so each pair
 * of methods reads only what its partner wrote.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.os.Bundle;

import com.lorbedor.data.model.net.knowledge.Node;

public class CommonFileFragmentBundler {
  public static final String TAG = "CommonFileFragmentBundler";

  public interface Keys {
    String PAGE_TYPE = "page_type";

    String NODE = "node";
  }

  /**
   * Writes into the given bundle, or a new one when it is null; a null node is left out, so
   * restoreState then keeps the fragment's current node.
   */
  public static Bundle saveState(CommonFileFragment target, Bundle state) {
    Bundle bundle = state;
    if (bundle == null) {
      bundle = new Bundle();
    }
    bundle.putInt("pageType", target.pageType);
    if(target.node != null) {
      bundle.putParcelable(Keys.NODE, target.node);
    }
    return bundle;
  }

  public static void restoreState(CommonFileFragment target, Bundle state) {
    if (state != null) {
      // Falls back to the current pageType when the key is absent.
      target.pageType = state.getInt("pageType", target.pageType);
      if (state.containsKey(Keys.NODE)) {
        target.node = (Node) state.getParcelable(Keys.NODE);
      }
    }
  }

  public static CommonFileFragmentBundler.Builder build() {
    return new CommonFileFragmentBundler.Builder();
  }

  public static CommonFileFragmentBundler.Parser parse(Bundle bundle) {
    return new CommonFileFragmentBundler.Parser(bundle);
  }

  public static class Builder {
    /**
     * Boxed so an unset page type is left out of the bundle instead of being written as 0.
     */
    private Integer pageType;

    private Node node;

    private Builder() {
    }

    public Builder pageType(int pageType) {
      this.pageType = pageType;
      return this;
    }

    public Builder node(Node node) {
      this.node = node;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (pageType != null) bundle.putInt(Keys.PAGE_TYPE, pageType);
      if (node != null) bundle.putParcelable(Keys.NODE, node);
      return bundle;
    }

    public CommonFileFragment create() {
      CommonFileFragment fragment = new CommonFileFragment();
      fragment.setArguments(bundle());
      return fragment;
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

    public boolean hasPageType() {
      return !isNull() && bundle.containsKey(Keys.PAGE_TYPE);
    }

    public int pageType(int defaultVal) {
      return !isNull() ? bundle.getInt(Keys.PAGE_TYPE, defaultVal) : defaultVal;
    }

    public boolean hasNode() {
      return !isNull() && bundle.containsKey(Keys.NODE);
    }

    public Node node() {
      return isNull() ? null : (Node) bundle.getParcelable(Keys.NODE);
    }

    /**
     * Overwrites only fields whose keys are present; a null bundle changes nothing.
     */
    public void into(CommonFileFragment target) {
      if (hasPageType()) {
        target.pageType = pageType(target.pageType);
      }
      if (hasNode()) {
        target.node = node();
      }
    }
  }
}
