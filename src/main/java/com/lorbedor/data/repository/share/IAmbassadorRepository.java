package com.lorbedor.data.repository.share;

/**
 * The ambassador (sharing) programme on the server. Bound in ApplicationModule; no screen asks anything of it yet.
 */
public interface IAmbassadorRepository {
}
