/*
 * Payment calls: pre-pay by channel and amount, then pay an order by SDK or balance.
 */
package com.cymevex.lawyer.model;

import rx.Subscriber;

public interface PayModel {
    void prePay(String channel,float amount,Subscriber subscriber);
    void payWithSdk(String channel,int orderId,Subscriber subscriber);
    void payWithBalance(int orderId,Subscriber subscriber);
}
