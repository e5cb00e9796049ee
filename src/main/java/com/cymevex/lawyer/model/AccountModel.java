/*
 * Account operations: withdrawal, balance and bill records, cash-out and analysis. Each delivers
 * its result to the given RxJava Subscriber.
 */
package com.cymevex.lawyer.model;

import rx.Subscriber;

public interface AccountModel {
    void getWithdrawRecord(Subscriber subscriber);
    void getMyBill(Subscriber subscriber);
    void getBalanceData(Subscriber subscriber);
    void getBalanceRecord(Subscriber subscriber);
    void getBillRecord(Subscriber subscriber);
    void cashOut(String payword,float amount,String detail,Subscriber subscriber);
    void getAnalysis(Subscriber subscriber);
}
