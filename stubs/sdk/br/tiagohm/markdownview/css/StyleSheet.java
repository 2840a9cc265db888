// Stand-in for MarkdownView's StyleSheet (br.tiagohm.markdownview, not served by any registry): CSS
// put into the page's head.
package br.tiagohm.markdownview.css;

public interface StyleSheet {
    String toHTML();
}
