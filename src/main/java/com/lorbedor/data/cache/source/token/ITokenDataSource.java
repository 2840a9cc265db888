package com.lorbedor.data.cache.source.token;

/**
 * Token storage of the data layer (the tokens themselves are kept through IUserDataSource and AuthEntity).
 */
public interface ITokenDataSource {
}
