/*
 * Node of a region tree: Children holds the sub-regions and ParentID points to the parent's ID.
 */
package com.lorbedor.app.models;

import java.io.Serializable;
import java.util.List;

public class Geographies implements Serializable {

    public String ID;
    public String Name;//": "北京市",
    public List<Geographies> Children;
    public String ParentID;

}
