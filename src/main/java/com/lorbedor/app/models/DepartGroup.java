/*
 * Pairs a department name with its users. getChildItemList returns the same list object passed to
 * the constructor, so later changes to that list show through here. isInitiallyExpanded returns
 * false for every instance.
 */
package com.lorbedor.app.models;

import com.lighters.library.expanddrag.Model.a_2;

import java.util.List;

public class DepartGroup extends a_2{
    public String mDepartName;
    public List<User> mUsersOfDepart;

    public DepartGroup(String groupName, List<User> list) {
        mDepartName = groupName;
        mUsersOfDepart = list;
    }

    @Override
    public List<User> getChildItemList() {
        return mUsersOfDepart;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
