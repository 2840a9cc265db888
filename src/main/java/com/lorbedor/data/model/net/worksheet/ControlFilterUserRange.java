package com.lorbedor.data.model.net.worksheet;

/**
 * One range of users or departments a member/department control is limited to (its advanced
 * settings hold a JSON list of them; only whether the list is empty is used).
 */
public class ControlFilterUserRange {

    public String id;
    public int type;
}
