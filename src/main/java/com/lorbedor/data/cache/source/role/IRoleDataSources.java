package com.lorbedor.data.cache.source.role;

/**
 * Roles of the user's organisations cached on the device (nothing reads this cache yet).
 */
public interface IRoleDataSources {
}
