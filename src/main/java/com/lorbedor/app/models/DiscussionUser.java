/*
 * Discussion member extending User that keeps logo, join and isPush in its own private fields. The
 * overridden accessors read and write these fields, whereas setName and getName use the name field
 * inherited from User. isIsPush is added here and does not override anything.
 */
package com.lorbedor.app.models;

/**
 * 讨论组用户
 * */
public class DiscussionUser extends User{
    private boolean isPush;
    private String logo;
    private String join;

    @Override
    public void setLogo(String logo) {
        this.logo = logo;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setJoin(String join) {
        this.join = join;
    }

    @Override
    public void setIsPush(boolean isPush) {
        this.isPush = isPush;
    }

    @Override
    public String getLogo() {
        return logo;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getJoin() {
        return join;
    }

    public boolean isIsPush() {
        return isPush;
    }
}
