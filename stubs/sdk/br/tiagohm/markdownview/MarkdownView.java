// Stand-in for MarkdownView (br.tiagohm.markdownview, not served by any registry): a WebView that
// renders Markdown (CommonMark blocks and inlines with GitHub tables, task lists and strikethrough) to
// HTML and shows it with the added style sheets and scripts.
package br.tiagohm.markdownview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import br.tiagohm.markdownview.css.StyleSheet;
import br.tiagohm.markdownview.js.JavaScript;

import java.util.HashSet;
import java.util.LinkedList;

public class MarkdownView extends WebView {

    /** The library's own page script (an asset); pages load it unless it is removed. */
    public static final JavaScript MY_SCRIPT = new JavaScript("file:///android_asset/js/my-script.js");

    private final LinkedList<StyleSheet> mStyleSheets = new LinkedList<>();
    private final HashSet<JavaScript> mScripts = new HashSet<>();
    private boolean mEscapeHtml = true;

    public MarkdownView(Context context) {
        this(context, null);
    }

    public MarkdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScripts.add(MY_SCRIPT);
    }

    public MarkdownView addStyleSheet(StyleSheet styleSheet) {
        if (styleSheet != null && !mStyleSheets.contains(styleSheet)) {
            mStyleSheets.add(styleSheet);
        }
        return this;
    }

    public MarkdownView removeJavaScript(JavaScript script) {
        mScripts.remove(script);
        return this;
    }

    /** Whether HTML written in the Markdown is shown as text (true) or passed through (false). */
    public MarkdownView setEscapeHtml(boolean escapeHtml) {
        mEscapeHtml = escapeHtml;
        return this;
    }

    public void loadMarkdown(String text) {
        StringBuilder html = new StringBuilder("<html>\n<head>\n");
        for (StyleSheet styleSheet : mStyleSheets) {
            html.append(styleSheet.toHTML());
        }
        for (JavaScript script : mScripts) {
            html.append(script.toHTML());
        }
        html.append("</head>\n<body>\n").append(parseBuildAndRender(text)).append("\n</body>\n</html>");
        loadDataWithBaseURL("", html.toString(), "text/html", "UTF-8", "");
    }

    /** The body HTML of the Markdown text. */
    private String parseBuildAndRender(String text) {
        return new MarkdownRenderer(mEscapeHtml).render(text == null ? "" : text);
    }
}
