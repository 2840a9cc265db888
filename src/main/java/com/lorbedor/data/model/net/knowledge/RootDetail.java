/*
 * A shared knowledge folder with the viewer's own permission and its member list, which it splits
 * by member_status into members already in and members applying.
 */
package com.lorbedor.data.model.net.knowledge;

import java.util.ArrayList;
import java.util.List;

/**
 * A shared knowledge folder (root) with its members; permission is the user's own (1 owner, 2 admin).
 */
public class RootDetail {

    public String root_id;
    public String root_name;
    public String project_id;
    public int permission;
    public ArrayList<FolderMember> member;

    public boolean isOwner() {
        return permission == 1;
    }

    public boolean isAdmin() {
        return permission == 2;
    }

    public List<FolderMember> getAlreadyInMember() {
        List<FolderMember> list = new ArrayList<>();
        if (member != null) {
            for (FolderMember m : member) {
                // Any status other than 2 counts as joined, so the two lists always split member
                // between them with no overlap. A null member list gives two empty lists.
                if (m.member_status != 2) {
                    list.add(m);
                }
            }
        }
        return list;
    }

    public List<FolderMember> getApplyingMember() {
        List<FolderMember> list = new ArrayList<>();
        if (member != null) {
            for (FolderMember m : member) {
                if (m.member_status == 2) {
                    list.add(m);
                }
            }
        }
        return list;
    }
}
