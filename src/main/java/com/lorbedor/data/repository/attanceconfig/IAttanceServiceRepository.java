package com.lorbedor.data.repository.attanceconfig;

/**
 * The attendance configuration on the server. Bound in ApplicationModule; no screen asks anything of it yet.
 */
public interface IAttanceServiceRepository {
}
