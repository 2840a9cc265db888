package com.lorbedor.domain.viewdata.task.util;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.task.ProjectBoard;
import com.lorbedor.data.model.net.task.ProjectDetail;

import java.util.List;

/**
 * What a new task is created with: its title, organisation, person in charge, project (folder),
 * stage, description, deadline ("yyyy-MM-dd") and members. Only the ids of the objects are sent.
 */
public class TaskCreateOptions {

    public String title;
    public Company company;
    public Contact chargeUser;
    public ProjectDetail folder;
    public ProjectBoard stage;
    public String description;
    public String deadline;
    public List<Contact> members;
}
