/*
 * Serializable holder of one contact's name and telephone number strings, read and written through
 * plain accessors with no checks on either value.
 */
package com.dradatro.zj.itower.contactor;

import java.io.Serializable;

/**
 * 通讯录联系人
 */
public class ContactorVO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String telno;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelno() {
        return telno;
    }

    public void setTelno(String telno) {
        this.telno = telno;
    }
}
