/*
 * Job operations: listing all, current or own jobs, paged task lists by location, taking, deleting
 * or cancelling a job, position requests, funding an order and uploading images with an amount.
 * Results go to the given RxJava Subscriber.
 */
package com.cymevex.lawyer.model;

import java.util.List;

import rx.Subscriber;

public interface DisputeModel {
    void getAllJob(Subscriber subscriber);
    void getCurrentJob(Subscriber subscriber);
    void getMyJobList(String type,Subscriber subscriber);
    void requestPostion(int orderId,Subscriber subscriber);
    void lawyerFund(int orderId,float amount,Subscriber subscriber);
    void getTaskList(String orderType,double lat,double lng,String page,Subscriber subscriber);
    void takeJob(int jobId,Subscriber subscriber);
    void deleteJob(int jobId,Subscriber subscriber);
    void cancelJob(int jobId,String reason,Subscriber subscriber);
    void uploadProxy(int jobId,int amount,List<String> images,Subscriber subscriber);
}
