// Stand-in for MarkdownView's JavaScript (br.tiagohm.markdownview, not served by any registry): a
// script the page loads.
package br.tiagohm.markdownview.js;

public class JavaScript {

    private final String url;

    public JavaScript(String url) {
        this.url = url;
    }

    public String toHTML() {
        return "<script src=\"" + url + "\"></script>\n";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof JavaScript && ((JavaScript) o).url.equals(url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }
}
