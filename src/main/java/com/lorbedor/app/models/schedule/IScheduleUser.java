package com.lorbedor.app.models.schedule;

import java.io.Serializable;

/**
 * A schedule user, known by its name; every schedule user must be Serializable.
 */
public interface IScheduleUser extends Serializable{
    String getName();
}
