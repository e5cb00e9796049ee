package com.cymevex.bean;

/**
 * Data of login and sign-up: {"session": "..."}.
 */
public class SessionBean {
    private String session;

    public String getSession() {
        return session;
    }
}
