package com.cymevex.bean;

/**
 * Withdrawal target, sent as JSON {"account","channel","name"}; channel is "wechat" or "alipay".
 */
public class WithdrawBean {
    private String account;
    private String channel;
    private String name;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setName(String name) {
        this.name = name;
    }
}
