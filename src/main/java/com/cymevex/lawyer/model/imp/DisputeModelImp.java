/*
 * Fetches dispute jobs from DisputeApi, prepares them for display, and sends the job actions:
 * take, cancel, fund, delete, position request and proxy picture upload. Each public method builds
 * an RxJava Observable and passes it with the caller's Subscriber to ApiManager.toSubscribe, so
 * results and errors reach the caller only through that subscriber. Fetched items all go through
 * the same steps: initImageList gathers the picture fields, the status string becomes a
 * LawyerState, timestamps become display strings, and a blank nickname gets a placeholder.
 * getMyJobList and getAllJob then drop some states and sort with the shared static comparator, so
 * jobs that MsgManager flags as having a new status come first.
 */
package com.cymevex.lawyer.model.imp;

import android.net.Uri;
import android.text.TextUtils;

import com.cymevex.api.HttpResultFunc;
import com.cymevex.api.PageHttpResult;
import com.cymevex.lawyer.App;
import com.cymevex.lawyer.api.ApiManager;
import com.cymevex.lawyer.api.DisputeApi;
import com.cymevex.lawyer.bean.CurrentJobData;
import com.cymevex.lawyer.bean.DisputeData;
import com.cymevex.lawyer.bean.JobType;
import com.cymevex.lawyer.bean.LawyerState;
import com.cymevex.lawyer.helper.MsgManager;
import com.cymevex.lawyer.helper.SessionManager;
import com.cymevex.lawyer.model.DisputeModel;
import com.cymevex.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Keeps no instance state, so one instance can serve any number of calls; each call creates its
 * own DisputeApi service.
 */
public class DisputeModelImp implements DisputeModel {
    /**
     * lat and lng act as optional filters, and page is passed through unchanged to the request.
     */
    public void getTaskList(final String orderType, final double lat, final double lng, final String page, Subscriber subscriber){
        // The session user's title is read once, when the chain is built, and becomes the single
        // item fed to flatMap; without a user bean it is an empty string, so no "normal" filter is
        // applied.
        Observable ob= Observable.just(SessionManager.getInstance(App.getContext()).getUserBean()==null?"":SessionManager.getInstance(App.getContext()).getUserBean().getTitle()).flatMap(new Func1<String, Observable<PageHttpResult<List<DisputeData>>>>() {
            @Override
            public Observable<PageHttpResult<List<DisputeData>>> call(String s) {
                DisputeApi disputeApi = ApiManager.getInstance().createService(DisputeApi.class);
                // A coordinate that is zero or negative is sent as null, so that parameter is left
                // out; only a title equal to the fixed literal adds the "normal" filter.
                return disputeApi.getTaskList(orderType, lat > 0 ? String.valueOf(lat) : null, lng > 0 ? String.valueOf(lng) : null, "律师".equals(s) ? "normal" : null,page);
            }
        }).doOnNext(new Action1<PageHttpResult<List<DisputeData>>>() {
            @Override
            public void call(PageHttpResult<List<DisputeData>> listPageHttpResult) {
                // Each item is changed in place, before the subscriber sees the page.
                for (DisputeData bean : listPageHttpResult.getData()) {
                    initImageList(bean);
                    // LawyerState.valueOf requires the status string to match an enum constant
                    // name exactly, otherwise the stream errors.
                    bean.setLawyerState(LawyerState.valueOf(bean.getLawyer_status()));
                    bean.setCreatedTime(Utils.getDateTime(bean.getCreated_at()));
                    bean.setAuditedTime(Utils.getDateTime(bean.getAudited_at()));
                    bean.setUpdatedTime(Utils.getDateTime(bean.getUpdated_at()));
                    bean.setTakenTime(Utils.getDateTime(bean.getTaken_at()));
                    // A blank nickname becomes "user_" plus the user id, so user 42 is shown as
                    // "user_42".
                    if (TextUtils.isEmpty(bean.getUser_object().getNick_name())) {
                        bean.getUser_object().setNick_name("user_" + bean.getUser_object().getId());
                    }
                }

                // The page number is taken from the pagination URL's query string; for
                // "...?page=3" the pagination page is set to "3", and a URL without a page
                // parameter sets it to null.
                if(listPageHttpResult.getPagination().getUrl()!=null){
                    Uri uri = Uri.parse(listPageHttpResult.getPagination().getUrl());
                    listPageHttpResult.getPagination().setPage(uri.getQueryParameter("page"));
                }

           }
        });


        // toSubscribe subscribes the caller here; nothing is requested before this call.
        ApiManager.getInstance().toSubscribe(ob,subscriber);
    }

    public void takeJob(int jobId,Subscriber subscriber){
        DisputeApi disputeApi = ApiManager.getInstance()
                .createService(DisputeApi.class);
        // Debounce passes an emission on only after 500 ms with no newer one, so only the last of
        // several rapid emissions reaches the subscriber.
        Observable ob=disputeApi.takeJob(jobId).debounce(500,TimeUnit.MILLISECONDS);
        ApiManager.getInstance().toSubscribe(ob,subscriber);
    }
    /**
     * Unlike getTaskList, HttpResultFunc unwraps the response, so the subscriber receives the bare
     * list.
     */
    public void getMyJobList(String type,Subscriber subscriber){
        DisputeApi disputeApi = ApiManager.getInstance()
                .createService(DisputeApi.class);
        Observable<List<DisputeData>> ob=disputeApi.getMyJobList(type)
                .map(new HttpResultFunc<List<DisputeData>>())
                .doOnNext(new Action1<List<DisputeData>>() {
                    @Override
                    public void call(List<DisputeData> disputeDatas) {
                        MsgManager msgManager = MsgManager.getInstance(App.getContext());
                        for (DisputeData bean : disputeDatas) {
                            initImageList(bean);
                            bean.setLawyerState(LawyerState.valueOf(bean.getLawyer_status()));
                            bean.setCreatedTime(Utils.getDateTime(bean.getCreated_at()));
                            bean.setAuditedTime(Utils.getDateTime(bean.getAudited_at()));
                            bean.setUpdatedTime(Utils.getDateTime(bean.getUpdated_at()));
                            // Taken time is shown here as a short interval rather than a full date
                            // time.
                            bean.setTakenTime(Utils.getShortTimeInterval(bean.getTaken_at()));
                            if (TextUtils.isEmpty(bean.getUser_object().getNick_name())) {
                                bean.getUser_object().setNick_name("id_" + bean.getUser_object().getId());
                            }
                            // The new-status flag comes from MsgManager's per-job record and is
                            // what the sort below orders by.
                            bean.setHasNewStatus(msgManager.getJobStatus(bean.getId()));
                        }

                        for (Iterator<DisputeData> iterator = disputeDatas.iterator(); iterator.hasNext(); ) {
                            DisputeData bean = iterator.next();
                            // Jobs in state NONE, DELETED or PENDING_MANDATE are removed through
                            // the iterator; removing them with list.remove inside a for-each loop
                            // would throw ConcurrentModificationException.
                            if (bean.getLawyerState() == LawyerState.NONE || bean.getLawyerState() == LawyerState.DELETED || bean.getLawyerState() == LawyerState.PENDING_MANDATE) {
                                iterator.remove();
                            }
                        }

                        // Collections.sort is stable, so within each group (flagged and not
                        // flagged) the server's order is kept.
                        Collections.sort(disputeDatas, msgComparator);
                    }
                });
        ApiManager.getInstance().toSubscribe(ob, subscriber);

    }





    /**
     * Fetches every job once with type "all" and returns a map of tab lists instead of one list.
     */
    public void getAllJob(Subscriber subscriber){
                                DisputeApi  disputeApi = ApiManager.getInstance()
                                .createService(DisputeApi.class);
                        Observable<Map<JobType,List<DisputeData>>> ob=disputeApi.getMyJobList("all").map(new HttpResultFunc<List<DisputeData>>())
                                .doOnNext(new Action1<List<DisputeData>>() {
                                    @Override
                                    public void call(List<DisputeData> disputeDatas) {
                                        MsgManager msgManager = MsgManager.getInstance(App.getContext());
                                        for (DisputeData bean : disputeDatas) {
                                            initImageList(bean);
                                            bean.setLawyerState(LawyerState.valueOf(bean.getLawyer_status()));
                                            bean.setCreatedTime(Utils.getDateTime(bean.getCreated_at()));
                                            bean.setAuditedTime(Utils.getDateTime(bean.getAudited_at()));
                                            bean.setUpdatedTime(Utils.getDateTime(bean.getUpdated_at()));
                                            bean.setTakenTime(Utils.getShortTimeInterval(bean.getTaken_at()));
                                            if (TextUtils.isEmpty(bean.getUser_object().getNick_name())) {
                                                bean.getUser_object().setNick_name("user_" + bean.getUser_object().getId());
                                            }
                                            bean.setHasNewStatus(msgManager.getJobStatus(bean.getId()));
                                        }

                                        for (Iterator<DisputeData> iterator = disputeDatas.iterator(); iterator.hasNext(); ) {
                                            DisputeData bean=iterator.next();
                                            // Only NONE and DELETED are dropped here, so
                                            // PENDING_MANDATE jobs stay in the ALL list, unlike in
                                            // getMyJobList.
                                            if(bean.getLawyerState() == LawyerState.NONE || bean.getLawyerState() == LawyerState.DELETED){
                                                iterator.remove();
                                            }
                                        }

                                        Collections.sort(disputeDatas, msgComparator);



                        }
                }).map(new Func1<List<DisputeData>, Map<JobType,List<DisputeData>>>() {
                    @Override
                    public Map<JobType,List<DisputeData>> call(List<DisputeData> disputeDatas) {
                        // ALL holds the whole filtered and sorted list, and the five other keys
                        // start empty; the same bean objects are shared between ALL and the bucket
                        // they fall into.
                        Map<JobType,List<DisputeData>> listMap = new HashMap<>();
                        listMap.put(JobType.ALL,disputeDatas);
                        listMap.put(JobType.ACCEPTED, new ArrayList<DisputeData>());
                        listMap.put(JobType.TO_BE_CAL, new ArrayList<DisputeData>());
                        listMap.put(JobType.TO_BE_PAY, new ArrayList<DisputeData>());
                        listMap.put(JobType.COMPLETED, new ArrayList<DisputeData>());
                        listMap.put(JobType.CANCELED, new ArrayList<DisputeData>());
                        // Iterating the already sorted list keeps each bucket in the same
                        // new-status-first order as ALL.
                        for (DisputeData bean : disputeDatas) {
                            JobType jobType = bean.getLawyerState().toJobType();
                            // A state whose toJobType is null appears only under ALL; any other
                            // JobType is looked up directly as a bucket key.
                            if (jobType != null) {
                                List<DisputeData> list = listMap.get(jobType);
                                list.add(bean);
                            }
                        }

                        return listMap;
                    }
                });
                        ApiManager.getInstance().toSubscribe(ob, subscriber);

    }

    /**
     * The subscriber receives one DisputeData, the lawyer profile's current dispute, which may be
     * null.
     */
    public void getCurrentJob(Subscriber subscriber){
        DisputeApi disputeApi = ApiManager.getInstance()
                .createService(DisputeApi.class);
        Observable ob=disputeApi.getCurrentJob()
                .map(new HttpResultFunc<CurrentJobData>())
                .map(new Func1<CurrentJobData, DisputeData>() {
                    @Override
                    public DisputeData call(CurrentJobData currentJobData) {
                        // RxJava 1 allows a null item, so a missing current dispute is emitted as
                        // null rather than ending the stream with an error.
                        return currentJobData.getLawyer_profile().getCurrent_dispute();

                    }
                }).doOnNext(new Action1<DisputeData >(){
                    @Override
                    public void call(DisputeData mData) {
                        // Preparation runs only when both the dispute and its user object exist,
                        // because the nickname step below dereferences the user object.
                        if (mData != null && mData.getUser_object() != null) {


                            initImageList(mData);
                            mData.setLawyerState(LawyerState.valueOf(mData.getLawyer_status()));
                            mData.setCreatedTime(Utils.getDateTime(mData.getCreated_at()));
                            mData.setAuditedTime(Utils.getDateTime(mData.getAudited_at()));
                            mData.setUpdatedTime(Utils.getDateTime(mData.getUpdated_at()));
                            mData.setTakenTime(Utils.getShortTimeInterval(mData.getTaken_at()));
                            if (TextUtils.isEmpty(mData.getUser_object().getNick_name())) {
                                mData.getUser_object().setNick_name("id_" + mData.getUser_object().getId());
                            }

                        }
                    }
                });
        ApiManager.getInstance().toSubscribe(ob, subscriber);
    }

    /**
     * Sends the cancellation reason with the job id; the raw response goes to the subscriber with
     * a 500 ms debounce.
     */
    public void cancelJob(int id,String reason,Subscriber subscriber){
        DisputeApi disputeApi = ApiManager.getInstance()
                .createService(DisputeApi.class);
        Observable ob=disputeApi.cancelJob(id,reason).debounce(500,TimeUnit.MILLISECONDS);
        ApiManager.getInstance().toSubscribe(ob, subscriber);
    }


    /**
     * Builds the multipart parts first and then uploads them in a single request; images holds
     * local file paths.
     */
    public void uploadProxy(final int id, final int amount, final List<String> images,Subscriber subscriber){
        Observable<Map<String, RequestBody>> observable=Observable.create(new Observable.OnSubscribe<Map<String, RequestBody>>() {
            @Override
            public void call(Subscriber<? super Map<String, RequestBody>> subscriber) {
                Map<String, RequestBody> params = new HashMap<>();
                // With no paths, an empty part map is still emitted, so the request goes out with
                // only the id and amount.
                if(images==null||images.size()==0){
                    subscriber.onNext(params);
                    subscriber.onCompleted();
                    return;
                }
                // p counts only files that exist, so the part names stay consecutive: if the
                // second of three paths is missing, the two files are sent as proxy_pic1 and
                // proxy_pic2.
                int p=1;
                Iterator<String> it=images.iterator();
                while (it.hasNext()){
                    String path=it.next();
                    File cacheFile =Utils.decodeFile(path);
                    // Utils.decodeFile returns the File to send for each path, and a path whose
                    // file does not exist is skipped.
                    if(cacheFile.exists()){
                        String paramsId="proxy_pic"+p;
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),cacheFile);
                        // A quoted filename directive is added after the field name in the key, so
                        // a multipart header built from this key names the file img.jpg.
                        params.put(paramsId+"\";filename=\"img.jpg\"",requestBody);
                        p++;
                    }
                }

                subscriber.onNext(params);
                subscriber.onCompleted();
            }
        });
        // flatMap waits for the part map and only then builds the request; an id of zero or less
        // sends no id part, while amount is always sent as plain text.
        Observable ob=observable.flatMap(new Func1<Map<String, RequestBody>, Observable<?>>() {
            @Override
            public Observable<?> call(Map<String, RequestBody> stringRequestBodyMap) {
                DisputeApi disputeApi = ApiManager.getInstance()
                        .createService(DisputeApi.class);
                return disputeApi.uploadProxy(id<=0?null:RequestBody.create(MediaType.parse("text/plain"),String.valueOf(id)),RequestBody.create(MediaType.parse("text/plain"),String.valueOf(amount)),stringRequestBodyMap);
            }
        }).debounce(800,TimeUnit.MILLISECONDS);
        ApiManager.getInstance().toSubscribe(ob,subscriber);

    }

    /**
     * Sends the fee for the given job; the raw response reaches the subscriber with a 500 ms
     * debounce.
     */
    public void lawyerFund(int id, float fee, Subscriber subscriber){
        DisputeApi disputeApi = ApiManager.getInstance()
                .createService(DisputeApi.class);
        Observable ob=disputeApi.lawyerFund(id,fee).debounce(500,TimeUnit.MILLISECONDS);
        ApiManager.getInstance().toSubscribe(ob, subscriber);
    }

    /**
     * Deletes the job with the given id and passes the raw response on with a 500 ms debounce.
     */
    public void deleteJob(int id, Subscriber subscriber){
        DisputeApi disputeApi = ApiManager.getInstance()
                .createService(DisputeApi.class);
        Observable ob=disputeApi.deleteJob(id).debounce(500,TimeUnit.MILLISECONDS);
        ApiManager.getInstance().toSubscribe(ob,subscriber);
    }

    /**
     * Requests the position for the given dispute id and passes the raw response on with a 500 ms
     * debounce.
     */
    public void requestPostion(int dispute,Subscriber subscriber){
        DisputeApi disputeApi = ApiManager.getInstance()
                .createService(DisputeApi.class);
        Observable ob=disputeApi.requestPosition(dispute).debounce(500,TimeUnit.MILLISECONDS);
        ApiManager.getInstance().toSubscribe(ob,subscriber);
    }

    /**
     * Turns the numbered picture fields into the bean's two lists, skipping null or empty entries
     * and keeping field order.
     */
    private void initImageList(DisputeData bean){
        ArrayList<String> images= bean.getImages();
        if(images==null){
            images=new ArrayList<String>();
        }
        // The existing images list is reused and cleared before refilling, so calling this again
        // on the same bean does not duplicate entries.
        images.clear();
        if (!TextUtils.isEmpty(bean.getPic1())) {
            images.add(bean.getPic1());
        }
        if (!TextUtils.isEmpty(bean.getPic2())) {
            images.add(bean.getPic2());
        }
        if (!TextUtils.isEmpty(bean.getPic3())) {
            images.add(bean.getPic3());
        }
        if (!TextUtils.isEmpty(bean.getPic4())) {
            images.add(bean.getPic4());
        }
        if (!TextUtils.isEmpty(bean.getPic5())) {
            images.add(bean.getPic5());
        }
        if (!TextUtils.isEmpty(bean.getPic6())) {
            images.add(bean.getPic6());
        }
        bean.setImages(images);

        // The proxy list is reused when present, and non-empty proxy_pic1 to proxy_pic6 values are
        // appended in order.
        ArrayList<String> proxImages= bean.getProxImages();
        if(proxImages==null){
            proxImages=new ArrayList<String>();
        }
        if (!TextUtils.isEmpty(bean.getProxy_pic1())) {
            proxImages.add(bean.getProxy_pic1());
        }
        if (!TextUtils.isEmpty(bean.getProxy_pic2())) {
            proxImages.add(bean.getProxy_pic2());
        }
        if (!TextUtils.isEmpty(bean.getProxy_pic3())) {
            proxImages.add(bean.getProxy_pic3());
        }
        if (!TextUtils.isEmpty(bean.getProxy_pic4())) {
            proxImages.add(bean.getProxy_pic4());
        }
        if (!TextUtils.isEmpty(bean.getProxy_pic5())) {
            proxImages.add(bean.getProxy_pic5());
        }
        if (!TextUtils.isEmpty(bean.getProxy_pic6())) {
            proxImages.add(bean.getProxy_pic6());
        }
        bean.setProxImages(proxImages);
    }


    /**
     * Orders jobs with a new status before jobs without one; for flags (false, true) compare
     * returns 1, which puts the flagged job first.
     */
    private static class MsgComparator implements Comparator<DisputeData> {
        @Override
        public int compare(DisputeData lhs, DisputeData rhs) {
            if (rhs.isHasNewStatus() && !lhs.isHasNewStatus()) {
                return 1;
            } else if (!rhs.isHasNewStatus() && lhs.isHasNewStatus()) {
                return -1;
            } else {
                // Equal flags compare as equal, so the stable sort keeps their existing relative
                // order.
                return 0;
            }
        }
    }

    /**
     * Holds no state, so one static instance serves every sort call.
     */
    private static MsgComparator msgComparator = new MsgComparator();
}
