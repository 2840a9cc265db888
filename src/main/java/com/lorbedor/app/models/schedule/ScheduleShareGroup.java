/*
 * Serializable id and name of a group; ScheduleDetail joins these ids into a comma list.
 */
package com.lorbedor.app.models.schedule;

import com.lorbedor.app.models.BaseModel;

import java.io.Serializable;

public class ScheduleShareGroup extends BaseModel implements Serializable
{

    public String group_id;
    public String group_name;

}
