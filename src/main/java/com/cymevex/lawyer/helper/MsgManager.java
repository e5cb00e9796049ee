/*
 * Keeps per-user message flags in a private SharedPreferences file named "msg_" plus the session
 * user's id, or "msg_-1" when there is no user. One shared instance is built lazily, so the file
 * name is fixed by whoever is logged in at first use. Flags cover new tasks and per-job status
 * changes; each setter writes at once.
 */
package com.cymevex.lawyer.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.cymevex.lawyer.bean.LawyerBean;

public class MsgManager {

    private SharedPreferences mPreferences;
    /**
     * Volatile so the double-checked lock in getInstance sees a fully built instance.
     */
    private static volatile MsgManager msgManager = null;


    public MsgManager(Context context) {
        LawyerBean lawyerBean=SessionManager.getInstance(context).getUserBean();
        // Falls back to -1 when SessionManager has no user bean.
        int id=-1;
        if(lawyerBean!=null){
            id=lawyerBean.getId();
        }
        String name = "msg_" + id;
        mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static final MsgManager getInstance(Context context) {
        if (msgManager == null) {
            synchronized (MsgManager.class) {
                // Checked again inside the lock so two threads racing past the first check build
                // only one instance.
                if (null == msgManager) {
                    msgManager = new MsgManager(context);
                }
            }
        }
        return msgManager;
    }


    public void setNewTask(){
        // commit() writes to disk synchronously; its boolean result is ignored.
        mPreferences.edit().putBoolean("has_new_task",true).commit();
    }

    public void resetNewTask(){
        mPreferences.edit().putBoolean("has_new_task",false).commit();
    }

    public boolean hasNewTask(){

        // Reads false until setNewTask has run.
        return mPreferences.getBoolean("has_new_task",false);
    }

    public void newJobStatus(int id){
        // Each job gets its own key; job 7 uses "has_new_status_7", read back by getJobStatus with
        // default false.
        mPreferences.edit().putBoolean("has_new_status_"+id,true).commit();
    }

    public void resetJobStatus(int id){
        mPreferences.edit().putBoolean("has_new_status_"+id,false).commit();
    }

    public boolean getJobStatus(int id){
        return mPreferences.getBoolean("has_new_status_"+id,false);
    }


}
