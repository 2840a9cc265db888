/*
 * Node of an industry tree, shaped like the region tree: Children lie below and ParentID points
 * above.
 */
package com.lorbedor.app.models;

import java.io.Serializable;
import java.util.List;

public class Industries implements Serializable {
    public String ID;
    public String Name;// "": "IT",
    public String ParentID;
    public List<Industries> Children;
}
