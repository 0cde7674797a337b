/*
 * Pairs a long id and a name in public, non-final fields.
 */
package com.tortelin.goodeasy.bean;

public class UserBean {
    public long mId;
    public String mName;

    public UserBean(long id, String name) {
        mId = id;
        mName = name;
    }

}
