package com.zaldarix.model;

/**
 * The attachment of a chat message: its address, file name and type (the file extension).
 */
public class Upload {
    private String url;
    private String name;
    private String type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
