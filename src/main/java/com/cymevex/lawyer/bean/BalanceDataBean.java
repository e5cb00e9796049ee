/*
 * Response shape for the profile request that exposes only the nested lawyer_profile balance.
 */
package com.cymevex.lawyer.bean;

public class BalanceDataBean {
    private Balance lawyer_profile;

    public Balance getLawyer_profile() {
        return lawyer_profile;
    }

    public class Balance{
        private float balance;

        public float getBalance() {
            return balance;
        }
    }
}
