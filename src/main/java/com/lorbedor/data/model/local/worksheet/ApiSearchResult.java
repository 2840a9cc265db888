package com.lorbedor.data.model.local.worksheet;

/**
 * An item an API query control found.
 */
public class ApiSearchResult {

    public String title;
    public String value;
}
