/*
 * Renders markdown into a MarkdownView styled like a light or dark code-hosting page, with each
 * HTML table wrapped in a horizontally scrollable div. setup registers the theme's style sheet on
 * the view, so it should run before any load call; otherwise the page is built from whatever style
 * sheets the view already holds. loadFromText and loadFromFile render the body HTML through the
 * library's private renderer via reflection, wrap its tables, rebuild the full page from the
 * view's private style-sheet and script collections, and load it. If that reflective path throws,
 * loadFromText falls back to the library's own loadMarkdown. The size checks let callers pick a
 * plain-text view for large input instead.
 */
package com.lorbedor.presentation.util.preview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import br.tiagohm.markdownview.MarkdownView;
import br.tiagohm.markdownview.css.InternalStyleSheet;
import br.tiagohm.markdownview.css.StyleSheet;
import br.tiagohm.markdownview.js.JavaScript;

import com.lorbedor.app.utils.DarkModeUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class MarkdownPreviewHelper {
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes; only sizes strictly above this trigger the plain-text
     * fallback, so an input of exactly 5,242,880 bytes still renders richly.
     */
    public static final int RICH_PREVIEW_MAX_BYTES = 5 * 1024 * 1024;

    private MarkdownPreviewHelper() {
    }

    public static void setup(MarkdownView view) {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        // A null context or any theme other than "dark" gives the light palette.
        boolean dark = context != null && "dark".equals(DarkModeUtils.getActualThemeForH5(context));
        view.addStyleSheet(buildStyleSheet(dark));
        // Takes the library's bundled script out of the view's script set; buildHtmlDocument later
        // writes every script still in that set into the page head.
        view.removeJavaScript(MarkdownView.MY_SCRIPT);
        // With escaping off, raw HTML in the markdown, such as details, summary or u tags, is
        // passed into the page where the rules below style it.
        view.setEscapeHtml(false);
        // Uses the same color as the CSS page background, so the view and the rendered page match.
        view.setBackgroundColor(Color.parseColor(dark ? "#0d1117" : "#ffffff"));
    }

    /**
     * Each palette color is chosen once from the dark flag and reused across rules; only table and
     * text colors vary by theme, while the syntax-highlight colors are the same in both.
     */
    private static InternalStyleSheet buildStyleSheet(boolean dark) {
        String background = dark ? "#0d1117" : "#ffffff";
        String foreground = dark ? "#c9d1d9" : "#1f2328";
        String link = dark ? "#58a6ff" : "#0969da";
        String border = dark ? "#30363d" : "#d0d7de";
        String codeBg = dark ? "#161b22" : "#f6f8fa";
        String tableAlt = dark ? "#11161c" : "#f8f8f8";
        // Dark quotes use the normal text color; light quotes use gray.
        String quote = dark ? foreground : "#777777";
        String muted = dark ? "#8b949e" : "#777777";
        String inlineCode = dark ? "#161b22" : "rgba(0,0,0,0.04)";

        InternalStyleSheet styleSheet = new InternalStyleSheet();
        styleSheet.addRule("*", "box-sizing: border-box");
        styleSheet.addRule("html, body", "background-color: " + background, "color: " + foreground);
        styleSheet.addRule("body",
                "font-family: Helvetica Neue, Helvetica, Segoe UI, Arial, sans-serif",
                "font-size: 16px",
                "line-height: 1.6",
                "margin: 0",
                "padding: 12px",
                "word-wrap: break-word",
                "overflow-x: hidden");
        styleSheet.addRule("h1, h2, h3, h4, h5, h6",
                "font-weight: 700",
                "line-height: 1.4",
                "margin-top: 1em",
                "margin-bottom: 16px",
                "position: relative");
        styleSheet.addRule("h1", "font-size: 2.25em", "line-height: 1.2", "border-bottom: 1px solid " + border, "padding-bottom: 0.3em");
        styleSheet.addRule("h2", "font-size: 1.75em", "line-height: 1.225", "border-bottom: 1px solid " + border, "padding-bottom: 0.3em");
        styleSheet.addRule("h3", "font-size: 1.5em", "line-height: 1.43");
        styleSheet.addRule("h4", "font-size: 1.25em");
        styleSheet.addRule("h5, h6", "font-size: 1em");
        styleSheet.addRule("h6", "color: " + muted);
        styleSheet.addRule("p", "margin-top: 0", "margin-bottom: 16px");
        styleSheet.addRule("ul, ol", "margin-top: 0", "margin-bottom: 16px", "padding-left: 2em");
        styleSheet.addRule("li", "margin: 4px 0");
        styleSheet.addRule("hr", "background-color: " + border, "border: 0 none", "height: 4px", "margin: 16px 0", "padding: 0");
        styleSheet.addRule("blockquote", "border-left: 4px solid " + border, "color: " + quote, "margin: 0", "padding: 0 15px");
        styleSheet.addRule("a", "color: " + link, "text-decoration: none");
        styleSheet.addRule("a:active, a:hover", "outline: 0", "text-decoration: underline");
        styleSheet.addRule("u", "text-decoration: underline", "text-underline-offset: 2px");
        styleSheet.addRule("strong, b", "font-weight: bold");
        styleSheet.addRule("em, i", "font-style: italic");
        styleSheet.addRule("details", "margin: 8px 0", "padding: 8px 12px", "border: 1px solid " + border, "border-radius: 4px");
        styleSheet.addRule("summary", "cursor: pointer", "font-weight: bold", "outline: none");
        styleSheet.addRule("img", "max-width: 100%");
        styleSheet.addRule("code",
                "background-color: " + inlineCode,
                "font-family: Consolas, Liberation Mono, Menlo, Courier, monospace",
                "margin: 0",
                "padding: 0.2em 0.4em",
                "border-radius: 3px",
                "font-size: 85%",
                "color: " + foreground);
        styleSheet.addRule("pre",
                "background-color: " + codeBg,
                "color: " + foreground,
                "line-height: 1.45",
                "margin-bottom: 16px",
                "overflow: auto",
                "padding: 16px",
                "border-radius: 3px",
                "font-size: 85%",
                "word-break: normal");
        // Resets the inline-code look inside pre blocks; without it the 85% size would apply twice
        // (85% of 85% is about 72%) and the inline background and padding would show inside the
        // block.
        styleSheet.addRule("pre code", "background-color: transparent", "font-size: 100%", "padding: 0");
        applyTableStyles(styleSheet, background, border, tableAlt);
        styleSheet.addRule("del, s", "text-decoration: line-through", "color: " + (dark ? "#8b949e" : "#999999"));
        applyHighlightStyles(styleSheet);
        // Hides the scroll-up div that buildHtmlDocument appends to every page.
        styleSheet.addRule(".scrollup", "display: none", "visibility: hidden");
        return styleSheet;
    }

    /**
     * Covers both bare tables and tables inside the md-table-scroll wrapper from wrapTablesInHtml.
     * The wrapper scrolls sideways; its table is max-content wide with a 100% minimum, so a narrow
     * table fills the width and a wide one overflows into the scroll area instead of being
     * squeezed. Header cells never wrap, while body cells may break long words.
     */
    private static void applyTableStyles(InternalStyleSheet styleSheet, String background, String border, String alt) {
        styleSheet.addRule(".md-table-scroll",
                "max-width: 100%",
                "overflow-x: auto",
                "overflow-y: hidden",
                "-webkit-overflow-scrolling: touch",
                "margin: 15px 0");
        styleSheet.addRule("table",
                "border-collapse: collapse",
                "border-spacing: 0",
                "margin: 15px 0",
                "padding: 0");
        styleSheet.addRule(".md-table-scroll table",
                "border-collapse: collapse",
                "border-spacing: 0",
                "width: max-content",
                "min-width: 100%",
                "margin: 0",
                "padding: 0");
        styleSheet.addRule("table tr, .md-table-scroll table tr",
                "border-top: 1px solid " + border,
                "background-color: " + background,
                "margin: 0",
                "padding: 0");
        // Even rows get the alternate color; the rule before gives every other row the page
        // background.
        styleSheet.addRule("table tr:nth-child(2n), .md-table-scroll table tr:nth-child(2n)", "background-color: " + alt);
        styleSheet.addRule("table tr th, .md-table-scroll table tr th",
                "font-weight: bold",
                "border: 1px solid " + border,
                "text-align: left",
                "margin: 0",
                "padding: 6px 13px",
                "white-space: nowrap");
        styleSheet.addRule("table tr td, .md-table-scroll table tr td",
                "border: 1px solid " + border,
                "text-align: left",
                "margin: 0",
                "padding: 6px 13px",
                "word-break: break-word");
    }

    /**
     * Syntax-highlight colors keyed to hljs class names, identical in light and dark mode.
     */
    private static void applyHighlightStyles(InternalStyleSheet styleSheet) {
        styleSheet.addRule(".hljs", "display: block", "overflow-x: auto", "background: transparent");
        styleSheet.addRule(".hljs-comment, .language-diff .hljs-header", "color: #998");
        styleSheet.addRule(".language-diff .hljs-change", "background: #0086b3");
        styleSheet.addRule(".hljs-keyword, .hljs-request, .hljs-status, .hljs-subst, .hljs-winutils", "color: #a71d5d");
        styleSheet.addRule(".hljs-hexcolor, .hljs-number, .language-ruby .hljs-constant", "color: #0086b3");
        styleSheet.addRule(".language-ruby .hljs-string", "color: #990073");
        styleSheet.addRule(".hljs-string", "color: #183691");
        styleSheet.addRule(".hljs-tag", "color: #63a35c");
        styleSheet.addRule(".hljs-tag .hljs-value", "color: #183691");
        styleSheet.addRule(".hljs-tag .hljs-title", "color: #63a35c");
        styleSheet.addRule(".hljs-doctag, .language-tex .hljs-formula", "color: #183691");
        styleSheet.addRule(".language-tex .hljs-command", "color: #0086b3");
        styleSheet.addRule(".language-tex .hljs-special", "color: #990073");
        styleSheet.addRule(".hljs-id, .hljs-title", "color: #795da3");
        styleSheet.addRule(".hljs-attribute, .hljs-type, .hljs-variable, .language-lisp .hljs-body", "color: #0086b3");
        styleSheet.addRule(".language-lisp .hljs-keyword", "color: #990073");
        styleSheet.addRule(".hljs-name", "color: #0086b3");
        styleSheet.addRule(".hljs-regexp", "color: #009926");
        styleSheet.addRule(".hljs-prompt, .hljs-symbol", "color: #990073");
        styleSheet.addRule(".hljs-built_in", "color: #0086b3");
        styleSheet.addRule(".hljs-cdata, .hljs-doctype, .hljs-pi, .hljs-pragma, .hljs-preprocessor, .hljs-shebang", "color: #999");
        styleSheet.addRule(".hljs-deletion", "background: #fdd");
        styleSheet.addRule(".hljs-addition", "background: #dfd");
        styleSheet.addRule(".hljs-chunk", "color: #aaa");
        styleSheet.addRule(".language-css .hljs-keyword, .language-nginx .hljs-title", "color: #a71d5d");
        styleSheet.addRule(".language-scss .hljs-preprocessor", "color: #795da3");
        styleSheet.addRule(".hljs-class .hljs-title, .language-vhdl .hljs-literal", "color: #0086b3");
        styleSheet.addRule(".hljs-rule .hljs-property, .language-django .hljs-keyword", "color: #63a35c");
        styleSheet.addRule(".language-html .hljs-attribute", "color: #795da3");
        styleSheet.addRule(".language-clojure .hljs-keyword, .language-scheme .hljs-keyword", "color: #990073");
    }

    /**
     * Null returns false, meaning rich rendering. The check uses the UTF-8 byte length, so
     * 2,000,000 characters that each take three bytes make 6,000,000 bytes, above 5,242,880, and
     * return true although the character count is under the limit.
     */
    public static boolean shouldFallbackToPlainText(String markdown) {
        if (markdown == null) {
            return false;
        }
        try {
            byte[] bytes = markdown.getBytes("UTF-8");
            return bytes.length > RICH_PREVIEW_MAX_BYTES;
        } catch (Exception ignored) {
            // Only if encoding fails does the character count stand in for the byte count, which
            // is lower for multi-byte text.
            return markdown.length() > RICH_PREVIEW_MAX_BYTES;
        }
    }

    /**
     * For callers that know a file's size before reading it; same strict greater-than test as the
     * text overload.
     */
    public static boolean shouldFallbackToPlainText(long sizeInBytes) {
        return sizeInBytes > RICH_PREVIEW_MAX_BYTES;
    }

    /**
     * Produces the same page loadFromText would load but returns it instead; reflection or
     * rendering errors propagate to the caller with no fallback.
     */
    public static String buildPreviewHtml(MarkdownView view, String markdown) throws Exception {
        String bodyHtml = wrapTablesInHtml(renderMarkdownHtml(view, markdown));
        return buildHtmlDocument(view, bodyHtml);
    }

    /**
     * A read failure is printed and swallowed before loadFromText runs, so the view keeps whatever
     * it showed before.
     */
    public static void loadFromFile(MarkdownView view, File file) {
        if (view == null || file == null) {
            return;
        }
        try {
            String markdown = readMarkdownFile(file);
            loadFromText(view, markdown);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadFromText(MarkdownView view, String markdown) {
        if (view == null) {
            return;
        }
        // Null becomes empty text so both the wrapped path and the fallback get a string.
        if (markdown == null) {
            markdown = "";
        }
        try {
            loadMarkdownWithWrappedTables(view, markdown);
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback lets the library render and load the markdown itself, skipping
            // wrapTablesInHtml, so tables there get no scroll wrapper.
            try {
                view.loadMarkdown(markdown);
            } catch (Exception fallbackError) {
                fallbackError.printStackTrace();
            }
        }
    }

    private static void loadMarkdownWithWrappedTables(MarkdownView view, String markdown) throws Exception {
        String bodyHtml = wrapTablesInHtml(renderMarkdownHtml(view, markdown));
        String html = buildHtmlDocument(view, bodyHtml);
        // Both base URL and history URL are empty; the scroll-up image is reached through its
        // absolute asset URL.
        view.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
    }

    // Uses the library's private renderer to get the body HTML without loading it.
    private static String renderMarkdownHtml(MarkdownView view, String markdown) throws Exception {
        // A missing method raises NoSuchMethodException, and errors thrown inside it arrive
        // wrapped in InvocationTargetException; loadFromText catches either and uses its fallback.
        Method method = MarkdownView.class.getDeclaredMethod("parseBuildAndRender", String.class);
        method.setAccessible(true);
        return (String) method.invoke(view, markdown);
    }

    // Rebuilds the page the library would produce, reading its private style sheets and scripts.
    private static String buildHtmlDocument(MarkdownView view, String bodyHtml) throws Exception {
        Field stylesField = MarkdownView.class.getDeclaredField("mStyleSheets");
        stylesField.setAccessible(true);
        //noinspection unchecked
        List<StyleSheet> styleSheets = (List<StyleSheet>) stylesField.get(view);
        // A null list is replaced by a local one, while a non-null empty list belongs to the view,
        // so adding the blank sheet here also adds it to the view's own list.
        if (styleSheets == null) {
            styleSheets = new LinkedList<>();
        }
        if (styleSheets.isEmpty()) {
            styleSheets.add(new InternalStyleSheet());
        }

        Field scriptsField = MarkdownView.class.getDeclaredField("mScripts");
        scriptsField.setAccessible(true);
        //noinspection unchecked
        HashSet<JavaScript> scripts = (HashSet<JavaScript>) scriptsField.get(view);
        if (scripts == null) {
            scripts = new HashSet<>();
        }

        // The page holds all style sheets, then all scripts, in the head, followed by the body
        // HTML and the scroll-up div.
        StringBuilder html = new StringBuilder("<html>\n<head>\n");
        for (StyleSheet styleSheet : styleSheets) {
            html.append(styleSheet.toHTML());
        }
        for (JavaScript script : scripts) {
            html.append(script.toHTML());
        }
        html.append("</head>\n<body>\n")
                .append(bodyHtml)
                .append("\n<div class=\"scrollup\">\n<img class=\"scrollup-icon\" src=\"file:///android_asset/ic_action_up_new.png\">\n</div>\n")
                .append("</body>\n</html>");
        return html.toString();
    }

    /**
     * Positions are found in a lowercase copy so tag matching ignores case, but slices are taken
     * from the original so the table markup keeps its case.
     */
    static String wrapTablesInHtml(String html) {
        // Null or empty input is returned as given.
        if (TextUtils.isEmpty(html)) {
            return html;
        }
        String lowerCaseHtml = html.toLowerCase(Locale.US);
        if (!lowerCaseHtml.contains("<table")) {
            return html;
        }

        StringBuilder builder = new StringBuilder();
        int offset = 0;
        while (true) {
            // Example: for "<p>a</p><table>x</table>" the start is 8, "<p>a</p>" is copied, the
            // table is wrapped, and the offset moves to the end of its closing tag.
            int tableStart = lowerCaseHtml.indexOf("<table", offset);
            if (tableStart < 0) {
                // No further table: the rest of the input is copied and the loop ends.
                builder.append(html.substring(offset));
                break;
            }
            builder.append(html, offset, tableStart);
            // Looks back a short way to skip tables that are already wrapped.
            int prefixStart = Math.max(0, tableStart - 100);
            String prefix = lowerCaseHtml.substring(prefixStart, tableStart);
            int tableEnd = lowerCaseHtml.indexOf("</table>", tableStart);
            // A table with no closing tag is copied unchanged together with everything after it.
            if (tableEnd < 0) {
                builder.append(html.substring(tableStart));
                break;
            }
            tableEnd += "</table>".length();
            String tableHtml = html.substring(tableStart, tableEnd);
            // A table whose preceding 100 characters mention md-table-scroll is copied as is, so
            // input that has already been wrapped is not wrapped a second time.
            if (prefix.contains("md-table-scroll")) {
                builder.append(tableHtml);
            } else {
                builder.append("<div class=\"md-table-scroll\">")
                        .append(tableHtml)
                        .append("</div>");
            }
            offset = tableEnd;
        }
        return builder.toString();
    }

    /**
     * Reads the whole file into memory whatever its size, decodes it as UTF-8, and removes NUL
     * characters before returning.
     */
    private static String readMarkdownFile(File file) throws IOException {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = in.read(buffer)) != -1) {
                bos.write(buffer, 0, length);
            }
            // Decoding through the charset name means byte sequences that are not valid UTF-8
            // become replacement characters instead of throwing.
            String result = bos.toString("UTF-8");
            // NUL characters are removed from the text before it is passed on for rendering.
            result = result.replace("\0", "");
            return result;
        } finally {
            // The stream is closed even when reading throws; a failure to close is only printed,
            // so the read result or the original exception still wins.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
