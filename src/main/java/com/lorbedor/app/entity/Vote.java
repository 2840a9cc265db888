/*
 * Serializable vote entry holding an int id, its text content and an attached FileInfo.
 */
package com.lorbedor.app.entity;

import java.io.Serializable;

public class Vote implements Serializable{
    public int id;
    public String content;
    public FileInfo file;
}
