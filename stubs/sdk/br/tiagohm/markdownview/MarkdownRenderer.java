// Part of the MarkdownView stand-in (br.tiagohm.markdownview, not served by any registry): turns
// Markdown into HTML. Blocks: ATX and setext headings, paragraphs, block quotes, bullet, numbered and
// task lists (nested by indentation), fenced and indented code, thematic breaks, GitHub tables and,
// when HTML is not escaped, raw HTML blocks. Inlines: code spans, images, links, autolinks, strong,
// emphasis, strikethrough, hard line breaks and backslash escapes.
package br.tiagohm.markdownview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class MarkdownRenderer {

    private static final Pattern HEADING = Pattern.compile("^ {0,3}(#{1,6})(?:[ \\t]+(.*?))?(?:[ \\t]+#+)?[ \\t]*$");
    private static final Pattern RULE = Pattern.compile("^ {0,3}([-*_])(?:[ \\t]*\\1){2,}[ \\t]*$");
    private static final Pattern FENCE = Pattern.compile("^ {0,3}(`{3,}|~{3,})[ \\t]*([^`\\s]*).*$");
    private static final Pattern BULLET = Pattern.compile("^( {0,3})([-*+])[ \\t]+(.*)$");
    private static final Pattern ORDERED = Pattern.compile("^( {0,3})(\\d{1,9})([.)])[ \\t]+(.*)$");
    private static final Pattern TASK = Pattern.compile("^\\[([ xX])\\][ \\t]+(.*)$", Pattern.DOTALL);
    private static final Pattern TABLE_DIVIDER = Pattern.compile("^ *\\|? *:?-+:? *(\\| *:?-+:? *)*\\|? *$");
    private static final Pattern SETEXT = Pattern.compile("^ {0,3}(=+|-+)[ \\t]*$");
    /**
     * Links and images match only the inline form with a parenthesised destination; in this stub,
     * reference-style links such as [text][ref] and their definition lines stay literal text,
     * whereas the library's CommonMark parsing resolves them.
     */
    private static final Pattern INLINE_TOKEN = Pattern.compile(
            "\\\\([!-/:-@\\[-`{-~])"                                        // 1 escaped punctuation
                    + "|(`+)(.+?)\\2(?!`)"                                     // 2,3 code span
                    + "|!\\[([^\\]]*)\\]\\(\\s*<?([^)\\s>]*)>?(?:\\s+\"([^\"]*)\")?\\s*\\)" // 4,5,6 image
                    + "|\\[((?:[^\\[\\]]|\\[[^\\]]*\\])*)\\]\\(\\s*<?([^)\\s>]*)>?(?:\\s+\"([^\"]*)\")?\\s*\\)" // 7,8,9 link
                    + "|<((?:https?|ftp|mailto):[^>\\s]+)>"                    // 10 autolink
                    + "|(\\*\\*|__)(?=\\S)(.+?)(?<=\\S)\\11"                   // 11,12 strong
                    + "|(~~)(?=\\S)(.+?)(?<=\\S)~~"                            // 13,14 strikethrough
                    + "|([*_])(?=\\S)(.+?)(?<=\\S)\\15"                        // 15,16 emphasis
                    + "|(<[A-Za-z/!][^>]*>)"                                    // 17 inline HTML tag
                    + "|( {2,}|\\\\)\\n");                                      // 18 hard break

    private final boolean escapeHtml;

    MarkdownRenderer(boolean escapeHtml) {
        this.escapeHtml = escapeHtml;
    }

    String render(String markdown) {
        String text = markdown.replace("\r\n", "\n").replace('\r', '\n').replace("\t", "    ");
        StringBuilder html = new StringBuilder();
        renderBlocks(new ArrayList<>(Arrays.asList(text.split("\n", -1))), html);
        return html.toString();
    }

    private static boolean blank(String line) {
        return line.trim().isEmpty();
    }

    private static int indent(String line) {
        int i = 0;
        while (i < line.length() && line.charAt(i) == ' ') {
            i++;
        }
        return i;
    }

    private static String stripIndent(String line, int count) {
        return line.substring(Math.min(count, indent(line)));
    }

    private void renderBlocks(List<String> lines, StringBuilder html) {
        int i = 0;
        while (i < lines.size()) {
            String line = lines.get(i);
            if (blank(line)) {
                i++;
                continue;
            }
            Matcher m;
            if ((m = FENCE.matcher(line)).matches()) {
                i = fencedCode(lines, i, m, html);
            } else if ((m = HEADING.matcher(line)).matches()) {
                int level = m.group(1).length();
                html.append("<h").append(level).append('>').append(inline(m.group(2) == null ? "" : m.group(2)))
                        .append("</h").append(level).append(">\n");
                i++;
            } else if (RULE.matcher(line).matches()) {
                html.append("<hr/>\n");
                i++;
            } else if (line.trim().startsWith(">") && indent(line) < 4) {
                i = blockQuote(lines, i, html);
            } else if (BULLET.matcher(line).matches() || ORDERED.matcher(line).matches()) {
                i = list(lines, i, html);
            } else if (indent(line) >= 4) {
                i = indentedCode(lines, i, html);
            } else if (i + 1 < lines.size() && line.contains("|") && TABLE_DIVIDER.matcher(lines.get(i + 1)).matches()) {
                i = table(lines, i, html);
            } else if (!escapeHtml && line.trim().startsWith("<")) {
                while (i < lines.size() && !blank(lines.get(i))) {
                    html.append(lines.get(i++)).append('\n');
                }
            } else {
                i = paragraph(lines, i, html);
            }
        }
    }

    private int fencedCode(List<String> lines, int start, Matcher open, StringBuilder html) {
        String fence = open.group(1);
        String language = open.group(2);
        int fenceIndent = indent(lines.get(start));
        StringBuilder code = new StringBuilder();
        int i = start + 1;
        while (i < lines.size()) {
            String line = lines.get(i);
            String trimmed = line.trim();
            if (trimmed.startsWith(fence.substring(0, 3)) && trimmed.replace(String.valueOf(fence.charAt(0)), "").isEmpty()
                    && trimmed.length() >= fence.length()) {
                i++;
                break;
            }
            code.append(escape(stripIndent(line, fenceIndent))).append('\n');
            i++;
        }
        html.append("<pre><code").append(language.isEmpty() ? "" : " class=\"language-" + escape(language) + "\"")
                .append('>').append(code).append("</code></pre>\n");
        return i;
    }

    private int indentedCode(List<String> lines, int start, StringBuilder html) {
        int i = start;
        List<String> code = new ArrayList<>();
        while (i < lines.size() && (indent(lines.get(i)) >= 4 || blank(lines.get(i)))) {
            code.add(blank(lines.get(i)) ? "" : lines.get(i).substring(4));
            i++;
        }
        while (!code.isEmpty() && code.get(code.size() - 1).isEmpty()) {
            code.remove(code.size() - 1);
        }
        html.append("<pre><code>");
        for (String line : code) {
            html.append(escape(line)).append('\n');
        }
        html.append("</code></pre>\n");
        return i;
    }

    private int blockQuote(List<String> lines, int start, StringBuilder html) {
        List<String> inner = new ArrayList<>();
        int i = start;
        while (i < lines.size() && !blank(lines.get(i))) {
            String trimmed = lines.get(i).trim();
            if (trimmed.startsWith(">")) {
                trimmed = trimmed.substring(1);
                if (trimmed.startsWith(" ")) {
                    trimmed = trimmed.substring(1);
                }
            }
            inner.add(trimmed);
            i++;
        }
        html.append("<blockquote>\n");
        renderBlocks(inner, html);
        html.append("</blockquote>\n");
        return i;
    }

    private int list(List<String> lines, int start, StringBuilder html) {
        boolean ordered = ORDERED.matcher(lines.get(start)).matches();
        int baseIndent = indent(lines.get(start));
        Matcher first = ordered ? ORDERED.matcher(lines.get(start)) : BULLET.matcher(lines.get(start));
        first.matches();
        if (ordered && !"1".equals(first.group(2))) {
            html.append("<ol start=\"").append(Integer.parseInt(first.group(2))).append("\">\n");
        } else {
            html.append(ordered ? "<ol>\n" : "<ul>\n");
        }
        int i = start;
        while (i < lines.size()) {
            Matcher item = ordered ? ORDERED.matcher(lines.get(i)) : BULLET.matcher(lines.get(i));
            if (!item.matches() || indent(lines.get(i)) != baseIndent) {
                break;
            }
            String content = ordered ? item.group(4) : item.group(3);
            int contentIndent = lines.get(i).length() - content.length();
            List<String> body = new ArrayList<>();
            body.add(content);
            i++;
            boolean loose = false;
            while (i < lines.size()) {
                String line = lines.get(i);
                if (blank(line)) {
                    if (i + 1 < lines.size() && indent(lines.get(i + 1)) > baseIndent && !blank(lines.get(i + 1))) {
                        body.add("");
                        loose = true;
                        i++;
                        continue;
                    }
                    break;
                }
                boolean sibling = indent(line) <= baseIndent
                        && (BULLET.matcher(line).matches() || ORDERED.matcher(line).matches());
                if (sibling || (indent(line) <= baseIndent && startsBlock(line))) {
                    break;
                }
                body.add(indent(line) > baseIndent ? stripIndent(line, contentIndent) : line.trim());
                i++;
            }
            html.append("<li>");
            Matcher task = TASK.matcher(body.get(0));
            if (task.matches()) {
                html.append("<input type=\"checkbox\" disabled").append("x".equalsIgnoreCase(task.group(1)) ? " checked" : "").append("/> ");
                body.set(0, task.group(2));
            }
            StringBuilder inner = new StringBuilder();
            renderBlocks(body, inner);
            String rendered = inner.toString();
            if (!loose && rendered.startsWith("<p>")) {
                int end = rendered.indexOf("</p>\n");
                rendered = rendered.substring(3, end) + rendered.substring(end + 5);
            }
            html.append(rendered.trim()).append("</li>\n");
            while (i < lines.size() && blank(lines.get(i)) && i + 1 < lines.size()
                    && indent(lines.get(i + 1)) == baseIndent
                    && (ordered ? ORDERED : BULLET).matcher(lines.get(i + 1)).matches()) {
                i++;
            }
        }
        html.append(ordered ? "</ol>\n" : "</ul>\n");
        return i;
    }

    private boolean startsBlock(String line) {
        return HEADING.matcher(line).matches() || RULE.matcher(line).matches() || FENCE.matcher(line).matches()
                || line.trim().startsWith(">");
    }

    private static List<String> cells(String row) {
        String trimmed = row.trim();
        if (trimmed.startsWith("|")) {
            trimmed = trimmed.substring(1);
        }
        if (trimmed.endsWith("|") && !trimmed.endsWith("\\|")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        List<String> cells = new ArrayList<>();
        for (String cell : trimmed.split("(?<!\\\\)\\|", -1)) {
            cells.add(cell.trim().replace("\\|", "|"));
        }
        return cells;
    }

    private int table(List<String> lines, int start, StringBuilder html) {
        List<String> header = cells(lines.get(start));
        List<String> divider = cells(lines.get(start + 1));
        String[] align = new String[header.size()];
        for (int c = 0; c < align.length && c < divider.size(); c++) {
            String d = divider.get(c);
            align[c] = d.startsWith(":") && d.endsWith(":") ? "center" : d.endsWith(":") ? "right" : d.startsWith(":") ? "left" : null;
        }
        html.append("<table>\n<thead>\n<tr>");
        for (int c = 0; c < header.size(); c++) {
            html.append(cell("th", align[c], header.get(c)));
        }
        html.append("</tr>\n</thead>\n<tbody>\n");
        int i = start + 2;
        while (i < lines.size() && !blank(lines.get(i)) && lines.get(i).contains("|")) {
            List<String> row = cells(lines.get(i));
            html.append("<tr>");
            for (int c = 0; c < header.size(); c++) {
                html.append(cell("td", align[c], c < row.size() ? row.get(c) : ""));
            }
            html.append("</tr>\n");
            i++;
        }
        html.append("</tbody>\n</table>\n");
        return i;
    }

    private String cell(String tag, String align, String content) {
        return "<" + tag + (align == null ? "" : " align=\"" + align + "\"") + ">" + inline(content) + "</" + tag + ">";
    }

    private int paragraph(List<String> lines, int start, StringBuilder html) {
        StringBuilder text = new StringBuilder(lines.get(start).replaceAll("^ +", ""));
        int i = start + 1;
        while (i < lines.size()) {
            String line = lines.get(i);
            if (blank(line)) {
                break;
            }
            Matcher setext = SETEXT.matcher(line);
            if (setext.matches()) {
                String tag = setext.group(1).charAt(0) == '=' ? "h1" : "h2";
                html.append('<').append(tag).append('>').append(inline(text.toString().trim())).append("</").append(tag).append(">\n");
                return i + 1;
            }
            if (startsBlock(line) || BULLET.matcher(line).matches()
                    || (i + 1 < lines.size() && line.contains("|") && TABLE_DIVIDER.matcher(lines.get(i + 1)).matches())) {
                break;
            }
            text.append('\n').append(line.replaceAll("^ +", ""));
            i++;
        }
        html.append("<p>").append(inline(text.toString().replaceAll("[ \\t]+$", ""))).append("</p>\n");
        return i;
    }

    private String inline(String text) {
        StringBuilder out = new StringBuilder();
        Matcher m = INLINE_TOKEN.matcher(text);
        int last = 0;
        while (m.find()) {
            out.append(escape(text.substring(last, m.start())));
            if (m.group(1) != null) {
                out.append(escape(m.group(1)));
            } else if (m.group(2) != null) {
                out.append("<code>").append(escape(m.group(3).trim())).append("</code>");
            } else if (m.group(5) != null) {
                out.append("<img src=\"").append(escape(m.group(5))).append("\" alt=\"").append(escape(m.group(4))).append('"')
                        .append(m.group(6) != null ? " title=\"" + escape(m.group(6)) + "\"" : "").append("/>");
            } else if (m.group(8) != null) {
                out.append("<a href=\"").append(escape(m.group(8))).append('"')
                        .append(m.group(9) != null ? " title=\"" + escape(m.group(9)) + "\"" : "").append('>')
                        .append(inline(m.group(7))).append("</a>");
            } else if (m.group(10) != null) {
                out.append("<a href=\"").append(escape(m.group(10))).append("\">").append(escape(m.group(10))).append("</a>");
            } else if (m.group(11) != null) {
                out.append("<strong>").append(inline(m.group(12))).append("</strong>");
            } else if (m.group(13) != null) {
                out.append("<del>").append(inline(m.group(14))).append("</del>");
            } else if (m.group(15) != null) {
                // Underscores inside a word are taken as emphasis here, so snake_case_name renders
                // "case" in em, whereas CommonMark leaves intraword underscores as plain text.
                out.append("<em>").append(inline(m.group(16))).append("</em>");
            } else if (m.group(17) != null) {
                out.append(escapeHtml ? escape(m.group(17)) : m.group(17));
            } else {
                out.append("<br/>\n");
            }
            last = m.end();
        }
        out.append(escape(text.substring(last)));
        return out.toString();
    }

    /**
     * Every ampersand is escaped, so an entity such as &copy; shows as its literal characters in
     * this stub, whereas CommonMark turns entity references into the characters they name.
     */
    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
