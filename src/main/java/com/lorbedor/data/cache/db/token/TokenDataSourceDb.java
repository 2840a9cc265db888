package com.lorbedor.data.cache.db.token;

import com.lorbedor.data.cache.db.DbHelper;
import com.lorbedor.data.cache.source.token.ITokenDataSource;

/**
 * Token storage of the data layer (the tokens themselves are kept through IUserDataSource and AuthEntity).
 */
public class TokenDataSourceDb implements ITokenDataSource {

    private final DbHelper mDbHelper;

    public TokenDataSourceDb(DbHelper dbHelper) {
        mDbHelper = dbHelper;
    }
}
