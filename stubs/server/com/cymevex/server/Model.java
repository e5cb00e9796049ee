// Stand-in for the app's REST backend: the records it keeps in memory and loads from seed.json.
package com.cymevex.server;

import java.util.ArrayList;
import java.util.List;

final class Model {

    private Model() {
    }

    static class Account {
        int id;
        String mobile_no, password, cash_password, avatar, nick_name, real_name, company_name, title, sex, province, city, ref_id, reg_id, reg_city;
        double balance;
    }

    static class Customer {
        int id;
        String nick_name, avatar, mobile_no, sex, province, city;
    }

    /** lawyer_id 0 means nobody has taken the task; the other fields are those of the app's DisputeData. */
    static class Dispute {
        int id, lawyer_id;
        Customer user_object;
        String category_name, merchant_name, merchant_address, detail;
        double merchant_address_lng, merchant_address_lat;
        String pic1, pic2, pic3, pic4, pic5, pic6;
        double lawyer_prepay_amount, user_cash_amount, amount;
        int lawyer_status;
        String user_cancel_reason, lawyer_cancel_reason;
        double proxy_amount, compensate_amount, rebate_amount;
        String proxy_pic1, proxy_pic2, proxy_pic3, proxy_pic4, proxy_pic5, proxy_pic6;
        int created_at, updated_at, taken_at, audited_at;
        double meeting_lng, meeting_lat;
    }

    static class Bill {
        int id, lawyer_id, dispute_id, paid_at;
        double amount;
    }

    static class Record {
        int lawyer_id, order_id, created_at;
        String type, name, bal_type, time_title, status, details;
        double amount;
    }

    /** A payment order handed to the payment screen: a deposit, or a bill paid through a gateway. */
    static class Charge {
        String id, channel, order_no;
        double amount;
        int lawyer_id, bill_id;
        boolean paid;
    }

    static class Seed {
        List<Account> accounts = new ArrayList<>();
        List<Dispute> disputes = new ArrayList<>();
        List<Bill> bills = new ArrayList<>();
        List<Record> records = new ArrayList<>();
    }
}
