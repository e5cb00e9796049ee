/*
 * Wraps the one lawyer profile object held in the profile response.
 */
package com.cymevex.lawyer.bean;

/**
 * Data of v1/lawyer/profile: {"lawyer_profile": {...}}.
 */
public class ProfileBean {
    private LawyerBean lawyer_profile;

    public LawyerBean getLawyer_profile() {
        return lawyer_profile;
    }
}
