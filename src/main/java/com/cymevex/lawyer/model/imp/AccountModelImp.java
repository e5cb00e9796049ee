/*
 * Implements AccountModel by getting an AccountApi service from ApiManager, building an RxJava
 * Observable from one endpoint, and handing it with the caller's Subscriber to
 * ApiManager.toSubscribe. Most chains map the response through HttpResultFunc to get the payload,
 * then use doOnNext to filter and format list items in place before the Subscriber sees them.
 * getMyBill and getBillRecord share the same bill endpoint and split it by paid_at: unpaid bills
 * versus paid ones. Time fields are turned into display strings with Utils.getFullTimeInterval.
 */
package com.cymevex.lawyer.model.imp;

import com.cymevex.api.HttpResultFunc;
import com.cymevex.lawyer.api.AccountApi;
import com.cymevex.lawyer.api.ApiManager;
import com.cymevex.lawyer.bean.BalanceRecordBean;
import com.cymevex.lawyer.bean.BillBean;
import com.cymevex.lawyer.model.AccountModel;
import com.cymevex.utils.Utils;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class AccountModelImp implements AccountModel {
    public AccountModelImp() {

    }

    @Override
    public void getWithdrawRecord(Subscriber subscriber) {
        // Uses the cash-record endpoint and keeps only entries whose type is "withdraw".
        Observable<List<BalanceRecordBean>> observable = ApiManager.getInstance().createService(AccountApi.class).getCashRecord()
                .map(new HttpResultFunc<List<BalanceRecordBean>>()).doOnNext(new Action1<List<BalanceRecordBean>>() {
                    @Override
                    public void call(List<BalanceRecordBean> balanceRecordBeans) {
                        // Removal goes through the Iterator because removing inside a for-each
                        // loop would throw ConcurrentModificationException.
                        Iterator<BalanceRecordBean> it = balanceRecordBeans.iterator();
                        while (it.hasNext()) {
                            BalanceRecordBean balanceRecordBean = it.next();
                            if (!"withdraw".equals(balanceRecordBean.getType())) {
                                it.remove();
                            }
                        }
                        // Formats after filtering, so only the kept withdrawal records get a
                        // createTime string.
                        for (BalanceRecordBean bean : balanceRecordBeans) {
                            bean.setCreateTime(Utils.getFullTimeInterval(bean.getCreated_at()));
                        }
                    }
                });
        ApiManager.getInstance().toSubscribe(observable, subscriber);
    }

    @Override
    public void getBalanceData(Subscriber subscriber) {
        // The raw Observable and the diamond HttpResultFunc leave the payload type to the
        // Subscriber.
        Observable observable = ApiManager.getInstance().createService(AccountApi.class).getBalance()
                .map(new HttpResultFunc<>());
        ApiManager.getInstance().toSubscribe(observable, subscriber);
    }

    @Override
    public void getBalanceRecord(Subscriber subscriber) {
        Observable<List<BalanceRecordBean>> observable = ApiManager.getInstance().createService(AccountApi.class).getBalanceRecord()
                .map(new HttpResultFunc<List<BalanceRecordBean>>()).doOnNext(new Action1<List<BalanceRecordBean>>() {
                    @Override
                    public void call(List<BalanceRecordBean> balanceRecordBeans) {
                        // A null payload passes through unchanged.
                        if (balanceRecordBeans != null) {
                            for (BalanceRecordBean bean : balanceRecordBeans) {
                                bean.setCreateTime(Utils.getFullTimeInterval(bean.getCreated_at()));
                            }
                            // Pending records were formatted above and are dropped here, so the
                            // Subscriber gets only non-pending entries.
                            Iterator<BalanceRecordBean> it = balanceRecordBeans.iterator();
                            while (it.hasNext()) {
                                BalanceRecordBean bean = it.next();
                                if ("pending".equals(bean.getStatus())) {        //去掉审核中的记录
                                    it.remove();
                                }
                            }
                        }

                    }
                });
        ApiManager.getInstance().toSubscribe(observable, subscriber);
    }

    @Override
    public void cashOut(String payword, float amount, String detail, Subscriber subscriber) {
        // debounce emits an item only after 800 ms with no newer one, so a single response arrives
        // 800 ms late. There is no HttpResultFunc map, so the Subscriber gets the response exactly
        // as AccountApi returns it.
        Observable observable = ApiManager.getInstance().createService(AccountApi.class).cashOut(payword, amount, detail)
                .debounce(800, TimeUnit.MILLISECONDS);
        ApiManager.getInstance().toSubscribe(observable, subscriber);
    }

    @Override
    public void getMyBill(Subscriber subscriber) {
        // Debounced by 500 ms before the payload is unwrapped.
        Observable<List<BillBean>> observable = ApiManager.getInstance().createService(AccountApi.class).getMyBill()
                .debounce(500, TimeUnit.MILLISECONDS)
                .map(new HttpResultFunc<List<BillBean>>())
                .doOnNext(new Action1<List<BillBean>>() {
                    @Override
                    public void call(List<BillBean> orderBeans) {
                        if (orderBeans != null) {
                            //只保留未支付的账单
                            Iterator<BillBean> it = orderBeans.iterator();
                            while (it.hasNext()) {
                                BillBean orderBean = it.next();
                                // A positive paid_at marks a bill as paid; a bill with paid_at 0
                                // stays in this unpaid list.
                                if (orderBean.getPaid_at() > 0) {
                                    it.remove();
                                }
                            }
                            for (BillBean orderBean : orderBeans) {
                                // Every kept bill gets a takenTime string from its taken_at value.
                                orderBean.setTakenTime(Utils.getFullTimeInterval(orderBean.getTaken_at()));
                                if (orderBean.getPaid_at() > 0) {
                                    orderBean.setPaidTime(Utils.getFullTimeInterval(orderBean.getPaid_at()));
                                }
                                // The nested dispute object's taken time is formatted only when it
                                // is positive.
                                if (orderBean.getDispute_object().getTaken_at() > 0) {
                                    orderBean.getDispute_object().setTakenTime(Utils.getFullTimeInterval(orderBean.getDispute_object().getTaken_at()));
                                }
                            }
                        }
                    }
                });
        ApiManager.getInstance().toSubscribe(observable, subscriber);
    }

    @Override
    public void getBillRecord(Subscriber subscriber) {
        // Same bill endpoint as getMyBill, without debounce and with the opposite filter.
        Observable<List<BillBean>> observable = ApiManager.getInstance().createService(AccountApi.class).getMyBill()
                .map(new HttpResultFunc<List<BillBean>>()).doOnNext(new Action1<List<BillBean>>() {
                    @Override
                    public void call(List<BillBean> billBeans) {
                        if (billBeans != null) {
                            //只保留已支付的账单
                            Iterator<BillBean> it = billBeans.iterator();
                            while (it.hasNext()) {
                                BillBean bean = it.next();
                                // Drops bills with paid_at of 0 or less, so a bill with paid_at 0
                                // is excluded and only paid bills remain.
                                if (bean.getPaid_at() <= 0) {
                                    it.remove();
                                }
                            }
                            for (BillBean bean : billBeans) {
                                // Every bill left here has a positive paid_at, so each one gets a
                                // paidTime string.
                                bean.setPaidTime(Utils.getFullTimeInterval(bean.getPaid_at()));
                            }
                        }
                    }
                });
        ApiManager.getInstance().toSubscribe(observable, subscriber);
    }

    @Override
    public void getAnalysis(Subscriber subscriber) {
        // Like getBalanceData, it only unwraps the payload, with no filtering or formatting.
        Observable observable = ApiManager.getInstance().createService(AccountApi.class).getAnalysis()
                .map(new HttpResultFunc<>());
        ApiManager.getInstance().toSubscribe(observable, subscriber);
    }
}
