/*
 * Operation entry with an integer name and logo and a string id.
 */
package com.lorbedor.app.entity;

/**
 * 操作
 */
public class Operation {

    public int name;

    public int logo;

    public String id;

    public Operation() {
    }

}
