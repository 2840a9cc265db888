/*
 * Pairs an account id with an int permission; list2JsonString serializes a list of them to JSON
 * with Gson.
 */
package com.lorbedor.presentation.ui.knowledge.entity;

import com.google.gson.Gson;

import java.util.List;

public class MemberJsonEntity {
    public String accountId;
    public int permission;

    public static String list2JsonString(List<MemberJsonEntity> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }
}
