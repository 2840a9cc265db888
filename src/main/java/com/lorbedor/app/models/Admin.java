/*
 * Person record with id, name, job and department, nesting further Admin entries in users beside
 * an int all_count.
 */
package com.lorbedor.app.models;

import java.io.Serializable;
import java.util.List;

public class Admin implements Serializable{
    public String id;
    public String name;
    public String job;
    public String department;

    public int all_count;
    public List<Admin> users;
}
