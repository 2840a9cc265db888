/*
 * Computes the value of a formula field from the current values of the other fields. calculate
 * first replaces each $id$ reference with the matching control's value in brackets. It then runs
 * the resulting text through the nested Parser and rounds to the formula's decimal places. Any
 * failure during parsing or arithmetic is caught and turned into "", so callers get either a plain
 * number or an empty string.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.text.TextUtils;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Number formulas of a form (field type 31): the expression (the control's data source) names
 * other fields as $controlId$ and uses + - * / and brackets. An empty field counts as 0; a field
 * that is not a number, or a division by zero, leaves the formula empty.
 */
final class FormulaUtil {

    /**
     * Captures the id between two dollar signs; an id cannot itself contain $.
     */
    private static final Pattern FIELD = Pattern.compile("\\$([^$]+)\\$");

    private FormulaUtil() {
    }

    static String calculate(WorksheetTemplateControl formula, List<WorksheetTemplateControl> controls) {
        // A null formula or an empty expression gives "" before any parsing.
        if (formula == null || TextUtils.isEmpty(formula.mDataSource)) {
            return "";
        }
        Matcher m = FIELD.matcher(formula.mDataSource);
        StringBuffer expression = new StringBuffer();
        // Example: "$a$*2+$b$" with a = "3" and b empty becomes "(3)*2+(0)".
        while (m.find()) {
            String value = "0";
            if (controls != null) {
                for (WorksheetTemplateControl control : controls) {
                    // The loop does not stop at the first match, so if two controls share an id,
                    // the last one's value is used. An id with no matching control stays "0".
                    if (m.group(1).equals(control.mControlId)) {
                        value = TextUtils.isEmpty(control.value) ? "0" : control.value.trim();
                    }
                }
            }
            // Brackets keep each value a single factor: "2*$a$" with a = "1+1" becomes "2*(1+1)" =
            // 4, not 2*1+1 = 3. quoteReplacement stops a $ or backslash in a value from being read
            // as a group reference.
            m.appendReplacement(expression, Matcher.quoteReplacement("(" + value + ")"));
        }
        m.appendTail(expression);
        try {
            BigDecimal result = new Parser(expression.toString()).parse();
            // A negative mDot is treated as 0 places. 6 with mDot 2 gives "6.00", and 2.345 gives
            // "2.35" by half-up rounding. toPlainString avoids exponent notation.
            int dot = Math.max(0, formula.mDot);
            return result.setScale(dot, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * Recursive descent over + - * / and brackets.
     */
    private static final class Parser {
        /**
         * s is the expression with spaces removed; pos is the index of the next unread character
         * and is advanced by every parsing method.
         */
        private final String s;
        private int pos;

        Parser(String s) {
            // Only plain spaces are removed, so a value of "1 000" reads as 1000.
            this.s = s.replace(" ", "");
        }

        BigDecimal parse() {
            BigDecimal v = expr();
            // Leftover text, such as a stray ')' or a letter after a number, means the input was
            // not entirely an expression.
            if (pos != s.length()) {
                throw new IllegalArgumentException(s);
            }
            return v;
        }

        private BigDecimal expr() {
            BigDecimal v = term();
            // The loop evaluates left to right: 8-3-2 is (8-3)-2 = 3.
            while (pos < s.length() && (s.charAt(pos) == '+' || s.charAt(pos) == '-')) {
                char op = s.charAt(pos++);
                BigDecimal r = term();
                v = op == '+' ? v.add(r) : v.subtract(r);
            }
            return v;
        }

        private BigDecimal term() {
            // Multiplication and division bind tighter than expr's + and -, so 2+3*4 is 14.
            BigDecimal v = factor();
            while (pos < s.length() && (s.charAt(pos) == '*' || s.charAt(pos) == '/')) {
                char op = s.charAt(pos++);
                BigDecimal r = factor();
                // Division keeps 10 decimal places with half-up rounding before the final
                // setScale, so 1/3 gives 0.3333333333. A zero divisor throws ArithmeticException.
                v = op == '*' ? v.multiply(r) : v.divide(r, 10, RoundingMode.HALF_UP);
            }
            return v;
        }

        private BigDecimal factor() {
            // Unary minus applies to the next factor and can repeat: "--3" is 3.
            if (pos < s.length() && s.charAt(pos) == '-') {
                pos++;
                return factor().negate();
            }
            if (pos < s.length() && s.charAt(pos) == '(') {
                pos++;
                BigDecimal v = expr();
                // An unclosed bracket throws.
                if (pos >= s.length() || s.charAt(pos) != ')') {
                    throw new IllegalArgumentException(s);
                }
                pos++;
                return v;
            }
            int start = pos;
            // Reads only digits and dots. If no digit is here, the substring is empty and the
            // BigDecimal constructor throws; this covers text values such as "(abc)". A number
            // with two dots also fails in the constructor.
            while (pos < s.length() && (Character.isDigit(s.charAt(pos)) || s.charAt(pos) == '.')) {
                pos++;
            }
            return new BigDecimal(s.substring(start, pos));
        }
    }
}
