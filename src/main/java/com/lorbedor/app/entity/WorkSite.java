/*
 * A work site node whose workSites list holds child WorkSite objects, forming a tree; enabled and
 * userCount are Strings.
 */
package com.lorbedor.app.entity;

import java.util.List;

public class WorkSite {

    public String id;
    public String name;
    public String enabled;
    public String userCount;
    public List<WorkSite> workSites;

}
