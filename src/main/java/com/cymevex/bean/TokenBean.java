package com.cymevex.bean;

/**
 * Data of forget_password: {"token": "..."}, the one-time token for reset_password.
 */
public class TokenBean {
    private String token;

    public String getToken() {
        return token;
    }
}
