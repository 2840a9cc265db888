/*
 * Turns a parsed web-page nav-bar config into native Toolbar content: a navigation icon, a left
 * label, a title label and up to three right-side menu action views. Each of these is wired so
 * taps and dropdown picks report back through MDH5Interface.fireNavBarItemAction with slot name,
 * index, mode, action, text, value and option position. Colors come from each node's color or
 * colorInDark, chosen by the current night mode. Icons are decoded from base64 or data URIs as
 * raster images or rendered SVG, and http(s) icons in right slots go to ImageLoader. restoreNavBar
 * undoes the back, left and title changes, and a deprecated path builds right-side views from a
 * legacy button list and reports clicks by list index.
 */
package com.lorbedor.presentation.util.app;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.caverock.androidsvg.SVG;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lorbedor.R;
import com.lorbedor.data.model.local.app.MDH5NavBarButton;
import com.lorbedor.data.model.local.app.MDH5NavBarNode;
import com.lorbedor.data.model.local.app.MDH5NavConfig;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.view.bottomsheet.TitleBottomSheet;
import com.lorbedor.presentation.util.view.bottomsheet.TitleBottomSheetEntity;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the H5-visible Toolbar surface from {@link MDH5NavConfig}.
 * <p>
 * The view carries three explicit slots — {@code back} (navigation button),
 * {@code left} (TextView between the nav button and the title), and up to three
 * {@code right} menu action views.
 */
public class NavBarControlUtils {

	/**
	 * Slot names sent as the first argument of fireNavBarItemAction, so the page can tell which
	 * part of the bar fired.
	 */
	private static final String SLOT_BACK = "back";
	private static final String SLOT_LEFT = "left";
	private static final String SLOT_TITLE = "title";
	private static final String SLOT_RIGHT = "right";

	/**
	 * "tap" is sent for a direct click, and for a dropdown that has no options; "select" is sent
	 * when a dropdown option is picked.
	 */
	private static final String ACTION_TAP = "tap";
	private static final String ACTION_SELECT = "select";

	/**
	 * Sizes in dp, turned into px by dp(). The BUTTON_ values style the outlined "button" mode.
	 */
	private static final int BUTTON_CORNER_DP = 4;
	private static final int BUTTON_STROKE_DP = 1;
	private static final int BUTTON_PADDING_H_DP = 14;
	private static final int BUTTON_PADDING_V_DP = 6;

	private static final int TEXT_PADDING_H_DP = 12;
	private static final int TEXT_MIN_HEIGHT_DP = 48;
	private static final int ICON_PADDING_DP = 12;
	private static final int ICON_SIZE_DP = 24;
	/** Icon size used by legacy buttons */
	private static final int ICON_SIZE_LEGACY_DP = 32;

	/**
	 * Build the native Toolbar surface from an H5-supplied {@link MDH5NavConfig}.
	 *
	 * @param config     parsed payload
	 * @param toolbar    the shared toolbar (back button + right actions)
	 * @param leftView   dedicated H5 left label anchored between back and title
	 * @param titleView  dedicated H5 title view
	 * @param menu       toolbar menu the right slots are added to
	 * @param context    any context, used for theme/density
	 * @param h5         callback target for {@code fireNavBarItemAction}
	 */
	public static void buildNavBar(MDH5NavConfig config,
								   Toolbar toolbar,
								   TextView leftView,
								   TextView titleView,
								   Menu menu,
								   Context context,
								   MDH5Interface h5) {
		// Nothing is built without a config or context. Toolbar, views and menu are checked later,
		// each by the builder that uses them.
		if (config == null || context == null) return;

		// Read once so every slot makes the same light/dark color choice.
		final boolean dark = isDarkMode(context);

		if (toolbar != null) {
			// Empties the toolbar's own title so only titleView shows it. A zero inset lets
			// leftView sit right after the navigation button.
			toolbar.setTitle("");
			toolbar.setContentInsetStartWithNavigation(0);
		}
		// config.back is raw JSON (boolean, string or object), so it is normalized first. A null
		// result leaves the current navigation icon untouched.
		buildBackSlot(normalizeBackNode(config.back), toolbar, dark, context, h5);

		// A missing left or title node hides that view and drops its click listener, so content
		// from an earlier build does not stay on screen.
		if (config.left != null) {
			applyNodeToTextView(config.left, leftView, SLOT_LEFT, -1, dark, context, h5);
		} else {
			hideTextView(leftView);
		}
		if (config.title != null) {
			applyNodeToTextView(config.title, titleView, SLOT_TITLE, -1, dark, context, h5);
		} else {
			hideTextView(titleView);
		}

		// Menu items are only appended here, never removed, so clearing the menu between builds is
		// up to the caller.
		buildRightSlots(config.right, menu, dark, context, h5);
	}

	/**
	 * Clears the navigation button and hides the H5 left and title views.
	 */
	public static void restoreNavBar(Toolbar toolbar, TextView leftView, TextView titleView) {
		// Removing the icon and listener undoes buildBackSlot, and the start inset leaves the 0
		// set by buildNavBar. Menu items added for right slots are not removed here.
		if (toolbar != null) {
			toolbar.setNavigationIcon(null);
			toolbar.setNavigationOnClickListener(null);
			// 还原为 16dp
			toolbar.setContentInsetStartWithNavigation(dp(toolbar.getContext(), 16));
		}
		hideTextView(leftView);
		hideTextView(titleView);
	}

	/**
	 * Backward-compatible path for the legacy {@code MDH5NavBarButton} list.
	 * Only applies the first 3 buttons (L2R) to the toolbar as right-side
	 * actions. The native back navigation icon and title are not touched.
	 *
	 * @deprecated Use {@link #buildNavBar} instead.
	 */
	@Deprecated
	public static void buildH5NavBarButtons(Menu menu,
											List<MDH5NavBarButton> buttons,
											Context context,
											MDH5Interface h5) {
		// Empty or missing lists add nothing. Beyond three, the extra buttons are ignored.
		if (buttons == null || buttons.isEmpty() || context == null) return;

		final int count = Math.min(buttons.size(), 3);
		final boolean dark = isDarkMode(context);

		for (int i = 0; i < count; i++) {
			final MDH5NavBarButton btn = buttons.get(i);
			// Order value i keeps the list order, left to right.
			final MenuItem item = menu.add(Menu.NONE, Menu.NONE, i, "");
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

			// Copy used by the lambda: the second button reports index 1.
			final int index = i;
			final View view = buildLegacyButtonView(btn, dark, context, () -> {
				if (h5 != null) h5.fireNavBarBtnClicked(index);
			});
			// Types other than "text" and "custom" give null, which leaves a blank menu item with
			// no action view.
			if (view != null) {
				item.setActionView(view);
			}
		}
	}

	// ───────────── Back slot ─────────────

	private static void buildBackSlot(MDH5NavBarNode node,
									  Toolbar toolbar,
									  boolean dark,
									  Context context,
									  MDH5Interface h5) {
		// A null node leaves the navigation button as it was, while an invisible node clears both
		// icon and listener.
		if (node == null || toolbar == null) return;
		if (!node.isVisible()) {
			toolbar.setNavigationIcon(null);
			toolbar.setNavigationOnClickListener(null);
			return;
		}
		final int resolvedColor = resolveColor(node, dark, context);
		final String text = TextUtils.isEmpty(node.text) ? "" : node.text;
		// This mode defaults to "button" only for the reported action. Text rendering checks
		// node.mode itself, so only an explicit "text" mode with non-empty text draws a text
		// drawable.
		final String mode = TextUtils.isEmpty(node.mode) ? "button" : node.mode;
		if ("text".equals(node.mode) && !TextUtils.isEmpty(text)) {
			// 文字模式：setNavigationIcon 显示文字
			toolbar.setNavigationIcon(createTextNavDrawable(text, resolvedColor, 16f, context));
		} else if (!TextUtils.isEmpty(node.icon)) {
			// If the icon fails to decode, setNavigationIcon is not called and the previous icon
			// stays.
			final int px = dp(context, ICON_SIZE_DP);
			final Drawable drawable = loadIconDrawable(node.icon, px, context);
			if (drawable != null) {
				final Drawable tinted = DrawableCompat.wrap(drawable.mutate());
				DrawableCompat.setTint(tinted, resolvedColor);
				toolbar.setNavigationIcon(tinted);
			}
		} else {
			// With neither text nor icon, the theme's up arrow is used.
			toolbar.setNavigationIcon(resolveDefaultUpIndicator(context));
		}
		// Back always reports index 0 and action tap, with its text or "" and no value or
		// position.
		toolbar.setNavigationOnClickListener(v -> h5.fireNavBarItemAction(SLOT_BACK, 0, mode, ACTION_TAP, text, null, -1));
	}

	// ───────────── Right slots ─────────────

	private static void buildRightSlots(List<MDH5NavBarNode> nodes,
										Menu menu,
										boolean dark,
										Context context,
										MDH5Interface h5) {
		if (nodes == null || nodes.isEmpty()) return;

		// Items are added last to first with order count-1-i: with three nodes, node 2 gets order
		// 0 and node 0 gets order 2. The reported index stays i, the node's position in the list.
		final int count = Math.min(nodes.size(), 3);
		for (int i = count - 1; i >= 0; i--) {
			final MDH5NavBarNode node = nodes.get(i);
			final MenuItem item = menu.add(Menu.NONE, Menu.NONE, count - 1 - i, "");
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

			final View view = buildActionView(node, SLOT_RIGHT, i, dark, context, h5);
			if (view != null) {
				item.setActionView(view);
			}
		}
	}

	// ───────────── View builders ─────────────

	private static void applyNodeToTextView(MDH5NavBarNode node,
											TextView view,
											String slot,
											int index,
											boolean dark,
											Context context,
											MDH5Interface h5) {
		// The view is reused across builds, so every property set below is also reset on the other
		// branch.
		if (node == null || view == null) return;

		final int resolvedColor = resolveColor(node, dark, context);
		view.setTextColor(resolvedColor);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
		view.setGravity(Gravity.CENTER);
		view.setMinHeight(dp(context, TEXT_MIN_HEIGHT_DP));

		// Icon-only when an icon is given and the text is empty. The icon becomes an ImageSpan
		// over a single space, so it sits inside the text and follows the gravity. Only inline
		// payloads work here; an http(s) icon gives an empty label.
		if (!TextUtils.isEmpty(node.icon) && TextUtils.isEmpty(node.text)) {
			final int px = dp(context, ICON_SIZE_DP);
			final Drawable drawable = loadIconDrawable(node.icon, px, context);
			if (drawable != null) {
				final Drawable tinted = DrawableCompat.wrap(drawable.mutate());
				DrawableCompat.setTint(tinted, resolvedColor);
				// ImageSpan draws at the drawable's bounds, so they must be set to the icon size.
				tinted.setBounds(0, 0, px, px);
				final SpannableStringBuilder sp = new SpannableStringBuilder(" ");
				sp.setSpan(new ImageSpan(tinted, ImageSpan.ALIGN_BASELINE), 0, 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
				view.setText(sp);
			} else {
				view.setText("");
			}
			view.setCompoundDrawables(null, null, null, null);
		} else {
			final String text = TextUtils.isEmpty(node.text) ? "" : node.text;
			// A dropdown is single-line and ellipsized in the middle. The title is capped at
			// 160dp, while the left slot has no cap.
			if ("dropdown".equals(node.mode)) {
				view.setSingleLine(true);
				view.setEllipsize(TextUtils.TruncateAt.MIDDLE);
				view.setMaxWidth(SLOT_TITLE.equals(slot) ? dp(context, 160) : Integer.MAX_VALUE);
				view.setText(buildDropdownText(text, node.tintArrow, resolvedColor, context));
			} else {
				view.setSingleLine(false);
				view.setEllipsize(null);
				view.setMaxWidth(Integer.MAX_VALUE);
				view.setText(text);
			}
			view.setCompoundDrawables(null, null, null, null);
		}

		// "button" mode gets an outlined background and symmetric padding. Other modes get a 4dp
		// start padding in the left slot so it hugs the navigation button, and 12dp elsewhere.
		if ("button".equals(node.mode)) {
			applyButtonBackground(view, resolvedColor, context);
			final int ph = dp(context, BUTTON_PADDING_H_DP);
			final int pv = dp(context, BUTTON_PADDING_V_DP);
			view.setPadding(ph, pv, ph, pv);
		} else {
			view.setBackground(null);
			final int left = SLOT_LEFT.equals(slot) ? dp(context, 4) : dp(context, TEXT_PADDING_H_DP);
			view.setPadding(left, 0, dp(context, TEXT_PADDING_H_DP), 0);
		}
		// The reported mode defaults to "text" here, unlike the "button" default used for back and
		// icon actions.
		final String mode = TextUtils.isEmpty(node.mode) ? "text" : node.mode;
		final String resolvedText = TextUtils.isEmpty(node.text) ? "" : node.text;
		// buildNavBar passes -1 for left and title, so they report index 0.
		final int safeIndex = index >= 0 ? index : 0;
		if ("dropdown".equals(node.mode)) {
			view.setOnClickListener(v -> handleDropdownClick(node, slot, safeIndex, resolvedText, context, h5));
		} else {
			view.setOnClickListener(v -> h5.fireNavBarItemAction(slot, safeIndex, mode, ACTION_TAP, resolvedText, null, -1));
		}
		// Made visible last, since hideTextView may have hidden it on an earlier build.
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * Makes a new view for a right-slot menu item: an ImageView for icon-only nodes, otherwise a
	 * TextView. It returns null only for a null node.
	 */
	private static View buildActionView(MDH5NavBarNode node,
										String slot,
										int index,
										boolean dark,
										Context context,
										MDH5Interface h5) {
		if (node == null) return null;

		final int resolvedColor = resolveColor(node, dark, context);
		final boolean useIcon = !TextUtils.isEmpty(node.icon) && TextUtils.isEmpty(node.text);
		final int iconPx = dp(context, ICON_SIZE_DP);
		final int paddingPx = dp(context, ICON_PADDING_DP);

		if (useIcon) {
			final ImageView imageView = new ImageView(context);
			imageView.setPadding(paddingPx, 0, paddingPx, 0);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// loadIconDrawable returns null for http(s) sources, so remote icons always fall
			// through to ImageLoader. A failed inline decode leaves the ImageView empty but still
			// clickable.
			final Drawable drawable = loadIconDrawable(node.icon, iconPx, context);
			if (drawable != null) {
				final Drawable tinted = DrawableCompat.wrap(drawable.mutate());
				DrawableCompat.setTint(tinted, resolvedColor);
				imageView.setImageDrawable(tinted);
			} else if (node.icon.startsWith("http://") || node.icon.startsWith("https://")) {
				ImageLoader.displayImage(context, node.icon, imageView);
			}
			// An icon dropdown has no text, so the option sheet opens with an empty title.
			if ("dropdown".equals(node.mode)) {
				imageView.setOnClickListener(v -> handleDropdownClick(node, slot, index, "", context, h5));
			} else {
				// Icon actions report mode "button" by default, and text actions report "text".
				final String mode = TextUtils.isEmpty(node.mode) ? "button" : node.mode;
				imageView.setOnClickListener(v -> h5.fireNavBarItemAction(slot, index, mode, ACTION_TAP, "", null, -1));
			}
			return imageView;
		} else {
			final TextView textView = new TextView(context);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
			textView.setTextColor(resolvedColor);
			textView.setGravity(Gravity.CENTER);
			textView.setMinHeight(dp(context, TEXT_MIN_HEIGHT_DP));
			final String text = TextUtils.isEmpty(node.text) ? "" : node.text;
			if ("dropdown".equals(node.mode)) {
				textView.setSingleLine(true);
				textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
				// A right-slot dropdown is capped at 80dp, narrower than the title's 160dp.
				textView.setMaxWidth(dp(context, 80));
				textView.setText(buildDropdownText(text, node.tintArrow, resolvedColor, context));
			} else {
				textView.setText(text);
			}
			if ("button".equals(node.mode)) {
				applyButtonBackground(textView, resolvedColor, context);
				final int ph = dp(context, BUTTON_PADDING_H_DP);
				final int pv = dp(context, BUTTON_PADDING_V_DP);
				textView.setPadding(ph, pv, ph, pv);
			} else {
				textView.setPadding(paddingPx, 0, paddingPx, 0);
			}
			if ("dropdown".equals(node.mode)) {
				textView.setOnClickListener(v -> handleDropdownClick(node, slot, index, text, context, h5));
			} else {
				final String mode = TextUtils.isEmpty(node.mode) ? "text" : node.mode;
				textView.setOnClickListener(v -> h5.fireNavBarItemAction(slot, index, mode, ACTION_TAP, text, null, -1));
			}
			return textView;
		}
	}

	private static void handleDropdownClick(MDH5NavBarNode node, String slot, int index, String text, Context context, MDH5Interface h5) {
		// Texts and values come from the same array with one entry per element, so their indices
		// line up. No options, or a missing array, falls back to a plain tap reported with mode
		// "dropdown".
		final String[] options = parseOptionTexts(node.options);
		final String[] optionValues = parseOptionValues(node.options);
		if (options.length == 0) {
			h5.fireNavBarItemAction(slot, index, "dropdown", ACTION_TAP, text, null, -1);
			return;
		}
		showDropdownSheet(text, options, optionValues, slot, index, context, h5);
	}

	private static void showDropdownSheet(String title, String[] texts, String[] values, String slot, int index, Context context, MDH5Interface h5) {
		if (texts == null || texts.length == 0) return;
		List<TitleBottomSheetEntity> entities = new ArrayList<>();
		// Each entity's id equals its position in the sheet.
		for (int i = 0; i < texts.length; i++) {
			entities.add(new TitleBottomSheetEntity(i, texts[i], 0));
		}
		new TitleBottomSheet.Builder(context)
				.setSheetTitle(title)
				.setEntityList(entities)
				.setItemClickListener((position, dialog) -> {
					// Position is bounds-checked, and the value falls back to the text. With
					// options [{"text":"A","value":"a"},"B"], picking position 1 reports text "B",
					// value "B", position 1.
					final String optionText = (position >= 0 && position < texts.length) ? texts[position] : "";
					final String optionValue = (position >= 0 && position < values.length) ? values[position] : optionText;
					h5.fireNavBarItemAction(slot, index, "dropdown", ACTION_SELECT, optionText, optionValue, position);
				})
				.show();
	}

	private static Drawable loadIconDrawable(String iconSrc, int sizePx, Context context) {
		if (TextUtils.isEmpty(iconSrc)) return null;
		if (iconSrc.startsWith("data:") || (!iconSrc.startsWith("http://") && !iconSrc.startsWith("https://"))) {
			try {
				final boolean isSvg = iconSrc.startsWith("data:image/svg");
				byte[] bytes = Base64.decode(iconSrc.contains(",") ? iconSrc.substring(iconSrc.indexOf(",") + 1) : iconSrc, Base64.DEFAULT);
				final Bitmap bmp = decodeNavBarIconBytes(bytes, isSvg, sizePx);
				if (bmp != null) return new BitmapDrawable(context.getResources(), bmp);
			} catch (Exception ignored) {}
		}
		return null;
	}

	/**
	 * Decode H5 navbar icon bytes as SVG or raster. SVG data URIs must render to bitmap —
	 * {@code BitmapFactory} returns null for raw SVG XML.
	 */
	public static Bitmap decodeNavBarIconBytes(byte[] bytes, boolean isSvg, int sizePx) {
		// SVG is drawn into a sizePx square, with the document size set to that square. SVG parse
		// errors return null. Raster bytes decode at their own size, not sizePx, and BitmapFactory
		// returns null when it cannot decode them.
		if (isSvg) {
			try {
				SVG svg = SVG.getFromInputStream(new ByteArrayInputStream(bytes));
				svg.setDocumentWidth(sizePx);
				svg.setDocumentHeight(sizePx);
				Bitmap bmp = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888);
				svg.renderToCanvas(new Canvas(bmp));
				return bmp;
			} catch (Exception ignored) {
				return null;
			}
		}
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	// ───────────── Legacy MDH5NavBarButton support ─────────────

	private static View buildLegacyButtonView(MDH5NavBarButton btn, boolean dark, Context context, Runnable onClick) {
		if (btn == null || context == null) return null;
		// Density is applied with a plain cast, the same way dp() does it.
		final float density = context.getResources().getDisplayMetrics().density;

		if ("text".equals(btn.type)) {
			final TextView tv = new TextView(context);
			tv.setText(btn.value);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
			// Defaults to white when colors are missing or cannot be parsed, unlike resolveColor,
			// which defaults to black.
			int color = Color.WHITE;
			try {
				String hex = dark && !TextUtils.isEmpty(btn.colorInDark)
						? btn.colorInDark : btn.color;
				if (!TextUtils.isEmpty(hex)) color = Color.parseColor(hex);
			} catch (Exception ignored) {
			}
			tv.setTextColor(color);
			final int p = (int) (12 * density);
			tv.setPadding(p, 0, p, 0);
			tv.setGravity(Gravity.CENTER);
			tv.setMinHeight((int) (TEXT_MIN_HEIGHT_DP * density));
			tv.setOnClickListener(v -> onClick.run());
			return tv;
		} else if ("custom".equals(btn.type)) {
			final ImageView iv = new ImageView(context);
			// Legacy SVG icons render at 32dp, larger than the 24dp used for MDH5NavBarNode icons.
			final int largePx = (int) (ICON_SIZE_LEGACY_DP * density);
			final int padPx = (int) (ICON_PADDING_DP * density);
			iv.setPadding(padPx, 0, padPx, 0);
			iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
			final String src = btn.value;
			if (!TextUtils.isEmpty(src)) {
				// Any value starting with "http" loads remotely. Everything else is decoded
				// inline, and a failure leaves the image empty but still clickable.
				if (!src.startsWith("data:") && src.startsWith("http")) {
					ImageLoader.displayImage(context, src, iv);
				} else {
					try {
						final boolean isSvg = src.startsWith("data:image/svg");
						byte[] bytes = Base64.decode(
								src.contains(",") ? src.substring(src.indexOf(",") + 1) : src,
								Base64.DEFAULT);
						final Bitmap bmp = decodeNavBarIconBytes(bytes, isSvg, largePx);
						if (bmp != null) iv.setImageBitmap(bmp);
					} catch (Exception ignored) {
					}
				}
			}
			iv.setOnClickListener(v -> onClick.run());
			return iv;
		}
		// Other types are not supported and get no view.
		return null;
	}

	// ───────────── Shared helpers ─────────────

	private static SpannableStringBuilder buildDropdownText(String text, boolean tintArrow, int color, Context context) {
		// Two trailing spaces are added: the arrow ImageSpan replaces the last one, and the first
		// keeps a gap after the text.
		SpannableStringBuilder ssb = new SpannableStringBuilder(text).append("  ");
		// With tintArrow, the arrow takes the node color and the text keeps the view's color,
		// which callers set to that same color. Without it, the arrow uses a fixed ARGB constant
		// and the text is colored by a span.
		final int arrowColor = tintArrow ? color : 0xFF888888;
		try {
			Drawable arrow = ContextCompat.getDrawable(context, R.drawable.ic_drop_down_75);
			if (arrow != null) {
				Drawable tinted = DrawableCompat.wrap(arrow.mutate());
				DrawableCompat.setTint(tinted, arrowColor);
				// Uses scaledDensity, so the 14-unit arrow follows the user's font scale like the
				// 16sp text.
				int size = (int) (14 * context.getResources().getDisplayMetrics().scaledDensity);
				tinted.setBounds(0, 0, size, size);
				ssb.setSpan(new ImageSpan(tinted, ImageSpan.ALIGN_BASELINE), ssb.length() - 1, ssb.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		} catch (Exception ignored) {}
		if (!tintArrow && !TextUtils.isEmpty(text)) {
			ssb.setSpan(new ForegroundColorSpan(color), 0, text.length(),
					SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return ssb;
	}

	/**
	 * Returns null when the theme has no homeAsUpIndicator, and that null clears the navigation
	 * icon.
	 */
	private static Drawable resolveDefaultUpIndicator(Context context) {
		TypedValue tv = new TypedValue();
		if (context.getTheme().resolveAttribute(R.attr.homeAsUpIndicator, tv, true)) {
			return ContextCompat.getDrawable(context, tv.resourceId);
		}
		return null;
	}

	/**
	 * Draws text into a bitmap because setNavigationIcon only takes a drawable. The height is the
	 * font box plus 2px, and the width is the text width plus 8dp of left padding plus 4px. fm.top
	 * is negative, so a baseline at -fm.top+1 puts the glyph tops 1px below the edge. At density 2
	 * the text starts 16px in.
	 */
	private static Drawable createTextNavDrawable(String text, int color, float textSizeSp, Context context) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, context.getResources().getDisplayMetrics()));
		paint.setTextAlign(Paint.Align.LEFT);
		Paint.FontMetrics fm = paint.getFontMetrics();
		int heightPx = (int) Math.ceil(fm.bottom - fm.top) + 2;
		int paddingH = dp(context, 8);
		int widthPx = (int) Math.ceil(paint.measureText(text)) + paddingH + 4;
		if (widthPx <= 0 || heightPx <= 0) return null;
		Bitmap bitmap = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawText(text, paddingH, -fm.top + 1, paint);
		BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
		drawable.setBounds(0, 0, widthPx, heightPx);
		return drawable;
	}

	/**
	 * false gives an invisible node. true gives a visible node with no text or icon, which shows
	 * the theme up arrow. A string gives a visible text-mode node, and an object is mapped field
	 * by field, with visibility then coming from MDH5NavBarNode.isVisible. Numbers and arrays give
	 * null, which leaves the navigation button as it was.
	 */
	public static MDH5NavBarNode normalizeBackNode(JsonElement elem) {
		if (elem == null || elem.isJsonNull()) return null;
		MDH5NavBarNode node = new MDH5NavBarNode();
		if (elem.isJsonPrimitive()) {
			JsonPrimitive prim = elem.getAsJsonPrimitive();
			if (prim.isBoolean()) {
				node.visible = prim.getAsBoolean();
				return node;
			} else if (prim.isString()) {
				node.visible = true;
				node.mode = "text";
				node.text = prim.getAsString();
				return node;
			}
		} else if (elem.isJsonObject()) {
			return new Gson().fromJson(elem, MDH5NavBarNode.class);
		}
		return null;
	}

	private static void applyButtonBackground(TextView view, int color, Context context) {
		// Transparent fill, a 1dp stroke in the text color and 4dp corners. A new drawable is made
		// for each view so they share no state.
		GradientDrawable gd = new GradientDrawable();
		gd.setShape(GradientDrawable.RECTANGLE);
		gd.setCornerRadius(dp(context, BUTTON_CORNER_DP));
		gd.setColor(0);
		gd.setStroke(dp(context, BUTTON_STROKE_DP), color);
		view.setBackground(gd);
	}

	/**
	 * Also drops the listener, so a hidden view keeps no click action from an earlier build.
	 */
	private static void hideTextView(TextView view) {
		if (view == null) return;
		view.setVisibility(View.GONE);
		view.setOnClickListener(null);
	}

	/**
	 * In dark mode a non-empty colorInDark wins, otherwise color is used. Missing or unparsable
	 * values give black. Example: dark mode, empty colorInDark and color "#FF0000" give red.
	 */
	private static int resolveColor(MDH5NavBarNode node, boolean dark, Context context) {
		if (node == null) return Color.BLACK;
		String hex = dark && !TextUtils.isEmpty(node.colorInDark)
				? node.colorInDark : node.color;
		if (!TextUtils.isEmpty(hex)) {
			try {
				return Color.parseColor(hex);
			} catch (Exception ignored) {
			}
		}
		return Color.BLACK;
	}

	private static boolean isDarkMode(Context context) {
		// Only the night bits of uiMode are compared. An undefined night mode counts as light.
		int nightFlags = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
		return nightFlags == Configuration.UI_MODE_NIGHT_YES;
	}

	/**
	 * The result is truncated, not rounded: 14dp at density 2.75 gives 38px, and 1dp at 1.5 gives
	 * 1px.
	 */
	private static int dp(Context context, float v) {
		return (int) (v * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * 解析 H5 原生导航栏下拉选项的文本列表。
	 * <p>
	 * 支持两种 JSON 格式：
	 * <ul>
	 *   <li>字符串数组：{@code ["选项A", "选项B"] }</li>
	 *   <li>对象数组：{@code [{"text":"选项A"}, {"text":"选项B"}] }</li>
	 * </ul>
	 */
	private static String[] parseOptionTexts(JsonArray opts) {
		// Each element gives one entry, so the result matches parseOptionValues by index.
		// Primitives use getAsString, so numbers become text. Objects without "text", JSON nulls
		// and nested arrays give "".
		if (opts == null) return new String[0];
		String[] result = new String[opts.size()];
		for (int i = 0; i < opts.size(); i++) {
			JsonElement elem = opts.get(i);
			if (elem.isJsonPrimitive()) {
				result[i] = elem.getAsString();
			} else if (elem.isJsonObject()) {
				JsonObject obj = elem.getAsJsonObject();
				result[i] = obj.has("text") ? obj.get("text").getAsString() : "";
			} else {
				result[i] = "";
			}
		}
		return result;
	}

	/**
	 * 解析 H5 原生导航栏下拉选项的值列表。
	 * <p>
	 * 支持两种 JSON 格式：
	 * <ul>
	 *   <li>字符串数组（无 value）：回退到 text 值</li>
	 *   <li>对象数组：{@code [{"text":"选项A","value":"a"}, ...] } — 取 value 字段</li>
	 * </ul>
	 */
	private static String[] parseOptionValues(JsonArray opts) {
		// A non-empty "value" is not required: a present "value" wins, then "text", then "". The
		// length always equals the array size.
		if (opts == null) return new String[0];
		String[] result = new String[opts.size()];
		for (int i = 0; i < opts.size(); i++) {
			JsonElement elem = opts.get(i);
			if (elem.isJsonPrimitive()) {
				// 简单字符串数组：无 value 字段，回退到 text
				result[i] = elem.getAsString();
			} else if (elem.isJsonObject()) {
				JsonObject obj = elem.getAsJsonObject();
				result[i] = obj.has("value") ? obj.get("value").getAsString()
						: (obj.has("text") ? obj.get("text").getAsString() : "");
			} else {
				result[i] = "";
			}
		}
		return result;
	}
}
