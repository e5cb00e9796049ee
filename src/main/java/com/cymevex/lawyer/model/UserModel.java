/*
 * User account operations: SMS code request and check, registration, login, password and
 * pay-password changes, profile and avatar updates, and last-account lookup. Results go to a
 * Subscriber, except requestSmsCode and setRegId, which take none.
 */
package com.cymevex.lawyer.model;

import rx.Subscriber;

public interface UserModel {
    void requestSmsCode(String phone);
    void verifySmsCode(String phone,String code,Subscriber subscriber);
    void getLastAcc(Subscriber subscriber);
    void register(String phone,String password,String smsCode,String inviteCode,Subscriber subscriber);
    void login(String phone,String password,Subscriber subscriber);
    void resetPassword(String token,String password,Subscriber subscriber);
    void updateProfile(String[] fieldNames,String[] fieldValues,Subscriber subscriber);
    void updateAvatar(String path,Subscriber subscriber);
    void changePassword(String oldPwd,String newPwd,Subscriber subscriber);
    void changePayword(String oldPwd,String newPwd,Subscriber subscriber);
    void setPayword(String payword,Subscriber subscriber);
    void setRegId(String regId);
}
