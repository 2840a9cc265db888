package com.lorbedor.data.repository.schedule;

/**
 * The calendar on the server. Bound in ApplicationModule; no screen asks anything of it yet.
 */
public interface IScheduleRepository {
}
