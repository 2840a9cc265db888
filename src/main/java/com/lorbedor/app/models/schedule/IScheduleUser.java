package com.lorbedor.app.models.schedule;

import java.io.Serializable;

/**
 * Marker type with no members; every schedule user must be Serializable.
 */
public interface IScheduleUser extends Serializable{
}
