// Stand-in for MarkdownView's InternalStyleSheet (br.tiagohm.markdownview, not served by any
// registry): CSS rules written into the page.
package br.tiagohm.markdownview.css;

import java.util.LinkedHashMap;
import java.util.Map;

public class InternalStyleSheet implements StyleSheet {

    /** Declarations by selector, in the order the selectors were first added. */
    private final Map<String, StringBuilder> rules = new LinkedHashMap<>();

    public void addRule(String selector, String... declarations) {
        StringBuilder rule = rules.get(selector);
        if (rule == null) {
            rule = new StringBuilder();
            rules.put(selector, rule);
        }
        for (String declaration : declarations) {
            rule.append(declaration).append(';');
        }
    }

    @Override
    public String toHTML() {
        StringBuilder css = new StringBuilder("<style>\n");
        for (Map.Entry<String, StringBuilder> rule : rules.entrySet()) {
            css.append(rule.getKey()).append('{').append(rule.getValue()).append("}\n");
        }
        return css.append("</style>\n").toString();
    }
}
