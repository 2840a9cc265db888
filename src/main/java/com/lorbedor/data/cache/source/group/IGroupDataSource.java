package com.lorbedor.data.cache.source.group;

/**
 * The user's chat groups cached on the device (the group screens read them from the server; nothing reads this cache yet).
 */
public interface IGroupDataSource {
}
