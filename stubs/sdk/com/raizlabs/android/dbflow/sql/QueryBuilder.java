// Stand-in for DBFlow's QueryBuilder (not served by any registry): builds SQL text; values go in as
// "?" slots whose arguments are kept beside the text.
package com.raizlabs.android.dbflow.sql;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder {

    private final StringBuilder query = new StringBuilder();
    private final List<Object> args = new ArrayList<>();

    public QueryBuilder append(Object object) {
        query.append(object);
        return this;
    }

    /** Appends a "?" slot for the value. */
    public QueryBuilder appendArg(Object value) {
        query.append('?');
        args.add(value);
        return this;
    }

    public Object[] getArgs() {
        return args.toArray();
    }

    public String getQuery() {
        return query.toString();
    }

    @Override
    public String toString() {
        return getQuery();
    }

    public static boolean isQuoted(String name) {
        return name != null && name.length() > 1 && name.startsWith("`") && name.endsWith("`");
    }

    public static String quote(String name) {
        return "`" + name.replace(".", "`.`") + "`";
    }

    public static String quoteIfNeeded(String name) {
        return name == null || isQuoted(name) ? name : quote(name);
    }

    public static String stripQuotes(String name) {
        return isQuoted(name) ? name.substring(1, name.length() - 1) : name;
    }
}
