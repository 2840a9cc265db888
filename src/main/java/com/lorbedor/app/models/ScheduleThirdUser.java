package com.lorbedor.app.models;

import java.io.Serializable;

/**
 * Someone added to a schedule from outside the network (e.g. through a shared link): name and
 * contact.
 */
public class ScheduleThirdUser implements Serializable {
    public String name;
    public String mobile;
    public String email;
}
