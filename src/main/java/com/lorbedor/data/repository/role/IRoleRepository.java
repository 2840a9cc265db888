package com.lorbedor.data.repository.role;

/**
 * Roles of apps and worksheets on the server. Bound in ApplicationModule; no screen asks anything of it yet.
 */
public interface IRoleRepository {
}
